/*
 * Holds one annual-dividend notice record: notice id, addressee, contract id, branch name,
 * anniversary and effect dates, and agent code. Javadoc tags name a Hibernate mapping, and each
 * field's comment gives its source column. It has only accessors and no logic.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 理赔 保全 红利共用类
 * @hibernate.class table = "T_LES_ANNUALDIVIDENDS"
 */
public class DividendInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * ANNUALDIVIDENDSID
	 * 
	 */
	private String annualDividendId;
	/**
	 * ADDRESSEE
	 */
	private String addresseeName;
	/**
	 * XZXNO
	 */
	private String insuranceContractId;
	/**
	 * DORGNAME
	 */
	private String branchName;
	/**
	 * CEFFECTANNIVERSARY
	 */
	private Date ceffectAnniversary;
	/**
	 * CONTRACTDISTRIBUTETIME
	 */
	private Date contractEffect;
	/**
	 * SENDPERSONCODE
	 */
	private String agentCode;

	/**
	 * date_year has no column note, unlike the other fields; as an int it reads 0 until set.
	 */
	private int date_year;
	
	public int getDate_year() {
		return date_year;
	}
	public void setDate_year(int date_year) {
		this.date_year = date_year;
	}
	public String getAgentCode() {
		return agentCode;
	}
	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}
	/**
	 * Both Date fields are stored and returned as the same objects, so a caller that changes a
	 * returned Date changes this record.
	 */
	public Date getContractEffect() {
		return contractEffect;
	}
	public void setContractEffect(Date contractEffect) {
		this.contractEffect = contractEffect;
	}
	public Date getCeffectAnniversary() {
		return ceffectAnniversary;
	}
	public void setCeffectAnniversary(Date ceffectAnniversary) {
		this.ceffectAnniversary = ceffectAnniversary;
	}
	public String getAnnualDividendId() {
		return annualDividendId;
	}
	public void setAnnualDividendId(String annualDividendId) {
		this.annualDividendId = annualDividendId;
	}
	public String getAddresseeName() {
		return addresseeName;
	}
	public void setAddresseeName(String addresseeName) {
		this.addresseeName = addresseeName;
	}
	public String getInsuranceContractId() {
		return insuranceContractId;
	}
	public void setInsuranceContractId(String insuranceContractId) {
		this.insuranceContractId = insuranceContractId;
	}
	public String getBranchName() {
		return branchName;
	}
	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}
	
	
}
