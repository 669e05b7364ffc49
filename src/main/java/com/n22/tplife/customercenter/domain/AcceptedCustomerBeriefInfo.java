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
	private Date birthday;
	private String mobile;
	private String address;
	private String jobCom;

	public String getCustomerId()
	{
		return customerId;
	}

	public void setCustomerId(String customerId)
	{
		this.customerId = customerId;
	}

	public String getCustomerName()
	{
		return customerName;
	}

	public void setCustomerName(String customerName)
	{
		this.customerName = customerName;
	}

	public String getGenderCode()
	{
		return genderCode;
	}

	public void setGenderCode(String genderCode)
	{
		this.genderCode = genderCode;
	}

	public Date getBirthday()
	{
		return birthday;
	}

	public void setBirthday(Date birthday)
	{
		this.birthday = birthday;
	}

	public String getMobile()
	{
		return mobile;
	}

	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public String getJobCom()
	{
		return jobCom;
	}

	public void setJobCom(String jobCom)
	{
		this.jobCom = jobCom;
	}
}
