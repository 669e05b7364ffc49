package com.n22.tplife.rates.domain.base;

import java.io.Serializable;
import java.util.List;

/**
 * The product list (of ProductToXml) sent to the client.
 */
public class ProductList implements Serializable
{
	private static final long serialVersionUID = 1L;

	private List productList;

	public List getProductList()
	{
		return productList;
	}

	public void setProductList(List productList)
	{
		this.productList = productList;
	}
}
