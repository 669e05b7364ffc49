/*
 * Holds one dividend row for a policy product: the policy, the product code, name and number, the
 * year it belongs to, two account-value totals split by payment mode, and an anniversary date.
 * Javadoc marks each of these fields as a Hibernate property.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;
import java.util.Date;

public class Dividend implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
     * 保单号
     * @hibernate.property
     */
    private String policy_code;
    /**
     * 险种代码
     * @hibernate.property
     */
    private String product_code;
    /**
     * 险种名称
     * @hibernate.property
     */
    private String product_name;
    /**
     * 险种编号
     * @hibernate.property
     */
    private String product_num;
    /**
     * 所属年份
     * @hibernate.property
     */
    private int date_year;
    /**
     * 11. 期缴 红利的 账户价值合计  如果为投连性质的产品，则此金额为产品中的历年期交红利账户价值
     * @hibernate.property
     */
    private double amount_11;
    /**
     * 14、趸交  红利的 账户价值合计 如果为投连性质的产品，则此金额为产品中的历年趸交红利账户价值
     * @hibernate.property
     */
    private double amount_14;
    /**
     * 7.各年度周年日时点
     * @hibernate.property
     */
    private Date reallo_date;
  
	/**
	 * date_year is an int, so an unset year reads as 0 rather than null.
	 */
	public int getDate_year() {
		return date_year;
	}
	public void setDate_year(int date_year) {
		this.date_year = date_year;
	}
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public String getPolicy_code() {
		return policy_code;
	}
	public void setPolicy_code(String policy_code) {
		this.policy_code = policy_code;
	}
	public String getProduct_code() {
		return product_code;
	}
	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}
	public String getProduct_num() {
		return product_num;
	}
	public void setProduct_num(String product_num) {
		this.product_num = product_num;
	}

	/**
	 * amount_11 and amount_14 are separate totals for the regular-payment and single-payment
	 * dividend accounts; nothing here adds them together.
	 */
	public double getAmount_11() {
		return amount_11;
	}
	public void setAmount_11(double amount_11) {
		this.amount_11 = amount_11;
	}
	public double getAmount_14() {
		return amount_14;
	}
	public void setAmount_14(double amount_14) {
		this.amount_14 = amount_14;
	}

	/**
	 * reallo_date stays null until set, and the getter hands back the stored Date object itself.
	 */
	public Date getReallo_date() {
		return reallo_date;
	}
	public void setReallo_date(Date reallo_date) {
		this.reallo_date = reallo_date;
	}
	
}
