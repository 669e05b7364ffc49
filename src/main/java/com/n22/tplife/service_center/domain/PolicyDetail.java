/*
 * Serializable detail view of one policy. It holds the application and policy codes, dates,
 * liability and policy states, payment state and method, several premium figures, and bank and fee
 * fields. It also holds service and management type names, the agent and customer, and the last
 * updater and time. Each field has a plain getter and setter. No value is computed from another,
 * and nothing checks the fields against each other.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * @description: 保单详情
 * 
 */
public class PolicyDetail implements Serializable {

	/**
	 * Explicit serialization version, so Java does not compute one from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * applyCode and policyCode are independent strings, and nothing requires both or links them.
	 */
	private String applyCode;

	// 保单号
	private String policyCode;

	// 申请日期
	private Date applyDate;

	// 保单责任状态
	private int liabilityState;

	// 保单状态
	private String policyState;

	// 缴费状态
	private String payState;

	// 是否有屏蔽权限
	private String holdProp;
	// 是否为关注件及高档
	private String isHighPolicy;
	// 缴费方式
	private String payWayName;
	// 交费形态
	private String payNextName;


	/**
	 * The validate, accept and end dates are null until set, and no order between them is checked.
	 */
	private Date validateDate;

	private Date acceptDate;

	private Date endDate;

	// 保单年度
	private int policyYear;
	// 投保期
	private int policyPeriod;
	// 首期标准期交保费
	private double normalPrem;

	/**
	 * weakPrem and jobPrem are primitive doubles that default to 0.0. periodPrem is not derived
	 * from normalPrem plus these, so each must be supplied.
	 */
	private double weakPrem;

	private double jobPrem;
	// 期交保费
	private double periodPrem;

	/**
	 * balancePrem is also 0.0 when unset, which looks the same as a real zero balance.
	 */
	private double balancePrem;
	// 收费方式
	private String addressFee;

	/**
	 * zipLink is kept as a raw string, with no format check.
	 */
	private String zipLink;
	// 银行账号
	private String bankAccount;
	// 银行名称
	private String bankName;
	// 客户服务类型
	private String serviceTypeName;
	// 保单管理类型
	private String overdueManageName;
	// 卡单管理类型
	private String overManageName;
	// 转帐指示类型
	private String assumpsit;

	/**
	 * agentCode and agentName are set separately, and nothing keeps the name matched to the code.
	 */
	private String agentCode;

	private String agentName;
	
	/**
	 * customerName and firstName are independent, and neither is built from the other.
	 */
	private String customerName;

	private String firstName;
	
	/**
	 * updateName and updateTime change only through their setters. Other setters do not stamp
	 * them.
	 */
	private String updateName;
	
	private Date updateTime;

	public String getApplyCode() {
		return applyCode;
	}

	public void setApplyCode(String applyCode) {
		this.applyCode = applyCode;
	}

	public String getPolicyCode() {
		return policyCode;
	}

	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}

	public Date getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(Date applyDate) {
		this.applyDate = applyDate;
	}

	/**
	 * The liability state is an int while policyState is a String. It defaults to 0 when unset, so
	 * a real state 0 cannot be told apart from no value.
	 */
	public int getLiabilityState() {
		return liabilityState;
	}

	public void setLiabilityState(int liabilityState) {
		this.liabilityState = liabilityState;
	}

	public String getPolicyState() {
		return policyState;
	}

	public void setPolicyState(String policyState) {
		this.policyState = policyState;
	}

	public String getPayState() {
		return payState;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}

	/**
	 * holdProp and isHighPolicy are Strings, not booleans, and are passed through as given.
	 */
	public String getHoldProp() {
		return holdProp;
	}

	public void setHoldProp(String holdProp) {
		this.holdProp = holdProp;
	}

	public String getIsHighPolicy() {
		return isHighPolicy;
	}

	public void setIsHighPolicy(String isHighPolicy) {
		this.isHighPolicy = isHighPolicy;
	}

	public String getPayWayName() {
		return payWayName;
	}

	public void setPayWayName(String payWayName) {
		this.payWayName = payWayName;
	}

	public String getPayNextName() {
		return payNextName;
	}

	public void setPayNextName(String payNextName) {
		this.payNextName = payNextName;
	}

	public Date getValidateDate() {
		return validateDate;
	}

	public void setValidateDate(Date validateDate) {
		this.validateDate = validateDate;
	}

	public Date getAcceptDate() {
		return acceptDate;
	}

	public void setAcceptDate(Date acceptDate) {
		this.acceptDate = acceptDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * The policy year and period are ints that are 0 until set. Neither is computed from the
	 * dates.
	 */
	public int getPolicyYear() {
		return policyYear;
	}

	public void setPolicyYear(int policyYear) {
		this.policyYear = policyYear;
	}

	public int getPolicyPeriod() {
		return policyPeriod;
	}

	public void setPolicyPeriod(int policyPeriod) {
		this.policyPeriod = policyPeriod;
	}

	public double getNormalPrem() {
		return normalPrem;
	}

	public void setNormalPrem(double normalPrem) {
		this.normalPrem = normalPrem;
	}

	public double getWeakPrem() {
		return weakPrem;
	}

	public void setWeakPrem(double weakPrem) {
		this.weakPrem = weakPrem;
	}

	public double getJobPrem() {
		return jobPrem;
	}

	public void setJobPrem(double jobPrem) {
		this.jobPrem = jobPrem;
	}

	public double getPeriodPrem() {
		return periodPrem;
	}

	public void setPeriodPrem(double periodPrem) {
		this.periodPrem = periodPrem;
	}

	public double getBalancePrem() {
		return balancePrem;
	}

	public void setBalancePrem(double balancePrem) {
		this.balancePrem = balancePrem;
	}

	public String getAddressFee() {
		return addressFee;
	}

	public void setAddressFee(String addressFee) {
		this.addressFee = addressFee;
	}

	public String getZipLink() {
		return zipLink;
	}

	public void setZipLink(String zipLink) {
		this.zipLink = zipLink;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	/**
	 * The bank account is a plain String, and no format or length is checked.
	 */
	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getServiceTypeName() {
		return serviceTypeName;
	}

	public void setServiceTypeName(String serviceTypeName) {
		this.serviceTypeName = serviceTypeName;
	}

	public String getOverdueManageName() {
		return overdueManageName;
	}

	public void setOverdueManageName(String overdueManageName) {
		this.overdueManageName = overdueManageName;
	}

	public String getOverManageName() {
		return overManageName;
	}

	public void setOverManageName(String overManageName) {
		this.overManageName = overManageName;
	}

	public String getAssumpsit() {
		return assumpsit;
	}

	public void setAssumpsit(String assumpsit) {
		this.assumpsit = assumpsit;
	}

	public String getAgentCode() {
		return agentCode;
	}

	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * The getter returns the stored Date itself, so changes made by callers show up here.
	 */
	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateName() {
		return updateName;
	}

	public void setUpdateName(String updateName) {
		this.updateName = updateName;
	}
	
}
