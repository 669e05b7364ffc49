/*
 * Serializable set of five string flags, each starting as "no", so a new instance grants none of
 * them until a setter changes it. Setters store any string, including null, without checking it
 * against a fixed set of values.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;

public class ServiceCenterLimits implements Serializable{
	/**
	 * Serialization version held at 1, like the other serializable classes here.
	 */
	private static final long serialVersionUID = 1L;
    // 保单查询
    private String policy_limits="no";
    
    //保单咨询
    private String policypromblem_limits="no";
    
    //收益查询
    private String commision_limits="no";
    
    /**
     * Has no comment of its own but starts as "no" like the other flags.
     */
    private String acceptInsurance_limits="no";
    
    //续期保单查询
    private String renewal_limits="no";

	public String getPolicy_limits() {
		return policy_limits;
	}

	public void setPolicy_limits(String policy_limits) {
		this.policy_limits = policy_limits;
	}

	public String getPolicypromblem_limits() {
		return policypromblem_limits;
	}

	public void setPolicypromblem_limits(String policypromblem_limits) {
		this.policypromblem_limits = policypromblem_limits;
	}

	public String getCommision_limits() {
		return commision_limits;
	}

	public void setCommision_limits(String commision_limits) {
		this.commision_limits = commision_limits;
	}

	public String getAcceptInsurance_limits() {
		return acceptInsurance_limits;
	}

	public void setAcceptInsurance_limits(String acceptInsurance_limits) {
		this.acceptInsurance_limits = acceptInsurance_limits;
	}

	public String getRenewal_limits() {
		return renewal_limits;
	}

	public void setRenewal_limits(String renewal_limits) {
		this.renewal_limits = renewal_limits;
	}
	
    
    
}
