/*
 * Groups EisinsunoticePad entries under one notice id, together with the policy, customer, notice
 * type and customer type they belong to. PolicyInfo holds both a single instance of this class and
 * a list of them.
 */
package com.evletix.intserv.insu.domain;

import java.util.List;

public class SaveEisinsunoticePad {
    
	private String policynoticeId;
	
	private String policy;
	
	private String customerId;
	
	/**
	 * Package-private rather than private, so classes in this package can read or replace the list
	 * without the accessors. The field name starts uppercase, while the accessor property is
	 * eisinsunoticePads.
	 */
	List<EisinsunoticePad> EisinsunoticePads;

	private String noticeType;
	
	private String customType;
	
	public String getPolicynoticeId() {
		return policynoticeId;
	}

	public void setPolicynoticeId(String policynoticeId) {
		this.policynoticeId = policynoticeId;
	}

	public String getPolicy() {
		return policy;
	}

	public void setPolicy(String policy) {
		this.policy = policy;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public List<EisinsunoticePad> getEisinsunoticePads() {
		return EisinsunoticePads;
	}

	public void setEisinsunoticePads(List<EisinsunoticePad> eisinsunoticePads) {
		EisinsunoticePads = eisinsunoticePads;
	}

	public String getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}

	public String getCustomType() {
		return customType;
	}

	public void setCustomType(String customType) {
		this.customType = customType;
	}

}
