/*
 * Carries one claim case for display: ids, status name, the policy code and the report, subscribe
 * and finish times, each set and read through plain accessors with no logic of its own.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;
import java.util.Date;

public class ClaimInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * CASE_ID
	 */
	private String caseId;
	/**
	 * CASE_NO
	 */
	private String caseNo;
	/**
	 * CODE_V_ISNAME
	 */
	private String caseStatusName;
	/**
	 * FC_REPORT_DT
	 */
	private Date reportTime;
	/**
	 * 无信息
	 */
	private String subscribeDesc;
	/**
	 * FC_OPEN_TM
	 */
	private Date subscribeTime;
	/**
	 * FC_POL_NO
	 */
	private String policyCode;
	
	/**
	 * Policy code, case id and case number are all held as text, so leading zeros survive
	 * unchanged.
	 */
	public String getPolicyCode() {
		return policyCode;
	}
	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}
	public String getCaseId() {
		return caseId;
	}
	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}
	public String getCaseNo() {
		return caseNo;
	}
	public void setCaseNo(String caseNo) {
		this.caseNo = caseNo;
	}

	public String getCaseStatusName() {
		return caseStatusName;
	}
	public void setCaseStatusName(String caseStatusName) {
		this.caseStatusName = caseStatusName;
	}
	public Date getReportTime() {
		return reportTime;
	}
	public void setReportTime(Date reportTime) {
		this.reportTime = reportTime;
	}
	public String getSubscribeDesc() {
		return subscribeDesc;
	}
	public void setSubscribeDesc(String subscribeDesc) {
		this.subscribeDesc = subscribeDesc;
	}
	public Date getSubscribeTime() {
		return subscribeTime;
	}
	public void setSubscribeTime(Date subscribeTime) {
		this.subscribeTime = subscribeTime;
	}
	/**
	 * The finish time these accessors use is declared at the end of the class; like the other Date
	 * fields, it stays null until set.
	 */
	public Date getFinishTime() {
		return finishTime;
	}
	public void setFinishTime(Date finishTime) {
		this.finishTime = finishTime;
	}
	private Date finishTime;
	
	
}
