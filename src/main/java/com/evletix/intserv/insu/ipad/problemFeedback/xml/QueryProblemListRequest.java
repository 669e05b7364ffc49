/*
 * Pages through one user's problems by account, page number and page size.
 */
package com.evletix.intserv.insu.ipad.problemFeedback.xml;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * Problem list request (pro_003): one page of the user's problems.
 */
public class QueryProblemListRequest extends XmlRequest
{
	private String userAccount;
	/**
	 * The ints are 0 when unset, so set both page fields before sending; nothing here checks their
	 * range.
	 */
	private int pageNum;
	private int pageRecord;

	public String getUserAccount()
	{
		return userAccount;
	}

	public void setUserAccount(String userAccount)
	{
		this.userAccount = userAccount;
	}

	public int getPageNum()
	{
		return pageNum;
	}

	public void setPageNum(int pageNum)
	{
		this.pageNum = pageNum;
	}

	public int getPageRecord()
	{
		return pageRecord;
	}

	public void setPageRecord(int pageRecord)
	{
		this.pageRecord = pageRecord;
	}
}
