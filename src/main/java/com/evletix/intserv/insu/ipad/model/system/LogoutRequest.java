/*
 * Names the agent to log out; the agent id has a setter but no getter.
 */
package com.evletix.intserv.insu.ipad.model.system;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * Logout request (ac_002).
 */
public class LogoutRequest extends XmlRequest
{
	private String agentId;

	public void setAgentId(String agentId)
	{
		this.agentId = agentId;
	}
}
