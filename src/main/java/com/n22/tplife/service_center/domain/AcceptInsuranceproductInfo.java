/*
 * Serializable product line holding id, name and premium. It has setters only, so the values are
 * read back only through serialization or reflection.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;

/**
 * One product line of an accepted policy.
 */
public class AcceptInsuranceproductInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String product_id;
	private String product_name;
	/**
	 * Primitive, so it defaults to 0.0 when never set.
	 */
	private double normal_prem;

	public void setProduct_id(String product_id)
	{
		this.product_id = product_id;
	}

	public void setProduct_name(String product_name)
	{
		this.product_name = product_name;
	}

	public void setNormal_prem(double normal_prem)
	{
		this.normal_prem = normal_prem;
	}
}
