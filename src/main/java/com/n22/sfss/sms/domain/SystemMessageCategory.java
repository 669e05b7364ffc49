/*
 * Holds one message category: its id and name, plus the module, page URL and parameter name that
 * lead to its messages. It has only plain getters and setters with no checks. The fixed
 * serialVersionUID keeps serialized copies compatible as long as the fields stay the same.
 */
package com.n22.sfss.sms.domain;

import java.io.Serializable;

/**
 * A category of system messages (sms_001) and the module page that shows it.
 */
public class SystemMessageCategory implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String categoryId;
	private String categoryName;
	/**
	 * Kept apart from parameterName; the class itself never joins the two.
	 */
	private String msgUrl;
	private String parameterName;
	private String moduleName;

	public String getCategoryId()
	{
		return categoryId;
	}

	public void setCategoryId(String categoryId)
	{
		this.categoryId = categoryId;
	}

	public String getCategoryName()
	{
		return categoryName;
	}

	public void setCategoryName(String categoryName)
	{
		this.categoryName = categoryName;
	}

	public String getMsgUrl()
	{
		return msgUrl;
	}

	public void setMsgUrl(String msgUrl)
	{
		this.msgUrl = msgUrl;
	}

	public String getParameterName()
	{
		return parameterName;
	}

	public void setParameterName(String parameterName)
	{
		this.parameterName = parameterName;
	}

	public String getModuleName()
	{
		return moduleName;
	}

	public void setModuleName(String moduleName)
	{
		this.moduleName = moduleName;
	}
}
