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
	private double loanBalance;

	public String getApplyCode()
	{
		return applyCode;
	}

	public void setApplyCode(String applyCode)
	{
		this.applyCode = applyCode;
	}

	public String getPolicyCode()
	{
		return policyCode;
	}

	public void setPolicyCode(String policyCode)
	{
		this.policyCode = policyCode;
	}

	public Date getAcceptedDate()
	{
		return acceptedDate;
	}

	public void setAcceptedDate(Date acceptedDate)
	{
		this.acceptedDate = acceptedDate;
	}

	public double getLoanBalance()
	{
		return loanBalance;
	}

	public void setLoanBalance(double loanBalance)
	{
		this.loanBalance = loanBalance;
	}
}
