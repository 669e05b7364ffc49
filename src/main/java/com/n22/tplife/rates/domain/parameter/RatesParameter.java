/*
 * Holds the values of one premium-rate request as strings: details about the insured person, the
 * product being priced, and the payment and coverage terms. Fields are only read and written
 * through plain getter and setter pairs that do no checking, so null or any other value is kept as
 * given. toString renders every field on one line for logging.
 */
package com.n22.tplife.rates.domain.parameter;

import java.io.Serializable;

/**
 * Has a fixed serialVersionUID, so serialized instances stay compatible while the field set is
 * unchanged.
 */
public class RatesParameter implements Serializable{
	/**
	 * 费率(rates)预缴费接口所需参数
	 */
	private static final long serialVersionUID = -8687038809567970031L;
	
	/**
	 * 投保人(被保人)年龄
	 */
	private String insuredAge;
	
	/**
	 * 投保人(被保人)性别(insuredGender)
	 */
	private String insuredGender;
	
	/**
	 * 投保人(被保人)职业(insuredOccupation)
	 */
	private String insuredOccupation;
	
	/**
	 * 投保人(被保人)吸烟习惯(isSmoke)
	 */
	private String isSmoke;
	
	/**
	 * 保险产品_Id(productId)
	 */
	private String productId;
	
	/**
	 * 保险产品代码(productCode)
	 */
	private String productCode;
	
	/**
	 * 保险产品名称(productName)
	 */
	private String productName;
	
	/**
	 * 缴费方式
	 */
	private String payMode;
	
	/**
	 * 缴费年期
	 */
	private String payPeriod;
	
	/**
	 * 保障期限
	 */
	private String ensurePeriod;
	
	public String getInsuredAge() {
		return insuredAge;
	}

	/**
	 * Stores the value as given; RatesProc passes the request value after StringUtils.trimToNull,
	 * so a missing parameter arrives here as null.
	 */
	public void setInsuredAge(String insuredAge) {
		this.insuredAge = insuredAge;
	}

	public String getInsuredGender() {
		return insuredGender;
	}

	public void setInsuredGender(String insuredGender) {
		this.insuredGender = insuredGender;
	}

	public String getInsuredOccupation() {
		return insuredOccupation;
	}

	public void setInsuredOccupation(String insuredOccupation) {
		this.insuredOccupation = insuredOccupation;
	}

	public String getIsSmoke() {
		return isSmoke;
	}

	public void setIsSmoke(String isSmoke) {
		this.isSmoke = isSmoke;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductName() {
		return productName;
	}

	/**
	 * RatesProc never reads a productName parameter, so in that flow this setter is not called and
	 * the field stays null.
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public String getPayMode() {
		return payMode;
	}

	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}

	public String getPayPeriod() {
		return payPeriod;
	}

	public void setPayPeriod(String payPeriod) {
		this.payPeriod = payPeriod;
	}

	public String getEnsurePeriod() {
		return ensurePeriod;
	}

	public void setEnsurePeriod(String ensurePeriod) {
		this.ensurePeriod = ensurePeriod;
	}

	/**
	 * Builds the text with a tab and a space between entries and no separator after the last one,
	 * for example "{insuredAge=30\t insuredGender=M\t ... ensurePeriod=20}"; a null field prints
	 * as "null" because StringBuffer.append(String) writes that text for null.
	 */
	public String toString(){
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("{");
		stringBuffer.append("insuredAge=").append(insuredAge).append("\t");
		stringBuffer.append(" insuredGender=").append(insuredGender).append("\t");
		stringBuffer.append(" insuredOccupation=").append(insuredOccupation).append("\t");
		stringBuffer.append(" isSmoke=").append(isSmoke).append("\t");
		stringBuffer.append(" productId=").append(productId).append("\t");
		stringBuffer.append(" productCode=").append(productCode).append("\t");
		stringBuffer.append(" productName=").append(productName).append("\t");
		stringBuffer.append(" payMode=").append(payMode).append("\t");
		stringBuffer.append(" payPeriod=").append(payPeriod).append("\t");
		stringBuffer.append(" ensurePeriod=").append(ensurePeriod);
		stringBuffer.append("}");
		return stringBuffer.toString();
	}
}
