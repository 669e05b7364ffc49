/*
 * Request for SMS validation that adds a client code and a policy id to XmlRequest; both are
 * package-private strings left null until set.
 */
package com.evletix.intserv.insu.ipad.model.account;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * 短信验证的request。
 */


public class SmsValidateRequest extends XmlRequest {
	
	/**
	 * Package-private, so same-package code can bypass the setters.
	 */
	String clientCode;
	
	String policyId;
	
	/**
	 * @return clientCode
	 */
	public String getClientCode() {
		return clientCode;
	}

	
	/**
	 * @param clientCode   clientCode
	 */
	public void setClientCode(String clientCode) {
		this.clientCode = clientCode;
	}

	
	/**
	 * @return policyId
	 */
	public String getPolicyId() {
		return policyId;
	}

	
	/**
	 * @param policyId   policyId
	 */
	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
}
