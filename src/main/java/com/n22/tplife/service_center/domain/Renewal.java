/*
 * Mutable record read and written through getter and setter pairs, and it does not implement
 * Serializable. Most setters store the value as given, but the fee status setter turns raw status
 * text into one of two labels, so getFee_status never returns the caller's original string. Date
 * values are kept as the same references that were passed in.
 */
package com.n22.tplife.service_center.domain;

import java.util.Date;

public class Renewal {

    private String policy_Code;
    private String real_Name;
    private String customer_Id;
    private Date apply_Date;
    private Date due_Time;
    /**
     * Held as a String, while the other time fields are Date, so no date arithmetic or formatting
     * applies to it here.
     */
    private String overdue_time;
    /**
     * These premium doubles read 0.0 when never set.
     */
    private double period_Prem;
    private double advance_Prem;
    private double dividend_Prem;
    private Date accept_date;
    private String sort_rule;
    private String fee_status;
	private String genderName;
	private String ageName;
    
    
    public String getOverdue_time() {
		return overdue_time;
	}
	public void setOverdue_time(String overdue_time) {
		this.overdue_time = overdue_time;
	}
	public Date getAccept_date() {
		return accept_date;
	}
	public void setAccept_date(Date accept_date) {
		this.accept_date = accept_date;
	}
	public String getSort_rule() {
		return sort_rule;
	}
	public void setSort_rule(String sort_rule) {
		this.sort_rule = sort_rule;
	}
     
    public String getFee_status() {
		return fee_status;
	}
	/**
	 * Maps the input to one of two labels. Any of the three literals yields "已缴"; everything else
	 * yields "未缴". For example, "取消" gives "已缴", while null or "" gives "未缴". equals is called on
	 * each literal, so null input takes the else branch instead of throwing.
	 */
	public void setFee_status(String fee_status) {
		if("付款确认".equals(fee_status) || "取消".equals(fee_status) || "费用已付".equals(fee_status)){
			this.fee_status = "已缴";
		}else{
			this.fee_status = "未缴";
		}
		
	}

	public String getReal_Name() {
		return real_Name;
	}
	public void setReal_Name(String real_Name) {
		this.real_Name = real_Name;
	}
	public String getCustomer_Id() {
		return customer_Id;
	}
	public void setCustomer_Id(String customer_Id) {
		this.customer_Id = customer_Id;
	}
	public String getPolicy_Code() {
		return policy_Code;
	}
	public void setPolicy_Code(String policy_Code) {
		this.policy_Code = policy_Code;
	}
	public Date getApply_Date() {
		return apply_Date;
	}
	public void setApply_Date(Date apply_Date) {
		this.apply_Date = apply_Date;
	}
	public Date getDue_Time() {
		return due_Time;
	}
	public void setDue_Time(Date due_Time) {
		this.due_Time = due_Time;
	}
	public double getPeriod_Prem() {
		return period_Prem;
	}
	public void setPeriod_Prem(double period_Prem) {
		this.period_Prem = period_Prem;
	}
	public double getAdvance_Prem() {
		return advance_Prem;
	}
	public void setAdvance_Prem(double advance_Prem) {
		this.advance_Prem = advance_Prem;
	}
	public double getDividend_Prem() {
		return dividend_Prem;
	}
	public void setDividend_Prem(double dividend_Prem) {
		this.dividend_Prem = dividend_Prem;
	}
	public String getGenderName() {
		return genderName;
	}
	public void setGenderName(String genderName) {
		this.genderName = genderName;
	}
	public String getAgeName() {
		return ageName;
	}
	public void setAgeName(String ageName) {
		this.ageName = ageName;
	}
    
    
    
    
    
}
