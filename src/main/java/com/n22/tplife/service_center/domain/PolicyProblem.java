/*
 * Serializable record of one policy problem: send and policy codes, applicant details, category,
 * status text and two timestamps. Only the applicant name, gender, age and customer id have
 * setters; the other fields are read-only here.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A policy problem (sc_005) of an applicant.
 */
public class PolicyProblem implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String sendCode;
	private String policyCode;
	private String applicantName;
	private String gender;
	/**
	 * Primitive int, so an unset age reads as 0 rather than null.
	 */
	private int age;
	private String customer_id;
	private String categoryType;
	private String statusNote;
	/**
	 * Mutable Date returned by reference from its getter; the same holds for sendTime.
	 */
	private Date insertTime;
	private Date sendTime;

	public String getSendCode()
	{
		return sendCode;
	}

	public String getPolicyCode()
	{
		return policyCode;
	}

	public String getApplicantName()
	{
		return applicantName;
	}

	public void setApplicantName(String applicantName)
	{
		this.applicantName = applicantName;
	}

	public String getGender()
	{
		return gender;
	}

	public void setGender(String gender)
	{
		this.gender = gender;
	}

	public int getAge()
	{
		return age;
	}

	public void setAge(int age)
	{
		this.age = age;
	}

	public String getCustomer_id()
	{
		return customer_id;
	}

	public void setCustomer_id(String customer_id)
	{
		this.customer_id = customer_id;
	}

	public String getCategoryType()
	{
		return categoryType;
	}

	public String getStatusNote()
	{
		return statusNote;
	}

	public Date getInsertTime()
	{
		return insertTime;
	}

	public Date getSendTime()
	{
		return sendTime;
	}
}
