/*
 * Response type holding a raw List named productFactors on top of XmlResponse; element types are
 * not declared.
 */
package com.evletix.intserv.insu.ipad.model.product;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

import java.util.List;

public class ProductDefResult extends XmlResponse{
    private List productFactors;

	public List getProductFactors() {
		return productFactors;
	}

	public void setProductFactors(List productFactors) {
		this.productFactors = productFactors;
	}
    
}
