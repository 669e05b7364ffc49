/*
 * Response type with one package-visible raw List, productsList, on top of XmlResponse; callers
 * cast its elements.
 */
package com.evletix.intserv.insu.ipad.model.product;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

import java.util.List;

public class ProductLoadingResult  extends XmlResponse{
    List productsList;

	public List getProductsList() {
		return productsList;
	}

	public void setProductsList(List productsList) {
		this.productsList = productsList;
	}
    
}
