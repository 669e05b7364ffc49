/*
 * Wraps one raw list, acceptCustomer, as an XmlResponse. Callers must cast its elements, and the
 * getter returns the stored list itself.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

import java.util.List;

public class AcceptedCustomerResult extends XmlResponse{
	private List acceptCustomer;

	public List getAcceptCustomer() {
		return acceptCustomer;
	}

	public void setAcceptCustomer(List acceptCustomer) {
		this.acceptCustomer = acceptCustomer;
	}
}
