/*
 * Holds one monthly row of accepted-policy totals: the month string, the period and standard
 * premium sums, and a policy count, read and written only through plain getters and setters.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;

public class AcceptInsurance implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * 空格为YYYY-MM
	 */
	private String month;
	/**
	 * 期间保费合计
	 */
	private double period_prem;
	/**
	 * 标准保费合计
	 */
	private double normal_prem;
	
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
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
	/**
	 * The count field these accessors use is declared after them, below the setter; it starts at 0
	 * until set.
	 */
	public int getNormal_prem_count() {
		return normal_prem_count;
	}
	public void setNormal_prem_count(int normal_prem_count) {
		this.normal_prem_count = normal_prem_count;
	}
	/** 总件数 */
	private int normal_prem_count;
	
	
}
