/*
 * Serializable row for one product on an accepted policy, carrying policy, application, insured
 * and product identifiers plus a premium. It has getters only, so each field keeps its default
 * (null, or 0.0 for the premium) unless deserialization or reflection fills it.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;

/**
 * One product row of an accepted policy, rolled up by AcceptInsuranceDetalPHolder.
 */
public class AcceptInsuranceInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String policy_id;
	private String policy_code;
	private String apply_code;
	private String insured_1;
	private String insured_name;
	private String product_id;
	private String product_name;
	/**
	 * Primitive double, so an absent premium reads as 0.0, not null, and cannot be told apart from
	 * a real zero.
	 */
	private double normal_prem;

	public String getPolicy_id()
	{
		return policy_id;
	}

	public String getPolicy_code()
	{
		return policy_code;
	}

	public String getApply_code()
	{
		return apply_code;
	}

	public String getInsured_1()
	{
		return insured_1;
	}

	public String getInsured_name()
	{
		return insured_name;
	}

	public String getProduct_id()
	{
		return product_id;
	}

	public String getProduct_name()
	{
		return product_name;
	}

	public double getNormal_prem()
	{
		return normal_prem;
	}
}
