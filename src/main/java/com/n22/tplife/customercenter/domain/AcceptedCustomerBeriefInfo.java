/*
 * Holds one customer's summary. The class declares getters only and assigns no field itself, so
 * every value reads null until it is filled from outside.
 */
package com.n22.tplife.customercenter.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of the customer list (cc_001).
 */
public class AcceptedCustomerBeriefInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String customerId;
	private String customerName;
	private String genderCode;
	/**
	 * A Date rather than text; ProposalComm.getYearCountBetweenDate can turn it into whole years
	 * of age.
	 */
	private Date birthday;
	private String mobile;
	private String address;
	private String jobCom;

	public String getCustomerId()
	{
		return customerId;
	}

	public String getCustomerName()
	{
		return customerName;
	}

	public String getGenderCode()
	{
		return genderCode;
	}

	public Date getBirthday()
	{
		return birthday;
	}

	public String getMobile()
	{
		return mobile;
	}

	public String getAddress()
	{
		return address;
	}

	public String getJobCom()
	{
		return jobCom;
	}
}
