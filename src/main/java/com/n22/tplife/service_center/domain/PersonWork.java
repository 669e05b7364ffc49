/*
 * Serializable holder for one customer's work details: company, job1, job description, company
 * address and zip, and tel3. These are keyed by customerId, and each field sits behind a plain
 * getter and setter.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;

/**
 * 
 * @description:个人工作信息
 *
 */
public class PersonWork implements Serializable {

	/**
	 * Explicit serialization version, so Java does not compute one from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	// 客户ID
	private String customerId;
	// 公司
	private String jobCom;
	// 主要职责
	private String job1;
	// 职业描述
	private String jobDesc;
	// 公司地址
	private String jobAddress;
	// 公司地址邮政编码
	private String jobZip;
	// 公司电话
	private String tel3;

	/**
	 * customerId is the only tie back to a customer, and it is a bare string with no object
	 * reference.
	 */
	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getJobCom() {
		return jobCom;
	}

	public void setJobCom(String jobCom) {
		this.jobCom = jobCom;
	}

	public String getJob1() {
		return job1;
	}

	public void setJob1(String job1) {
		this.job1 = job1;
	}

	public String getJobDesc() {
		return jobDesc;
	}

	public void setJobDesc(String jobDesc) {
		this.jobDesc = jobDesc;
	}

	public String getJobAddress() {
		return jobAddress;
	}

	public void setJobAddress(String jobAddress) {
		this.jobAddress = jobAddress;
	}

	/**
	 * The zip and phone values are Strings, so leading zeros and separators survive as given.
	 */
	public String getJobZip() {
		return jobZip;
	}

	public void setJobZip(String jobZip) {
		this.jobZip = jobZip;
	}

	public String getTel3() {
		return tel3;
	}

	public void setTel3(String tel3) {
		this.tel3 = tel3;
	}

}
