/*
 * Carries the fields for submitting a problem report as an XmlRequest: the reporter's account and
 * contact details, the problem's theme, text, status, type and image string, and the client
 * device's type, model, system, resolution and brand. Each setter stores its value unchanged and
 * each getter returns it, with no checks or conversion, so every field stays null until it is set.
 */
package com.evletix.intserv.insu.ipad.problemFeedback.xml;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * 问题反馈，提交问题反馈XML请求类
 *
 */
public class InsertProblemRequest extends XmlRequest {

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

	@Override
	public String getClientType() {
		return clientType;
	}

	@Override
	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getClientModel() {
		return clientModel;
	}

	public void setClientModel(String clientModel) {
		this.clientModel = clientModel;
	}

	public String getClientSystem() {
		return clientSystem;
	}

	public void setClientSystem(String clientSystem) {
		this.clientSystem = clientSystem;
	}

	public String getClientResolution() {
		return clientResolution;
	}

	public void setClientResolution(String clientResolution) {
		this.clientResolution = clientResolution;
	}

	public String getClientBrand() {
		return clientBrand;
	}

	public void setClientBrand(String clientBrand) {
		this.clientBrand = clientBrand;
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

	private String userAccount;
	private String problemTheme;
	private String problemContext;
	/**
	 * Status and type are Integer rather than int, so an unset value is null, and unboxing it into
	 * an int throws NullPointerException.
	 */
	private Integer problemStatus;
	private Integer problemType;
	/**
	 * The image is held as a plain String; this class does no encoding and no size check on it.
	 */
	private String problemImageStr;
	private String clientType;
	private String clientModel;
	private String clientSystem;
	private String clientResolution;
	private String clientBrand;
	private String email;
	private String mobileNumber;
	private String agentCode;
}
