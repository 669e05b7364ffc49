/*
 * Response type for a compose list, adding one raw List field to the base XmlResponse.
 */
package com.evletix.intserv.insu.ipad.model.product;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

import java.util.List;

public class ComposeListResult  extends XmlResponse{
    private List  composeList;

	public List getComposeList() {
		return composeList;
	}

	public void setComposeList(List composeList) {
		this.composeList = composeList;
	}

    
}
