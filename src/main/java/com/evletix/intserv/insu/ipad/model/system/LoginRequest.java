/*
 * Carries the user name, the password and a description of the device to the server; as an
 * XmlRequest subclass it adds only these fields to what the base class carries.
 */
package com.evletix.intserv.insu.ipad.model.system;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * Login request (ac_001): the user's name and password and the device it comes from.
 */
public class LoginRequest extends XmlRequest
{
	private String username;
	/**
	 * Stored exactly as set; no method here changes it.
	 */
	private String password;
	/**
	 * The six client fields have setters but no getters.
	 */
	private String clientOs;
	private String clientOsVersion;
	private String clientBrand;
	private String clientBrandVersion;
	private String clientUdid;
	private String clientResolution;

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void setClientOs(String clientOs)
	{
		this.clientOs = clientOs;
	}

	public void setClientOsVersion(String clientOsVersion)
	{
		this.clientOsVersion = clientOsVersion;
	}

	public void setClientBrand(String clientBrand)
	{
		this.clientBrand = clientBrand;
	}

	public void setClientBrandVersion(String clientBrandVersion)
	{
		this.clientBrandVersion = clientBrandVersion;
	}

	public void setClientUdid(String clientUdid)
	{
		this.clientUdid = clientUdid;
	}

	public void setClientResolution(String clientResolution)
	{
		this.clientResolution = clientResolution;
	}
}
