/*
 * Carries search criteria for renewals together with one page of results, read and written through
 * plain accessors. It is not Serializable, unlike the other domain beans here.
 */
package com.n22.tplife.service_center.domain;

import java.util.List;

/**
 * Search criteria and one page of renewals (sc_004); list holds Renewal rows.
 */
public class RenewalParamWrapper
{
	private String policyCode;
	private String appName;
	/**
	 * Year bounds are kept as strings and never parsed or compared here; either may be null.
	 */
	private String dueDateYearFrom;
	private String dueDateYearTo;
	/**
	 * Primitive int defaulting to 0; no range check is made on the page number.
	 */
	private int currentPage;
	/**
	 * Raw List; the getter returns this same reference, so changes through it affect the wrapper.
	 */
	private List list;

	public String getPolicyCode()
	{
		return policyCode;
	}

	public void setPolicyCode(String policyCode)
	{
		this.policyCode = policyCode;
	}

	public String getAppName()
	{
		return appName;
	}

	public void setAppName(String appName)
	{
		this.appName = appName;
	}

	public String getDueDateYearFrom()
	{
		return dueDateYearFrom;
	}

	public void setDueDateYearFrom(String dueDateYearFrom)
	{
		this.dueDateYearFrom = dueDateYearFrom;
	}

	public String getDueDateYearTo()
	{
		return dueDateYearTo;
	}

	public void setDueDateYearTo(String dueDateYearTo)
	{
		this.dueDateYearTo = dueDateYearTo;
	}

	public int getCurrentPage()
	{
		return currentPage;
	}

	public void setCurrentPage(int currentPage)
	{
		this.currentPage = currentPage;
	}

	public List getList()
	{
		return list;
	}

	public void setList(List list)
	{
		this.list = list;
	}
}
