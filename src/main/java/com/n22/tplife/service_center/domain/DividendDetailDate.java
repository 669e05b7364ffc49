/*
 * Groups dividend data by year for paging. It holds a year, a per-year product count, a raw list
 * of that year's rows, a PDF flag, the policy code, an item id, the policy year and a date for
 * comparing the same product. It has only accessors, so callers fill dateList and set the count
 * themselves.
 */
package com.n22.tplife.service_center.domain;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DividendDetailDate {
	private static final long serialVersionUID = 1L;
	/**
	 * 分红--用于分页
	 * 只记录年数。额外查询信息详述
	 */
	private int  year;
	/**
	 *  统计每年的保险productCount保险产品数 
	 */
	private int dividend_product_count=0;
	/**
	 * 每年的具体数据
	 */
	private List dateList=new  ArrayList();
	/**
	 * 是否pdf
	 */
	private boolean isPdf;
	
	/**
	 * 保单编号
	 */
	private String policyCode;
	/**
	 * 额外用于关联的zx_id
	 */
	private String itemId;
	
	/**
	 * 用于比较同保险品种，比较时间节点
	 */
	private Date reallo_date;
	
	public int getYear() {
		return year;
	}
	public void setYear(int year) {
		this.year = year;
	}
	public Date getReallo_date() {
		return reallo_date;
	}
	public void setReallo_date(Date reallo_date) {
		this.reallo_date = reallo_date;
	}

	public int getDividend_product_count() {
		return dividend_product_count;
	}
	public void setDividend_product_count(int dividend_product_count) {
		this.dividend_product_count = dividend_product_count;
	}

	/**
	 * dateList starts as an empty ArrayList, so getDateList returns non-null until setDateList
	 * passes null.
	 */
	public List getDateList() {
		return dateList;
	}
	public void setDateList(List dateList) {
		this.dateList = dateList;
	}
	/**
	 * Under JavaBeans naming, isPdf and setPdf expose the flag as a property called pdf, not
	 * isPdf.
	 */
	public boolean isPdf() {
		return isPdf;
	}
	public void setPdf(boolean isPdf) {
		this.isPdf = isPdf;
	}
	/**
	 * 保单年度
	 * @hibernate.property
	 *  格式：yyyy
	 */
	private int policy_year;
	public int getPolicy_year() {
		return policy_year;
	}
	public void setPolicy_year(int policy_year) {
		this.policy_year = policy_year;
	}
	public String getPolicyCode() {
		return policyCode;
	}
	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}
	public String getItemId() {
		return itemId;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	
	
	
}
