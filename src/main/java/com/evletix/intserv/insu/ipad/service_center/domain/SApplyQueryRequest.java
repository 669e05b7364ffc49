/*
 * Filters an agent's insurance applications by isListing, insureCoed, customer name and apply-date
 * range, one page at a time.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * Application list request (sc_011).
 */
public class SApplyQueryRequest extends XmlRequest
{
	/**
	 * Set-only: there is no getter for the agent id.
	 */
	private String agentId;
	/**
	 * A flag held as text; any string is accepted.
	 */
	private String isListing;
	private String insureCoed;
	private String customerName;
	/**
	 * Both apply dates are plain text; their format and order are not checked here.
	 */
	private String startApplyDate;
	private String endApplyDate;
	/**
	 * Unlike the other page requests, these are ints and are 0 when unset; nothing checks that
	 * pageSize is positive.
	 */
	private int pageNo;
	private int pageSize;

	public void setAgentId(String agentId)
	{
		this.agentId = agentId;
	}

	public String getIsListing()
	{
		return isListing;
	}

	public void setIsListing(String isListing)
	{
		this.isListing = isListing;
	}

	public String getInsureCoed()
	{
		return insureCoed;
	}

	public void setInsureCoed(String insureCoed)
	{
		this.insureCoed = insureCoed;
	}

	public String getCustomerName()
	{
		return customerName;
	}

	public void setCustomerName(String customerName)
	{
		this.customerName = customerName;
	}

	public String getStartApplyDate()
	{
		return startApplyDate;
	}

	public void setStartApplyDate(String startApplyDate)
	{
		this.startApplyDate = startApplyDate;
	}

	public String getEndApplyDate()
	{
		return endApplyDate;
	}

	public void setEndApplyDate(String endApplyDate)
	{
		this.endApplyDate = endApplyDate;
	}

	public int getPageNo()
	{
		return pageNo;
	}

	public void setPageNo(int pageNo)
	{
		this.pageNo = pageNo;
	}

	public int getPageSize()
	{
		return pageSize;
	}

	public void setPageSize(int pageSize)
	{
		this.pageSize = pageSize;
	}
}
