/*
 * Serializable summary row for one policy: application and policy codes, names and ids of the
 * applicant and the insured, gender names, an accept date, premium figures, state strings and an
 * age. Every field has a plain getter and setter. Nothing is derived, and no field is checked
 * against another.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 保单实体类
 *
 */
public class Policy implements Serializable {
	/**
	 * Explicit serialization version, so Java does not compute one from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private String applyCode;
	private String policyCode;
	private String customerName;
	private Date acceptDate;
	/**
	 * The periodic premium is stored on its own. Neither it nor standPrem is computed from the
	 * other.
	 */
	private double periodPrem;
	/**
	 * This flag is a String rather than a boolean, so its values pass through exactly as supplied.
	 */
	private String isOrphanPolicy;
	private String policyState;
	/**
	 * The applicant and insured ids are plain strings, and the matching names and gender names are
	 * set separately, so nothing keeps them in sync.
	 */
	private String applicantId;
	private String cusGenderName;
	private String insGenderName;
	private String insuredId;
	private String insuredName;
	//基本保费
	private double standPrem;
	//投保年龄
	private int age;
	public String getInsuredName() {
		return insuredName;
	}

	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}

	public String getInsuredId() {
		return insuredId;
	}

	public void setInsuredId(String insuredId) {
		this.insuredId = insuredId;
	}

	public String getApplyCode() {
		return applyCode;
	}

	public void setApplyCode(String applyCode) {
		this.applyCode = applyCode;
	}

	public String getPolicyCode() {
		return policyCode;
	}

	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public Date getAcceptDate() {
		return acceptDate;
	}

	public void setAcceptDate(Date acceptDate) {
		this.acceptDate = acceptDate;
	}

	public double getPeriodPrem() {
		return periodPrem;
	}

	public void setPeriodPrem(double periodPrem) {
		this.periodPrem = periodPrem;
	}

	public String getIsOrphanPolicy() {
		return isOrphanPolicy;
	}

	public void setIsOrphanPolicy(String isOrphanPolicy) {
		this.isOrphanPolicy = isOrphanPolicy;
	}

	public String getPolicyState() {
		return policyState;
	}

	public void setPolicyState(String policyState) {
		this.policyState = policyState;
	}

	public String getApplicantId() {
		return applicantId;
	}

	public void setApplicantId(String applicantId) {
		this.applicantId = applicantId;
	}

	public String getCusGenderName() {
		return cusGenderName;
	}

	public void setCusGenderName(String cusGenderName) {
		this.cusGenderName = cusGenderName;
	}

	public String getInsGenderName() {
		return insGenderName;
	}

	public void setInsGenderName(String insGenderName) {
		this.insGenderName = insGenderName;
	}

	/**
	 * standPrem is a primitive double, so it is 0.0 until set.
	 */
	public double getStandPrem() {
		return standPrem;
	}

	public void setStandPrem(double standPrem) {
		this.standPrem = standPrem;
	}

	/**
	 * The age is an int that is not computed from any date here, and it defaults to 0 when unset.
	 */
	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}
	

}
