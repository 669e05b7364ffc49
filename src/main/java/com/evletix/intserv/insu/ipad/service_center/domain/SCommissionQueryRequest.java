/*
 * Selects an agent's commissions by year and month, both sent as text.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * Commission request (sc_006 list, sc_009 detail of one month).
 */
public class SCommissionQueryRequest extends XmlRequest
{
	private String agentId;
	/**
	 * Year and month are strings; nothing here checks their digits or range.
	 */
	private String year;
	private String month;

	public void setAgentId(String agentId)
	{
		this.agentId = agentId;
	}

	public String getYear()
	{
		return year;
	}

	public void setYear(String year)
	{
		this.year = year;
	}

	public String getMonth()
	{
		return month;
	}

	public void setMonth(String month)
	{
		this.month = month;
	}
}
