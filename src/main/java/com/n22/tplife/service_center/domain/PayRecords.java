/*
 * Serializable holder for one payment line of a policy: policy and receipt codes, type and status
 * names, an amount and a check-in time, each behind a plain getter and setter.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;
import java.util.Date;

public class PayRecords implements Serializable {

	private static final long serialVersionUID = 1L;

	private String policyCode;
	private String receiptCode;
	private String typeName;
	private String feeStatusName;
	/**
	 * The amount is a primitive double that is 0.0 until set, so an unset fee cannot be told apart
	 * from a zero fee.
	 */
	private double feeAmount;
	/**
	 * Null until set. The getter returns the stored Date itself.
	 */
	private Date checkEnterTime;

	public String getPolicyCode() {
		return policyCode;
	}

	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}

	public String getReceiptCode() {
		return receiptCode;
	}

	public void setReceiptCode(String receiptCode) {
		this.receiptCode = receiptCode;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getFeeStatusName() {
		return feeStatusName;
	}

	public void setFeeStatusName(String feeStatusName) {
		this.feeStatusName = feeStatusName;
	}

	public double getFeeAmount() {
		return feeAmount;
	}

	public void setFeeAmount(double feeAmount) {
		this.feeAmount = feeAmount;
	}

	public Date getCheckEnterTime() {
		return checkEnterTime;
	}

	public void setCheckEnterTime(Date checkEnterTime) {
		this.checkEnterTime = checkEnterTime;
	}

}
