/*
 * Serializable holder for extra customer details keyed by customerId: two address lines and a zip,
 * driving licence, householder, a retired flag, an income, a status and a grade name. Each field
 * has a plain getter and setter, with no validation or derivation.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;

public class PersonOtherInfo implements Serializable {

	/**
	 * Explicit serialization version, so Java does not compute one from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	//客户编号
	private String customerId;
	//住宅地址
	private String relaAddress;
	//住宅地址1
	private String relaAddress2;
	//住宅地址邮政编码
	private String relaZip;
	
	/**
	 * drivingLicence and householder are free strings, and no format is enforced here.
	 */
	private String drivingLicence;
	
	private String householder;
	//是否退休
	private String retired;
	//年收入
	private double income;
	//客户状态
	private String custStatus;
	//客户等级
	private String gradeName;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getRelaAddress() {
		return relaAddress;
	}

	public void setRelaAddress(String relaAddress) {
		this.relaAddress = relaAddress;
	}

	/**
	 * The second address line is kept apart from relaAddress, and nothing here joins the two.
	 */
	public String getRelaAddress2() {
		return relaAddress2;
	}

	public void setRelaAddress2(String relaAddress2) {
		this.relaAddress2 = relaAddress2;
	}

	public String getRelaZip() {
		return relaZip;
	}

	public void setRelaZip(String relaZip) {
		this.relaZip = relaZip;
	}

	public String getDrivingLicence() {
		return drivingLicence;
	}

	public void setDrivingLicence(String drivingLicence) {
		this.drivingLicence = drivingLicence;
	}

	public String getHouseholder() {
		return householder;
	}

	public void setHouseholder(String householder) {
		this.householder = householder;
	}

	/**
	 * The retired flag is a String, not a boolean, so whatever values the source supplies pass
	 * through unchanged.
	 */
	public String getRetired() {
		return retired;
	}

	public void setRetired(String retired) {
		this.retired = retired;
	}

	/**
	 * Income is a primitive double, so an unknown income reads as 0.0 rather than null.
	 */
	public double getIncome() {
		return income;
	}

	public void setIncome(double income) {
		this.income = income;
	}

	public String getCustStatus() {
		return custStatus;
	}

	public void setCustStatus(String custStatus) {
		this.custStatus = custStatus;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}
	
	

}
