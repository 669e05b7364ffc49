/*
 * Serializable data holder made of string fields and numeric fields. Each getter and setter pair
 * reads or writes one field as it is, with no checks, conversion or links between fields.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;

public class ProductLife implements Serializable{
	
	/**
	 * Fixed at 1, so serialized copies stay readable only while the field layout stays compatible;
	 * change it when a field change breaks that.
	 */
	private static final long serialVersionUID = 1L;
	private String productNum;


	private String policyCode;
	private String productId;
	private String productName;
	private String internalId;

    /**
     * Stored apart from insured1 below; setting one never updates the other.
     */
    private String insured1Name;
    private String insured1;
    
    /**
     * A primitive double is 0.0 when never set, so an unset amount reads the same as an explicit
     * zero. The same holds for unit and normalPrem.
     */
    private double amount;

	private double unit;
    private String levelName;
    private double normalPrem;
    private String chargeName;
    /**
     * An int is 0 when not set and cannot express "missing", unlike the String fields, which stay
     * null until set.
     */
    private int chargeYear;
	private String stateName;

    
    
    
    
	public String getProductNum() {
		return productNum;
	}
	public void setProductNum(String productNum) {
		this.productNum = productNum;
	}
	public String getPolicyCode() {
		return policyCode;
	}
	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
    
	public String getInternalId() {
		return internalId;
	}
	public void setInternalId(String internalId) {
		this.internalId = internalId;
	}

	public String getInsured1Name() {
		return insured1Name;
	}
	public void setInsured1Name(String insured1Name) {
		this.insured1Name = insured1Name;
	}
	public String getInsured1() {
		return insured1;
	}
	public void setInsured1(String insured1) {
		this.insured1 = insured1;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public double getUnit() {
		return unit;
	}
	public void setUnit(double unit) {
		this.unit = unit;
	}
	public String getLevelName() {
		return levelName;
	}
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
	public double getNormalPrem() {
		return normalPrem;
	}
	public void setNormalPrem(double normalPrem) {
		this.normalPrem = normalPrem;
	}
	public String getChargeName() {
		return chargeName;
	}
	public void setChargeName(String chargeName) {
		this.chargeName = chargeName;
	}
	public int getChargeYear() {
		return chargeYear;
	}
	public void setChargeYear(int chargeYear) {
		this.chargeYear = chargeYear;
	}
	public String getStateName() {
		return stateName;
	}
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
	

}
