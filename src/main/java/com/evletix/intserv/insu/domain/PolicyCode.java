/*
 * Holds a one-time verification code tied to a policy and phone number, plus static builders for
 * the SMS texts that carry such a code. generateCode draws four digits through genRandomNum and
 * stores them with setCode before returning, so a later getCode gives the same value. The three
 * message builders are static and share no state with an instance or with each other.
 */
package com.evletix.intserv.insu.domain;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class PolicyCode {

	/** 保单号 */
	private String policyId;
	/** 电话号 */
	private String phone;
	/** 验证码类型 */
	private String codeType;
	/** 验证码 */
	private String code;
	/** 创建时间 */
	private java.util.Date createDate;
	/** 状态 */
	private String status;

	/** 验证码Id */
	private String policyCodeId;

	public String generateCode(){

		// Four digits give 10000 possible codes, and because the result is a String, leading zeros
		// are kept, for example 0427.
		String code = this.genRandomNum(4);
		this.setCode(code);
		return code;
	}

	// 生成指定位数的数字
	public String genRandomNum(int pwd_len) {
		int i; // 生成的随机数
		int count = 0; // 生成的密码的长度
		char[] str = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

		StringBuffer pwd = new StringBuffer("");
		// A new SecureRandom is created on each call, so nothing carries over between calls.
		Random r = new SecureRandom();
		// Loops until pwd_len digits have been appended; a pwd_len of zero or less skips the loop
		// and returns an empty string.
		while (count < pwd_len) {
			// 生成随机数，取绝对值，防止生成负数，

			i = Math.abs(r.nextInt(str.length)); // 生成的数最大为10-1

			if (i >= 0 && i < str.length) {
				pwd.append(str[i]);
				count++;
			}
		}

		return pwd.toString();
	}

	public String getPolicyCodeId() {
		return policyCodeId;
	}

	public void setPolicyCodeId(String policyCodeId) {
		this.policyCodeId = policyCodeId;
	}

	public String getPolicyId() {
		return policyId;
	}
	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getCodeType() {
		return codeType;
	}
	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public java.util.Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(java.util.Date createDate) {
		this.createDate = createDate;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * 获取确认信
	 */
	public static String getConfirmMessage(String holder,String Insured,double amount,String code){
		// The ##.00 pattern always prints two fraction digits and forces no integer digit, so
		// 1234.5 becomes 1234.50 and 0.5 becomes .50; both other builders use the same pattern.
		DecimalFormat df1 = new DecimalFormat("##.00");
		String confirmMess = "";

		    confirmMess = "您的投保信息为：" + "投保人"
			     + holder + "，被保人" + Insured
			     + "，保费" + df1.format(amount) + "，验证密码" + code + "，如确认投保，请输入验证码。";

		return (confirmMess);
	}

	/**
	 * 获取投保单转账短信
	 */
	public static String getAccountMessage(String appNO,String accountName,String endNo,double amout,String code){
		DecimalFormat df1 = new DecimalFormat("##.00");
		String confirmMess = "";
		confirmMess = "投保单号：" + appNO + "，账户名" + accountName + "，账户尾号" + endNo + "，转账金额" + df1.format(amout) + "，验证密码" + code + "。";
     	return (confirmMess);
	}

	/**
	 * 获取转账成功短信
	 * @param accountName  //帐号名称
	 * @param endNo  //帐号尾号
	 * @param amount //转账金额
	 * @param date //成功日期
	 */
	public static String getAccountSucessMessage(String accountName,String endNo,double amount,Date date){
		DecimalFormat df1 = new DecimalFormat("##.00");
		// The date is rendered as year-month-day in the JVM's default time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String strDate=format.format(date);
		String msg = "尊敬的客户，转账操作成功！账户姓名：" + accountName + "，账户尾号" + endNo + "，转账金额：" + df1.format(amount) + "，转账成功日期" + strDate + "。请如实填写客户确认单，我们将尽快发放您的保单。";
		return msg;
	}

}
