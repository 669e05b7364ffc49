/*
 * Carries the user name with the old and the new password, each as plain text that is set and read
 * back unchanged.
 */
package com.evletix.intserv.insu.ipad.model.system;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * Password change request (pwd_001).
 */
public class UpdatePassWordRequest extends XmlRequest
{
	private String userName;
	private String oldPassWord;
	/**
	 * Nothing here checks that it differs from oldPassWord or that it is non-empty.
	 */
	private String newPassWord;

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getOldPassWord()
	{
		return oldPassWord;
	}

	public void setOldPassWord(String oldPassWord)
	{
		this.oldPassWord = oldPassWord;
	}

	public String getNewPassWord()
	{
		return newPassWord;
	}

	public void setNewPassWord(String newPassWord)
	{
		this.newPassWord = newPassWord;
	}
}
