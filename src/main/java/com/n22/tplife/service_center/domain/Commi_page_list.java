/*
 * Holds one page of agent commission rows plus a running total. addCommissionInfo appends a row to
 * list and folds it into total through CommissionInfo.addCommissionInfo. The year, month, policy
 * code and customer name strings are plain fields set by the caller.
 */
package com.n22.tplife.service_center.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务员佣金分页共用数据
 */
public class Commi_page_list{
	
	/**
	 * Both list and total are created here, so addCommissionInfo works on a fresh object without
	 * any setter call first.
	 */
	public Commi_page_list(){
		list = new ArrayList();
		total = new CommissionInfo();
	}
	
	/**
	 * 总计
	 */
	private CommissionInfo total;

	
	public CommissionInfo getTotal() {
		return total;
	}
	/**
	 * 当前月份
	 */
	private String nowmonth;
	/**
	 * 保单编号
	 */
	private String policy_code;
	/**
	 * 投保人
	 */
	private String customerName;
	
	private List list;
	
	/**
	 * 当前年份
	 */
	private String nowyear;
	
	public String getNowmonth() {
		return nowmonth;
	}
	public void setNowmonth(String nowmonth) {
		this.nowmonth = nowmonth;
	}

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
	public List getList() {
		return list;
	}
	public void setList(List list) {
		this.list = list;
	}
	public String getNowyear() {
		return nowyear;
	}
	public void setNowyear(String nowyear) {
		this.nowyear = nowyear;
	}
	
	public void addCommissionInfo(CommissionInfo c){
		list.add(c);
		total.addCommissionInfo(c);
	}
}
