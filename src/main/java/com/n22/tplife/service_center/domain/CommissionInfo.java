/*
 * Holds one month of agent commission figures: first-year and renewal amounts, their total before
 * and after a discount, and tax-related amounts. Javadoc tags name a Hibernate mapping to a
 * summary table. addCommissionInfo lets one instance act as an accumulator, as Commi_page_list
 * does for its total row.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;

/**
 * @component com.n22.tplife.service_center.dao.CommissionDaoImpl
 * @hibernate.class table = "T_V_PAYM_COMMI_SUM"
 */
public class CommissionInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * 年份
	 */
	private String year;
	/**
	 * 月份
	 */
	private String month;
	/**
	 * 月份
	 */
	private String yearMonth;
	
	/**
	 * 首续年总和
	 */
	private double money;
	/**
	 * 打折之前的首续年
	 */
	private double before_money;
	/**
	 * 打折之前的首续年-money
	 */
	private double deduct_money;
	/**
	 * 首年度
	 */
	private double fyc;
	/**
	 * 续年度
	 */
	private double ryc;
	/**
	 * 扣税前佣金金额(收件)
	 */
	private double moneyBeforeTax;
	/**
	 * ? 企业所得税
	 */
	private double tax ;
	/**
	 * 扣税后佣金金额(发件)
	 */
	private double awardStand;
	/**
	 * 累计支付销售缴税 
	 */
	private double salesTax;

	/**
	 * yearMonth is a separate string from year and month; nothing here keeps the three in step.
	 */
	public String getYearMonth() {
		return yearMonth;
	}

	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}

	public double getFyc() {
		return fyc;
	}

	public void setFyc(double fyc) {
		this.fyc = fyc;
	}

	public double getRyc() {
		return ryc;
	}

	public void setRyc(double ryc) {
		this.ryc = ryc;
	}

	/**
	 * The before-tax, tax, after-tax and sales-tax amounts are independent fields; none is
	 * computed from another here.
	 */
	public double getMoneyBeforeTax() {
		return moneyBeforeTax;
	}

	public void setMoneyBeforeTax(double moneyBeforeTax) {
		this.moneyBeforeTax = moneyBeforeTax;
	}

	public double getTax() {
		return tax;
	}

	public void setTax(double tax) {
		this.tax = tax;
	}

	public double getAwardStand() {
		return awardStand;
	}

	public void setAwardStand(double awardStand) {
		this.awardStand = awardStand;
	}

	public double getSalesTax() {
		return salesTax;
	}

	public void setSalesTax(double salesTax) {
		this.salesTax = salesTax;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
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

	public double getBefore_money() {
		return before_money;
	}

	public void setBefore_money(double before_money) {
		this.before_money = before_money;
	}

	public double getDeduct_money() {
		return deduct_money;
	}

	public void setDeduct_money(double deduct_money) {
		this.deduct_money = deduct_money;
	}
	
	/**
	 * 将c里的值加到自身
	 * @param c
	 */
	public void addCommissionInfo(CommissionInfo c){
		// Only fyc, ryc, money, before_money and deduct_money are summed; year, month, yearMonth,
		// moneyBeforeTax, tax, awardStand and salesTax keep this object's values. With fyc 100
		// here and 20 in the argument, fyc becomes 120; a null argument throws
		// NullPointerException.
		this.fyc += c.getFyc();
		this.ryc += c.getRyc();
		this.money += c.getMoney();
		this.before_money += c.getBefore_money();
		this.deduct_money += c.getDeduct_money();
	}
	
}
