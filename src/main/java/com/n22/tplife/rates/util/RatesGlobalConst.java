/*
 * String codes shared by rate export: calculation types compared with a product's amount
 * description, product fetch modes, and the rank flag stored on each RatesDetail.
 */
package com.n22.tplife.rates.util;

/**
 * 费率产品导出模块常量池
 */
public class RatesGlobalConst {
	//产品定额时的计算方式2，定期时 1，档次时 3
	public static final String CALCULATE_TYPE_AMOUNT = "2";
	public static final String CALCULATE_TYPE_NUM = "1";
	public static final String CALCULATE_TYPE_RANK = "3";
	
	//获取产品的方式
	public static final String GETPRODUCTSTYPE_ALLBYSELL = "1";
	public static final String GETPRODUCTSTYPE_FULL = "2";
	
	//档次 HasRank
	public static final String HAS_RANK = "1";
	public static final String HAS_NOT_RANK = "0";
}
