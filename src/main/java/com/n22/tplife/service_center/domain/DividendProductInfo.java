package com.n22.tplife.service_center.domain;

/**
 * The dividend of one product in one year as the dividend detail lists it (items of
 * DividendDetailDate.dateList): the Dividend bean, with its year read as year.
 */
public class DividendProductInfo extends Dividend
{
	private static final long serialVersionUID = 1L;

	public int getYear()
	{
		return getDate_year();
	}
}
