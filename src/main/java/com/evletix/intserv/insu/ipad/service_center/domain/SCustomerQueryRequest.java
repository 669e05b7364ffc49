/*
 * XmlRequest carrying three String keys: customerId, policyCode and agentId. Each is stored
 * unchanged and this class requires none of them, so unset keys stay null.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

public class SCustomerQueryRequest extends XmlRequest {

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getPolicyCode() {
		return policyCode;
	}

	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	private String customerId;

	private String policyCode;
	
	private String agentId;
	
}
