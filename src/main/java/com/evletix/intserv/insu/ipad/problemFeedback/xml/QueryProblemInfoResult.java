/*
 * Returns one problem report's full detail as an XmlResponse: its id, account, theme, text,
 * status, creation time, type, image string, contact fields and a list of replies. Values are
 * stored as given; the class does no lookup, parsing or ordering, so its contents are whatever the
 * code filling it sets.
 */
package com.evletix.intserv.insu.ipad.problemFeedback.xml;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

import java.util.List;

/**
 * 问题反馈，获取问题反馈XML响应类
 * 
 */
public class QueryProblemInfoResult extends XmlResponse {
	public String getProblemId() {
		return problemId;
	}

	public void setProblemId(String problemId) {
		this.problemId = problemId;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public String getProblemTheme() {
		return problemTheme;
	}

	public void setProblemTheme(String problemTheme) {
		this.problemTheme = problemTheme;
	}

	public String getProblemContext() {
		return problemContext;
	}

	public void setProblemContext(String problemContext) {
		this.problemContext = problemContext;
	}

	public Integer getProblemStatus() {
		return problemStatus;
	}

	public void setProblemStatus(Integer problemStatus) {
		this.problemStatus = problemStatus;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public Integer getProblemType() {
		return problemType;
	}

	public void setProblemType(Integer problemType) {
		this.problemType = problemType;
	}

	public String getProblemImageStr() {
		return problemImageStr;
	}

	public void setProblemImageStr(String problemImageStr) {
		this.problemImageStr = problemImageStr;
	}

	/**
	 * The list is raw, so callers get Object elements and must cast them. The getter returns the
	 * stored reference itself, so changes made through it show up in this result.
	 */
	public List getProblemReplys() {
		return ProblemReplys;
	}

	/**
	 * The field name ProblemReplys differs from the parameter only in the case of its first
	 * letter, which is why this assignment works without this.
	 */
	public void setProblemReplys(List problemReplys) {
		ProblemReplys = problemReplys;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
	
	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getAgentCode() {
		return agentCode;
	}

	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}

	private String problemId;
	private String userAccount;
	private String problemTheme;
	private String problemContext;
	/**
	 * problemStatus and problemType are Integer, so either can be null, and unboxing it then
	 * throws NullPointerException.
	 */
	private Integer problemStatus;
	private String createTime;
	private Integer problemType;
	private String problemImageStr;
	private List ProblemReplys;
	private String email;
	private String mobileNumber;
	private String agentCode;
}
