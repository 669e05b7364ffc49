/*
 * Request for an electronic application form, identified by the public policy string field, which
 * the accessors also expose.
 */
package com.evletix.intserv.insu.ipad.model.policy;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * 获取电子投保单Request
 */

public class PolicyDownRequest extends XmlRequest {

	public String policy;

	public String getPolicy() {

		return policy;
	}

	public void setPolicy(String policy) {

		this.policy = policy;
	}
}
