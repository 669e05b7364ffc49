/*
 * One row ready for display: product number, code and name, reallo_date, two amounts already held
 * as text, a year and the notice id. Every accessor passes its value through unchanged.
 */
package com.lanvibex.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One dividend row as the dividend screen shows it (amounts as text) with its notice id.
 */
public class DividendResultInfo implements Serializable
{
	/**
	 * Kept fixed so saved or sent rows still read back after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String product_num;
	private String product_code;
	private String product_name;
	/**
	 * The getter returns the stored Date itself, not a copy, so changing the returned Date changes
	 * this row.
	 */
	private Date reallo_date;
	/**
	 * Held as text, so the screen shows it as given; sums or comparisons need parsing first.
	 */
	private String amount_11;
	private String amount_14;
	/**
	 * An int, so it reads as 0 when never set.
	 */
	private int year;
	private String annualDividendId;

	public String getProduct_num()
	{
		return product_num;
	}

	public void setProduct_num(String product_num)
	{
		this.product_num = product_num;
	}

	public String getProduct_code()
	{
		return product_code;
	}

	public void setProduct_code(String product_code)
	{
		this.product_code = product_code;
	}

	public String getProduct_name()
	{
		return product_name;
	}

	public void setProduct_name(String product_name)
	{
		this.product_name = product_name;
	}

	public Date getReallo_date()
	{
		return reallo_date;
	}

	public void setReallo_date(Date reallo_date)
	{
		this.reallo_date = reallo_date;
	}

	public String getAmount_11()
	{
		return amount_11;
	}

	public void setAmount_11(String amount_11)
	{
		this.amount_11 = amount_11;
	}

	public String getAmount_14()
	{
		return amount_14;
	}

	public void setAmount_14(String amount_14)
	{
		this.amount_14 = amount_14;
	}

	public int getYear()
	{
		return year;
	}

	public void setYear(int year)
	{
		this.year = year;
	}

	public String getAnnualDividendId()
	{
		return annualDividendId;
	}

	public void setAnnualDividendId(String annualDividendId)
	{
		this.annualDividendId = annualDividendId;
	}
}
