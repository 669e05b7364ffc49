/*
 * Request for sending an SMS that adds mobileTerminal, policyId and step strings to the XmlRequest
 * fields.
 */
package com.evletix.intserv.insu.ipad.model.account;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

public class SmsSendingRequest extends XmlRequest {

	/**
	 * Fields are package-private, so classes in this package can read or write them without the
	 * accessors.
	 */
	String mobileTerminal;

	String policyId;

	String step;
	
	/**
	 * Only calls the XmlRequest constructor, keeping a public no-argument constructor available.
	 */
	public SmsSendingRequest() {

		super();
	}

	public String getMobileTerminal() {
		return mobileTerminal;
	}

	public void setMobileTerminal(String mobileTerminal) {
		this.mobileTerminal = mobileTerminal;
	}

	public String getPolicyId() {
		return policyId;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}
}
