/*
 * Carries a reply to an existing problem report as an XmlRequest: problemId links the reply to the
 * report, alongside the replying account, the reply text, an image string and the client device
 * fields. Setters store values unchanged and this class requires no field, so a missing problemId
 * stays null.
 */
package com.evletix.intserv.insu.ipad.problemFeedback.xml;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * 问题反馈，提交问题反馈回复XML请求类
 *
 */
public class InsertReplyRequest extends XmlRequest {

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

	public String getReplyContext() {
		return replyContext;
	}

	public void setReplyContext(String replyContext) {
		this.replyContext = replyContext;
	}

	/**
	 * As in the problem request, these overrides bind XmlRequest's clientType accessors to the
	 * field below, so calls made through the base type land here.
	 */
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

	public String getReplyImageStr() {
		return replyImageStr;
	}

	public void setReplyImageStr(String replyImageStr) {
		this.replyImageStr = replyImageStr;
	}

	/**
	 * Field order has no effect on the accessors; each getter returns exactly what its setter last
	 * stored.
	 */
	private String replyImageStr;
	private String problemId;
	private String userAccount;
	private String replyContext;
	private String clientType;
	private String clientModel;
	private String clientSystem;
	private String clientResolution;
	private String clientBrand;
}
