/*
 * Carries one list of products as the reply's whole content.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import java.util.List;

/**
 * Product list reply (products_001); items are com.n22.tplife.rates.domain.base.ProductToXml.
 */
public class ProductsQueryResult extends XmlResponse
{
	/**
	 * A raw List, so each element needs a cast when read, and a wrong element fails only there
	 * with ClassCastException.
	 */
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
