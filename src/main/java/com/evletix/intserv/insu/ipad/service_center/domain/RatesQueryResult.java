/*
 * Holds a product's rate data as an XmlResponse: a product name, several raw lists of mapping
 * parameters and key-value rate entries, a rank marker, a calculation type, two numeric parameters
 * and a separator string. The class only stores and returns these values; it performs no
 * calculation and does not relate the lists to one another.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

import java.util.List;

public class RatesQueryResult extends XmlResponse{
	private String productName;
	private List insuredAgeMapParam;
	private List payPeriodMapParam;
	private List ensurePeriodMapParam;
	/**
	 * hasRank is a String, not a boolean, so its accepted values are decided by the code that sets
	 * and reads it.
	 */
	private String hasRank;
	private List rankMapParam;
	private String calculateType;
	/**
	 * The two double fields default to 0.0 when never set, while the String and List fields
	 * default to null. A missing numeric value therefore cannot be told apart from a real zero.
	 */
	private double baseAmountParam;
	private List ratesKeyValue;
	private double baseNumParam;
	private String seperator;

	public List getInsuredAgeMapParam() {
		return insuredAgeMapParam;
	}

	public void setInsuredAgeMapParam(List insuredAgeMapParam) {
		this.insuredAgeMapParam = insuredAgeMapParam;
	}

	public List getPayPeriodMapParam() {
		return payPeriodMapParam;
	}

	public void setPayPeriodMapParam(List payPeriodMapParam) {
		this.payPeriodMapParam = payPeriodMapParam;
	}

	public List getEnsurePeriodMapParam() {
		return ensurePeriodMapParam;
	}

	public void setEnsurePeriodMapParam(List ensurePeriodMapParam) {
		this.ensurePeriodMapParam = ensurePeriodMapParam;
	}

	public String getHasRank() {
		return hasRank;
	}

	public void setHasRank(String hasRank) {
		this.hasRank = hasRank;
	}

	public List getRankMapParam() {
		return rankMapParam;
	}

	public void setRankMapParam(List rankMapParam) {
		this.rankMapParam = rankMapParam;
	}

	public String getCalculateType() {
		return calculateType;
	}

	public void setCalculateType(String calculateType) {
		this.calculateType = calculateType;
	}

	public double getBaseAmountParam() {
		return baseAmountParam;
	}

	public void setBaseAmountParam(double baseAmountParam) {
		this.baseAmountParam = baseAmountParam;
	}

	public List getRatesKeyValue() {
		return ratesKeyValue;
	}

	public void setRatesKeyValue(List ratesKeyValue) {
		this.ratesKeyValue = ratesKeyValue;
	}

	public double getBaseNumParam() {
		return baseNumParam;
	}

	public void setBaseNumParam(double baseNumParam) {
		this.baseNumParam = baseNumParam;
	}

	public String getSeperator() {
		return seperator;
	}

	public void setSeperator(String seperator) {
		this.seperator = seperator;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
