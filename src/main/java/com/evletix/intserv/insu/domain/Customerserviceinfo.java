/*
 * Holds a policy's customer service settings: how follow-up visits are made, whether a third party
 * is notified and by which phone or email, plus blessings text and a visit type. The flags report
 * and notice are plain strings, and nothing here checks that they stay within the codes noted
 * beside them.
 */
package com.evletix.intserv.insu.domain;

/**
 * description：客户服务信息对象
 */
public class Customerserviceinfo {
	private String customerServiceId;
	private String policyId;
    /**
     * Stored as the text "1", "2" or "3" rather than a number, so comparisons must use string
     * equality.
     */
    private String report;//客服回访标识1，客服不回访；2，电话回访；3，自动回访。
    private String notice;//第三人联络方式标识1，给第三人发通知 ；2，不给第三人发通知。
    private String mobile;//第三人手机号。
    private String reportEmail;//客服回访邮箱。
    private String noticeEmail;//第三人通知邮箱。
    private String blessings;
    private String visitType;
	
	public String getBlessings() {
		return blessings;
	}
	public void setBlessings(String blessings) {
		this.blessings = blessings;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getReportEmail() {
		return reportEmail;
	}
	public void setReportEmail(String reportEmail) {
		this.reportEmail = reportEmail;
	}
	public String getNoticeEmail() {
		return noticeEmail;
	}
	public void setNoticeEmail(String noticeEmail) {
		this.noticeEmail = noticeEmail;
	}
	public String getCustomerServiceId() {
		return customerServiceId;
	}
	public void setCustomerServiceId(String customerServiceId) {
		this.customerServiceId = customerServiceId;
	}
	public String getPolicyId() {
		return policyId;
	}
	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
	public String getReport() {
		return report;
	}
	public void setReport(String report) {
		this.report = report;
	}
	public String getNotice() {
		return notice;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	public String getVisitType() {
		return visitType;
	}
	public void setVisitType(String visitType) {
		this.visitType = visitType;
	}
	
}
