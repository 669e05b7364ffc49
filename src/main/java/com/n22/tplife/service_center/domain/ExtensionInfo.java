/*
 * Serializable holder for one renewal-payment record: a policy code, two dates and three premium
 * amounts, each set and read through plain accessors with no checks and nothing derived.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * @description:续期缴费
 *
 */
public class ExtensionInfo implements  Serializable{

	/**
	 * Explicit serialization version, so Java does not compute one from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	
	//保单号
	private String policyCode;
	//操作日期
	private Date applyDate;
	//缴费日期
	private Date dueTime;
	//保费
	private double periodPrem;
	//预收保费
	private double advancePrem;
	//分红
	private double dividendPrem;
	
	
	public String getPolicyCode() {
		return policyCode;
	}
	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}
	/**
	 * The Date setters and getters hand over the same mutable object, so changing a returned Date
	 * changes this record too.
	 */
	public Date getApplyDate() {
		return applyDate;
	}
	public void setApplyDate(Date applyDate) {
		this.applyDate = applyDate;
	}
	public Date getDueTime() {
		return dueTime;
	}
	public void setDueTime(Date dueTime) {
		this.dueTime = dueTime;
	}
	/**
	 * The premium fields are primitive doubles, so an unset amount reads as 0.0.
	 */
	public double getPeriodPrem() {
		return periodPrem;
	}
	public void setPeriodPrem(double periodPrem) {
		this.periodPrem = periodPrem;
	}
	public double getAdvancePrem() {
		return advancePrem;
	}
	public void setAdvancePrem(double advancePrem) {
		this.advancePrem = advancePrem;
	}
	public double getDividendPrem() {
		return dividendPrem;
	}
	public void setDividendPrem(double dividendPrem) {
		this.dividendPrem = dividendPrem;
	}
	
}
