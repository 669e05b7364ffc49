/*
 * Serializable holder of three product strings (id, code, name), each null until its setter runs;
 * setters store and getters return the same references unchanged.
 */
package com.n22.tplife.rates.domain.base;

import java.io.Serializable;

/**
 * One product of the product list sent to the client.
 */
public class ProductToXml implements Serializable
{
	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String productId;
	private String productCode;
	private String productName;

	public void setProductId(String productId)
	{
		this.productId = productId;
	}

	public String getProductCode()
	{
		return productCode;
	}

	public void setProductCode(String productCode)
	{
		this.productCode = productCode;
	}

	public String getProductName()
	{
		return productName;
	}

	public void setProductName(String productName)
	{
		this.productName = productName;
	}
}
