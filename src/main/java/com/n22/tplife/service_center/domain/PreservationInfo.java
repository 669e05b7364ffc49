/*
 * Serializable record of one policy service change: policy and notice codes, the requested service
 * name, apply, accept and validate times, and a change-status name. Each field sits behind a plain
 * getter and setter with no checks.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * @description: 保全记录实体类
 *
 */
public class PreservationInfo implements Serializable{

	/**
	 * Explicit serialization version, so Java does not compute one from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	// 保单号
	private String policyCode;
	// 通知书号
	private String noticeCode;
	// 申请服务
	private String serviceName;
	// 申请时间
	private Date applyTime;
	// 受理日期
	private Date acceptTime;
	// 生效日期
	private Date validateTime;
	// 变更状态
	private String changeStatusName;

	public String getPolicyCode() {
		return policyCode;
	}

	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}

	public String getNoticeCode() {
		return noticeCode;
	}

	public void setNoticeCode(String noticeCode) {
		this.noticeCode = noticeCode;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	/**
	 * The three times are independent Dates, null until set. No order between apply, accept and
	 * validate is enforced.
	 */
	public Date getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(Date applyTime) {
		this.applyTime = applyTime;
	}

	public Date getAcceptTime() {
		return acceptTime;
	}

	public void setAcceptTime(Date acceptTime) {
		this.acceptTime = acceptTime;
	}

	public Date getValidateTime() {
		return validateTime;
	}

	public void setValidateTime(Date validateTime) {
		this.validateTime = validateTime;
	}

	/**
	 * The status is a display string kept as given. It is not a code mapped from anything here.
	 */
	public String getChangeStatusName() {
		return changeStatusName;
	}

	public void setChangeStatusName(String changeStatusName) {
		this.changeStatusName = changeStatusName;
	}

	
}
