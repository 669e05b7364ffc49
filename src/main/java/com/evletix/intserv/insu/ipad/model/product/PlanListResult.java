/*
 * Response type that carries a raw List under the name composeToPlanList on top of XmlResponse;
 * element types are not declared, so readers cast them.
 */
package com.evletix.intserv.insu.ipad.model.product;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

import java.util.List;

public class PlanListResult extends XmlResponse{
    private List composeToPlanList;

	public List getComposeToPlanList() {
		return composeToPlanList;
	}

	public void setComposeToPlanList(List composeToPlanList) {
		this.composeToPlanList = composeToPlanList;
	}
    
}
