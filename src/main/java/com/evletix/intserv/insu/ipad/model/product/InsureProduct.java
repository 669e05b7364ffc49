/*
 * Public-field description of a product: its id, name, category, parent product id and parameters.
 */
package com.evletix.intserv.insu.ipad.model.product;

public class InsureProduct {
    public String productId;
	public String productName;
	public String productCate;
	public String parentProductId;
    public ProductParameter[] parameters;
}
