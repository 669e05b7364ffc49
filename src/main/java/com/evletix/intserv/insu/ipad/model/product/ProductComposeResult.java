/*
 * Response type that adds one raw List, productComposelist, to XmlResponse; callers must cast its
 * elements.
 */
package com.evletix.intserv.insu.ipad.model.product;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

import java.util.List;

public class ProductComposeResult extends XmlResponse{
    private List productComposelist;

	public List getProductComposelist() {
		return productComposelist;
	}

	public void setProductComposelist(List productComposelist) {
		this.productComposelist = productComposelist;
	}
	
}
