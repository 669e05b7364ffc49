/*
 * Describes one reply to a problem report as an XmlResponse: the problem and reply ids, a
 * referenced reply id, the account, text, time, image string and an admin flag. Fields are stored
 * as given, with no cross-checks.
 */
package com.evletix.intserv.insu.ipad.problemFeedback.xml;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

/**
 * 问题反馈，获取回复XML响应类
 * 
 */
public class ReplyInfoResult extends XmlResponse {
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

	public String getReplyId() {
		return replyId;
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

	/**
	 * refReplyId is stored independently of replyId; nothing here checks that it names an existing
	 * reply or that it differs from replyId.
	 */
	public String getRefReplyId() {
		return refReplyId;
	}

	public void setRefReplyId(String refReplyId) {
		this.refReplyId = refReplyId;
	}

	public String getReplyContext() {
		return replyContext;
	}

	public void setReplyContext(String replyContext) {
		this.replyContext = replyContext;
	}

	public String getReplyTime() {
		return replyTime;
	}

	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}

	public Integer getAdminFlag() {
		return adminFlag;
	}

	public void setAdminFlag(Integer adminFlag) {
		this.adminFlag = adminFlag;
	}

	public String getReplyImageStr() {
		return replyImageStr;
	}

	public void setReplyImageStr(String replyImageStr) {
		this.replyImageStr = replyImageStr;
	}

	private String problemId;
	private String userAccount;
	private String replyId;
	private String refReplyId;
	private String replyContext;
	private String replyTime;
	private String replyImageStr;
	/**
	 * adminFlag is an Integer, so it is null until set, and unboxing it then throws
	 * NullPointerException.
	 */
	private Integer adminFlag;
}
