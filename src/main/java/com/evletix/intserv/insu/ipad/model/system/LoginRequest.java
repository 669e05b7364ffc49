package com.evletix.intserv.insu.ipad.model.system;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * Login request (ac_001): the user's name and password and the device it comes from.
 */
public class LoginRequest extends XmlRequest
{
	private String username;
	private String password;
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

	public String getClientOs()
	{
		return clientOs;
	}

	public void setClientOs(String clientOs)
	{
		this.clientOs = clientOs;
	}

	public String getClientOsVersion()
	{
		return clientOsVersion;
	}

	public void setClientOsVersion(String clientOsVersion)
	{
		this.clientOsVersion = clientOsVersion;
	}

	public String getClientBrand()
	{
		return clientBrand;
	}

	public void setClientBrand(String clientBrand)
	{
		this.clientBrand = clientBrand;
	}

	public String getClientBrandVersion()
	{
		return clientBrandVersion;
	}

	public void setClientBrandVersion(String clientBrandVersion)
	{
		this.clientBrandVersion = clientBrandVersion;
	}

	public String getClientUdid()
	{
		return clientUdid;
	}

	public void setClientUdid(String clientUdid)
	{
		this.clientUdid = clientUdid;
	}

	public String getClientResolution()
	{
		return clientResolution;
	}

	public void setClientResolution(String clientResolution)
	{
		this.clientResolution = clientResolution;
	}
}
