/*
 * Read-only serializable loan balance of one policy; no setters, so fields are filled only by
 * deserialization or reflection.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * The loan balance of one policy.
 */
public class LoanBalanceItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String applyCode;
	private String policyCode;
	private Date acceptedDate;
	/**
	 * Primitive double, so a missing balance reads as 0.0.
	 */
	private double loanBalance;

	public String getApplyCode()
	{
		return applyCode;
	}

	public String getPolicyCode()
	{
		return policyCode;
	}

	public Date getAcceptedDate()
	{
		return acceptedDate;
	}

	public double getLoanBalance()
	{
		return loanBalance;
	}
}
