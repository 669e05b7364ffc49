/*
 * Asks for one problem's detail by its problemId, a plain string that is passed through unchanged.
 */
package com.evletix.intserv.insu.ipad.problemFeedback.xml;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * Problem detail request (pro_004).
 */
public class QueryProblemInfoRequest extends XmlRequest
{
	private String problemId;

	public String getProblemId()
	{
		return problemId;
	}

	public void setProblemId(String problemId)
	{
		this.problemId = problemId;
	}
}
