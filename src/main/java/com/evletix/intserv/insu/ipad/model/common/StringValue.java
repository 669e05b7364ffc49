package com.evletix.intserv.insu.ipad.model.common;

import java.io.Serializable;

/**
 * One string in a list (the agent's module ids).
 */
public class StringValue implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String stringValue;

	public String getStringValue()
	{
		return stringValue;
	}

	public void setStringValue(String stringValue)
	{
		this.stringValue = stringValue;
	}
}
