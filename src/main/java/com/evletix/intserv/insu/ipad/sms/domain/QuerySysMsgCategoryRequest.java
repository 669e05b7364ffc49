/*
 * Asks for the message categories of one agent; the agent id has a setter only.
 */
package com.evletix.intserv.insu.ipad.sms.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * Message category request (sms_001).
 */
public class QuerySysMsgCategoryRequest extends XmlRequest
{
	private String agentId;

	public void setAgentId(String agentId)
	{
		this.agentId = agentId;
	}
}
