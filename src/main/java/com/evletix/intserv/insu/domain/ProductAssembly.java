/*
 * Serializable pairing of a policy id with its list of plans. The plans field is public, so code
 * can read or replace it without going through setPlans.
 */
package com.evletix.intserv.insu.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 产品组合表的实体类
 * 
 */

public class ProductAssembly implements Serializable {
	private static final long serialVersionUID = 7233970247051613937L;
	private String policyId;
	// 险种列表
	public List plans;

	public List getPlans() {
		return plans;
	}

	public void setPlans(List plans) {
		this.plans = plans;
	}

	public String getPolicyId() {
		return policyId;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

}
