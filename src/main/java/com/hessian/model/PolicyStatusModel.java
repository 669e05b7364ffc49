package com.hessian.model;

import java.io.Serializable;

/**
 * State of one insurance application (sc_011).
 */
public class PolicyStatusModel implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String sendCode;
	private String realName;
	private String state;
	private String statusName;
	private String holdDate;

	public String getSendCode()
	{
		return sendCode;
	}

	public void setSendCode(String sendCode)
	{
		this.sendCode = sendCode;
	}

	public String getRealName()
	{
		return realName;
	}

	public void setRealName(String realName)
	{
		this.realName = realName;
	}

	public String getState()
	{
		return state;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public String getStatusName()
	{
		return statusName;
	}

	public void setStatusName(String statusName)
	{
		this.statusName = statusName;
	}

	public String getHoldDate()
	{
		return holdDate;
	}

	public void setHoldDate(String holdDate)
	{
		this.holdDate = holdDate;
	}
}
