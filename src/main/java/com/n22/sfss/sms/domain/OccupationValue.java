package com.n22.sfss.sms.domain;

import java.io.Serializable;

/**
 * One occupation of the occupation list: its code and name.
 */
public class OccupationValue implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String code;
	private String name;

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
