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
	private double normal_prem;

	public String getPolicy_id()
	{
		return policy_id;
	}

	public void setPolicy_id(String policy_id)
	{
		this.policy_id = policy_id;
	}

	public String getPolicy_code()
	{
		return policy_code;
	}

	public void setPolicy_code(String policy_code)
	{
		this.policy_code = policy_code;
	}

	public String getApply_code()
	{
		return apply_code;
	}

	public void setApply_code(String apply_code)
	{
		this.apply_code = apply_code;
	}

	public String getInsured_1()
	{
		return insured_1;
	}

	public void setInsured_1(String insured_1)
	{
		this.insured_1 = insured_1;
	}

	public String getInsured_name()
	{
		return insured_name;
	}

	public void setInsured_name(String insured_name)
	{
		this.insured_name = insured_name;
	}

	public String getProduct_id()
	{
		return product_id;
	}

	public void setProduct_id(String product_id)
	{
		this.product_id = product_id;
	}

	public String getProduct_name()
	{
		return product_name;
	}

	public void setProduct_name(String product_name)
	{
		this.product_name = product_name;
	}

	public double getNormal_prem()
	{
		return normal_prem;
	}

	public void setNormal_prem(double normal_prem)
	{
		this.normal_prem = normal_prem;
	}
}
