/*
 * Serializable summary of one applicant's policy loans: identity fields, a total and a raw list of
 * per-policy items. Only applicant, age, total and list have setters; the rest come from
 * deserialization or reflection.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Policy loans of one applicant (sc_012): the total and one item per policy.
 */
public class LoanBalanceInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String applicant;
	private String gender;
	/**
	 * Stored apart from birthday; nothing here derives one from the other.
	 */
	private int age;
	private Date birthday;
	private String certiType;
	private String certiCode;
	/**
	 * Stored as given: nothing here sums itemList, so whoever fills it must keep the total
	 * consistent with the items.
	 */
	private double totalLoanBalance;
	/**
	 * Raw List with unchecked element type. The getter returns this same reference, so changes
	 * made through it change this object.
	 */
	private List itemList;

	public String getApplicant()
	{
		return applicant;
	}

	public void setApplicant(String applicant)
	{
		this.applicant = applicant;
	}

	public String getGender()
	{
		return gender;
	}

	public int getAge()
	{
		return age;
	}

	public void setAge(int age)
	{
		this.age = age;
	}

	public Date getBirthday()
	{
		return birthday;
	}

	public String getCertiType()
	{
		return certiType;
	}

	public String getCertiCode()
	{
		return certiCode;
	}

	public double getTotalLoanBalance()
	{
		return totalLoanBalance;
	}

	public void setTotalLoanBalance(double totalLoanBalance)
	{
		this.totalLoanBalance = totalLoanBalance;
	}

	public List getItemList()
	{
		return itemList;
	}

	public void setItemList(List itemList)
	{
		this.itemList = itemList;
	}
}
