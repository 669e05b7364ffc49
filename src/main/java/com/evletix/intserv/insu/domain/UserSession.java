/*
 * Holds per-user login state as a Serializable bean with a display name, person id, numeric level,
 * scoure, organization id, account, agent code and activation codes. Each field has a plain getter
 * and setter. Nothing validates or links the fields, and each stays null, or 0 for userLevel,
 * until it is set.
 */
package com.evletix.intserv.insu.domain;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class shape;
 * adding or removing a field changes it, and previously serialized instances can then no longer be
 * read back.
 */
public class UserSession implements Serializable {

	private String chName ;
	
	private String personId ;
	
	/**
	 * Primitive int, so an unset level reads as 0 rather than null.
	 */
	private int userLevel ;
	
	private String scoure;
	
	private String orgId;
	
	private String userAccount;//传过来的工号
    private String agentCode;  //在CORE系统中相当于自然人代码
    private String activityIds;//激活码
	

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getScoure() {
		return scoure;
	}

	public void setScoure(String scoure) {
		this.scoure = scoure;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public String getChName() {
		return chName;
	}

	public void setChName(String chName) {
		this.chName = chName;
	}

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

	public String getAgentCode() {
		return agentCode;
	}

	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}

	public String getActivityIds() {
		return activityIds;
	}

	public void setActivityIds(String activityIds) {
		this.activityIds = activityIds;
	}
	
	
}
