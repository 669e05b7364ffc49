/*
 * Filters an agent's customer list by name, mobile and a birthday range, one page at a time; every
 * field is a string, including the page number.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * Customer list request (cc_001).
 */
public class AcceptedCustomerRequest extends XmlRequest
{
	private String agentId;
	/**
	 * Text, not a number, so callers convert the page index to a string.
	 */
	private String pageNo;
	private String customerName;
	private String mobile;
	/**
	 * The birthday bounds are plain text; nothing here checks their format or that start is not
	 * after end.
	 */
	private String startBirthday;
	private String endBirthday;

	public void setAgentId(String agentId)
	{
		this.agentId = agentId;
	}

	public String getPageNo()
	{
		return pageNo;
	}

	public void setPageNo(String pageNo)
	{
		this.pageNo = pageNo;
	}

	public String getCustomerName()
	{
		return customerName;
	}

	public void setCustomerName(String customerName)
	{
		this.customerName = customerName;
	}

	public String getMobile()
	{
		return mobile;
	}

	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}

	public String getStartBirthday()
	{
		return startBirthday;
	}

	public void setStartBirthday(String startBirthday)
	{
		this.startBirthday = startBirthday;
	}

	public String getEndBirthday()
	{
		return endBirthday;
	}

	public void setEndBirthday(String endBirthday)
	{
		this.endBirthday = endBirthday;
	}
}
