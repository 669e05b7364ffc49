/*
 * Serializable record of first-year figures for one policy line. It holds policy and product ids,
 * the customer and agent, two premium amounts, a commission rate and amount, an accept date and
 * year and month strings. Every field is set and read through its own getter and setter, and
 * nothing is computed or cross-checked.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 首年度实体类
 *
 */
public class FYCInfo implements Serializable {

	/**
	 * Explicit serialization version, so Java does not compute one from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private String policy_id;

	private String policy_code;

	private String customer_name;
	// 业务员工号
	private String agent_code;

	private String product_id;

	private String product_code;

	/**
	 * Premium defaults to 0.0 until set, so a missing value and a real zero look the same.
	 */
	private double period_prem;

	private double normal_prem;

	/**
	 * The rate is stored apart from commision, and this class never multiplies it by a premium.
	 * Callers that set one must keep the other consistent themselves.
	 */
	private double commision_rate;

	private double commision;

	private Date accept_date;

	/**
	 * The year and month are plain strings, set apart from accept_date, and nothing checks that
	 * they agree with it.
	 */
	private String year;

	private String month;

	private String applicant_id;
	
	/**
	 * The getter and setter names keep the field's underscores, so name-based mappers see
	 * properties such as policy_code, except productName.
	 */
	private String productName;

	public String getPolicy_id() {
		return policy_id;
	}

	public void setPolicy_id(String policy_id) {
		this.policy_id = policy_id;
	}

	public String getPolicy_code() {
		return policy_code;
	}

	public void setPolicy_code(String policy_code) {
		this.policy_code = policy_code;
	}

	public String getCustomer_name() {
		return customer_name;
	}

	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}

	public String getAgent_code() {
		return agent_code;
	}

	public void setAgent_code(String agent_code) {
		this.agent_code = agent_code;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getProduct_code() {
		return product_code;
	}

	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}

	public double getPeriod_prem() {
		return period_prem;
	}

	public void setPeriod_prem(double period_prem) {
		this.period_prem = period_prem;
	}

	public double getNormal_prem() {
		return normal_prem;
	}

	public void setNormal_prem(double normal_prem) {
		this.normal_prem = normal_prem;
	}

	public double getCommision_rate() {
		return commision_rate;
	}

	public void setCommision_rate(double commision_rate) {
		this.commision_rate = commision_rate;
	}

	public double getCommision() {
		return commision;
	}

	public void setCommision(double commision) {
		this.commision = commision;
	}

	/**
	 * The stored Date object itself is returned, not a copy.
	 */
	public Date getAccept_date() {
		return accept_date;
	}

	public void setAccept_date(Date accept_date) {
		this.accept_date = accept_date;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getApplicant_id() {
		return applicant_id;
	}

	public void setApplicant_id(String applicant_id) {
		this.applicant_id = applicant_id;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	

}
