/*
 * Holds one product line of a commission breakdown: name and code, the period premium, the
 * standard premium, the commission and its rate, filled by CommisionDetailPolicyInfo from a
 * commission record.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;

public class CommisionDetailProduct implements Serializable{
	private String productName;
	private String productCode;
	private double premium;
	private double standardPremium;
	private double commision;
	/**
	 * The rate is copied as given and never derived from commission and premium here, so the three
	 * values need not agree.
	 */
	private double commision_rate;
	
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public double getPremium() {
		return premium;
	}
	public void setPremium(double premium) {
		this.premium = premium;
	}
	public double getStandardPremium() {
		return standardPremium;
	}
	public void setStandardPremium(double standardPremium) {
		this.standardPremium = standardPremium;
	}
	public double getCommision() {
		return commision;
	}
	public void setCommision(double commision) {
		this.commision = commision;
	}
	public double getCommision_rate() {
		return commision_rate;
	}
	public void setCommision_rate(double commision_rate) {
		this.commision_rate = commision_rate;
	}
	
}
