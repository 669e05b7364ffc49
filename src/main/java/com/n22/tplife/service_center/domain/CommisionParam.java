/*
 * Carries the search inputs for a commission query: an agent code, a year and a month as strings,
 * a page number, and policy code and customer name values.
 */
package com.n22.tplife.service_center.domain;

public class CommisionParam{

	
	/**
	 * CARD_TYPE_CID(使用屏蔽号)
	 */
	private String agent_code;
	
	/**
	 * 佣金份额年
	 */
	private String commiYear;
	/**
	 * 佣金份额月
	 */
	private String commiMonth;
	/**
	 * 当前页
	 */
	private int page;
	/**
	 * 保单编号
	 */
	private String policy_code="";
	/**
	 * 投保人
	 */
	private String customerName="";
	public String getAgent_code() {
		return agent_code;
	}
	public void setAgent_code(String agent_code) {
		this.agent_code = agent_code;
	}

	public String getCommiYear() {
		return commiYear;
	}
	public void setCommiYear(String commiYear) {
		this.commiYear = commiYear;
	}
	public String getCommiMonth() {
		return commiMonth;
	}
	public void setCommiMonth(String commiMonth) {
		this.commiMonth = commiMonth;
	}
	/**
	 * page is an int and reads 0 when never set.
	 */
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	/**
	 * policy_code and customerName start as empty strings rather than null, so their getters
	 * return "" until set.
	 */
	public String getPolicy_code() {
		return policy_code;
	}
	public void setPolicy_code(String policy_code) {
		this.policy_code = policy_code;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	
	
	
	
}
