/*
 * A read-only record of one application's send code, real name, state, status name and hold date,
 * all as text.
 */
package com.hessian.model;

import java.io.Serializable;

/**
 * State of one insurance application (sc_011).
 */
public class PolicyStatusModel implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * There are no setters and no constructor, so these fields get values only through
	 * deserialization or reflection.
	 */
	private String sendCode;
	private String realName;
	private String state;
	private String statusName;
	private String holdDate;

	public String getSendCode()
	{
		return sendCode;
	}

	public String getRealName()
	{
		return realName;
	}

	public String getState()
	{
		return state;
	}

	public String getStatusName()
	{
		return statusName;
	}

	public String getHoldDate()
	{
		return holdDate;
	}
}
