package com.evletix.intserv.insu.ipad.model.customer;

/**
 * 客户地址
 */

public class CustomerAddress {

	public String provinceCode;//省

	public String cityCode;//市

	public String countyCode;//区

	public String address;

	public String zipCode;//邮编

	/**
	 * Defaults to 0, the household-registration type, when never assigned.
	 */
	public int addressType; //住所类型0户籍（不用填省市）1住宅（都要填）2办公（都要填）
}
