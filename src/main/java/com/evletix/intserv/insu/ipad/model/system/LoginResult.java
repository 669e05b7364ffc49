/*
 * Holds the server's reply to a login as plain fields. Agent declares the same fields under the
 * same names. Only some fields here have setters. The others have getters only, so they can get
 * values only through reflection or a serializer, not by calling this class.
 */
package com.evletix.intserv.insu.ipad.model.system;

import com.evletix.intserv.insu.domain.UserSession;
import com.evletix.intserv.insu.ipad.model.common.StringValue;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import java.util.List;

/**
 * Login reply (ac_001): the agent, the session id and 3DES key of the session, and the modules
 * the agent may use.
 */
public class LoginResult extends XmlResponse
{
	private String agentId;
	private String agentCode;
	private String userName;
	private String sessionId;
	/**
	 * As a 3DES key, this must give at least 24 UTF-8 bytes for the DESedeKeySpec that ThreeDES
	 * builds; with a shorter key, encode and decode throw.
	 */
	private String key;
	private UserSession user;
	private ValidateObj validateObj;
	private String orgName;
	private String entryDate;
	private String cellNumber;
	private String gradName;
	private String practiceId;
	private String userAccount;
	private String qualificationId;
	/**
	 * Each entry wraps one module id as a StringValue; the list is null when nothing set it.
	 */
	private List<StringValue> moduleList;

	public String getAgentId()
	{
		return agentId;
	}

	public String getAgentCode()
	{
		return agentCode;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getSessionId()
	{
		return sessionId;
	}

	public void setSessionId(String sessionId)
	{
		this.sessionId = sessionId;
	}

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public UserSession getUser()
	{
		return user;
	}

	public void setUser(UserSession user)
	{
		this.user = user;
	}

	public ValidateObj getValidateObj()
	{
		return validateObj;
	}

	public void setValidateObj(ValidateObj validateObj)
	{
		this.validateObj = validateObj;
	}

	public String getOrgName()
	{
		return orgName;
	}

	public String getEntryDate()
	{
		return entryDate;
	}

	public String getCellNumber()
	{
		return cellNumber;
	}

	public String getGradName()
	{
		return gradName;
	}

	public String getPracticeId()
	{
		return practiceId;
	}

	public String getUserAccount()
	{
		return userAccount;
	}

	public String getQualificationId()
	{
		return qualificationId;
	}

	public List<StringValue> getModuleList()
	{
		return moduleList;
	}

	public void setModuleList(List<StringValue> moduleList)
	{
		this.moduleList = moduleList;
	}
}
