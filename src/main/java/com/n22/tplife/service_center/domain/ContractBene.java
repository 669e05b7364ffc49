/*
 * Holds one beneficiary of a policy for display: policy code, name, gender, relation to the
 * insured, beneficiary type, order, share, legal-beneficiary flag, and identity document type and
 * number. All values are set and read through plain accessors; nothing is validated or derived.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;

public class ContractBene implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * 保单号
	 */
	private String policyCode;
	/**
	 * 受益人名字
	 */
	private String realName;
	/**
	 * 性别
	 */
	private String genderName;
	/**
	 * 与被保险人关系
	 */
	private String relationName;
	/**
	 * 受益类型名
	 */
	private String beneTypeName;
	/**
	 * 受益顺位，1:第一位，2：第二位，3：第三位，4以后以此类推
	 */
	private String beneOrder;
	/**
	 * 受益份额
	 */
	private double beneRate;
	/**
	 * 是否法定受益人
	 */
	private String isLegalBene;
	/**
	 * 证件类型名
	 */
	private String certiTypeName;
	/**
	 * 证件号
	 */
	private String certiCode;
	
	public String getPolicyCode() {
		return policyCode;
	}


	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}


	public String getRealName() {
		return realName;
	}


	public void setRealName(String realName) {
		this.realName = realName;
	}


	public String getGenderName() {
		return genderName;
	}


	public void setGenderName(String genderName) {
		this.genderName = genderName;
	}


	public String getRelationName() {
		return relationName;
	}


	public void setRelationName(String relationName) {
		this.relationName = relationName;
	}


	public String getBeneTypeName() {
		return beneTypeName;
	}


	public void setBeneTypeName(String beneTypeName) {
		this.beneTypeName = beneTypeName;
	}


	/**
	 * The order is held as text, so comparing or sorting it numerically needs parsing first; as
	 * strings, "10" sorts before "2".
	 */
	public String getBeneOrder() {
		return beneOrder;
	}


	public void setBeneOrder(String beneOrder) {
		this.beneOrder = beneOrder;
	}


	/**
	 * The share is a double with no range check; whether it is a fraction or a percentage is left
	 * to the caller.
	 */
	public double getBeneRate() {
		return beneRate;
	}


	public void setBeneRate(double beneRate) {
		this.beneRate = beneRate;
	}


	/**
	 * The legal-beneficiary flag is a String, not a boolean, so callers compare its text.
	 */
	public String getIsLegalBene() {
		return isLegalBene;
	}


	public void setIsLegalBene(String isLegalBene) {
		this.isLegalBene = isLegalBene;
	}


	public String getCertiTypeName() {
		return certiTypeName;
	}


	public void setCertiTypeName(String certiTypeName) {
		this.certiTypeName = certiTypeName;
	}


	public String getCertiCode() {
		return certiCode;
	}


	public void setCertiCode(String certiCode) {
		this.certiCode = certiCode;
	}



	
}
