/*
 * Holds one account linked to a policy: a paying side and a receiving side, each with bank code,
 * account name, account number and id type and number, plus status, validity dates, fee, payment
 * style and outcome. Every field is reached only through its own getter and setter, with no checks
 * or derived values, so any rule on these values is left to callers.
 */
package com.evletix.intserv.insu.domain;

import java.util.Date;

public class AccountInfo {
	private String accountId;
	private String status;//账号的状态 N 无效  Y 有效  审核中
	/**
	 * Date fields are stored and returned by reference, so changing a Date obtained from a getter
	 * changes this account too.
	 */
	private Date lastModifyTime;//修改时间
	private Date startTime;//开始时间
	private Date endTime;//截止时间
	/**
	 * Spelled cerateDate, so its bean property is cerateDate and any mapping or reflection by
	 * property name must use that spelling.
	 */
	private Date cerateDate;//建立时间
	private String policyId;
	private String policyNo;
	private String payBankCode;
    private String payBankName;
	private String payBankAccountName;
	private String payBankAccount;
    private String payBankIdType;
    private String payBankIdNo;
	private String recBankCode;
	private String recBankAccountName;
	private String recBankAccount;
	/**
	 * Boxed Double, so an unset fee reads as null rather than 0, and unboxing it into a double
	 * without a null check throws NullPointerException.
	 */
	private Double payFee;
    private String recBankIdType;
    private String recBankIdNo;
	private String payStyle;
	/**
	 * Plain String that only callers set; no method here derives it from the other fields.
	 */
	private String dealResult;
	
	/**
	 * Primitive long, so it reads 0 until setTime is called, and an explicit 0 cannot be told
	 * apart from an unset value.
	 */
	private long time;
	

	
    public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public String getRecBankName() {
		return recBankName;
	}
	public void setRecBankName(String recBankName) {
		this.recBankName = recBankName;
	}
	/**
	 * Declared beside its accessors rather than with the other receiving-side fields; field order
	 * does not change behavior.
	 */
	private String recBankName;

    public String getAgentCode() {
		return agentCode;
	}
	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}
	/**
	 * Like recBankName, a plain String that reads null until it is set.
	 */
	private String agentCode;

    public String getPayBankName() {
        return payBankName;
    }

    public void setPayBankName(String payBankName) {
        this.payBankName = payBankName;
    }

    public String getPayBankIdType() {
        return payBankIdType;
    }

    public void setPayBankIdType(String payBankIdType) {
        this.payBankIdType = payBankIdType;
    }

    public String getPayBankIdNo() {
        return payBankIdNo;
    }

    public void setPayBankIdNo(String payBankIdNo) {
        this.payBankIdNo = payBankIdNo;
    }

    public String getRecBankIdType() {
        return recBankIdType;
    }

    public void setRecBankIdType(String recBankIdType) {
        this.recBankIdType = recBankIdType;
    }

    public String getRecBankIdNo() {
        return recBankIdNo;
    }

    public void setRecBankIdNo(String recBankIdNo) {
        this.recBankIdNo = recBankIdNo;
    }



	public String getPolicyNo() {
		return policyNo;
	}
	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

    public String getAccountId() {
		return accountId;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}


	public String getPolicyId() {
		return policyId;
	}
	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
	public String getPayBankCode() {
		return payBankCode;
	}
	public void setPayBankCode(String payBankCode) {
		this.payBankCode = payBankCode;
	}
	public String getPayBankAccountName() {
		return payBankAccountName;
	}
	public void setPayBankAccountName(String payBankAccountName) {
		this.payBankAccountName = payBankAccountName;
	}
	public String getPayBankAccount() {
		return payBankAccount;
	}
	public void setPayBankAccount(String payBankAccount) {
		this.payBankAccount = payBankAccount;
	}
	public Double getPayFee() {
		return payFee;
	}
	public void setPayFee(Double payFee) {
		this.payFee = payFee;
	}
	public String getRecBankCode() {
		return recBankCode;
	}
	public void setRecBankCode(String recBankCode) {
		this.recBankCode = recBankCode;
	}
	public String getRecBankAccountName() {
		return recBankAccountName;
	}
	public void setRecBankAccountName(String recBankAccountName) {
		this.recBankAccountName = recBankAccountName;
	}
	public String getRecBankAccount() {
		return recBankAccount;
	}
	public void setRecBankAccount(String recBankAccount) {
		this.recBankAccount = recBankAccount;
	}
	public Date getCerateDate() {
		return cerateDate;
	}
	public void setCerateDate(Date cerateDate) {
		this.cerateDate = cerateDate;
	}
	public Date getStartTime() {
		return startTime;
	}
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	public Date getLastModifyTime() {
		return lastModifyTime;
	}
	public void setLastModifyTime(Date lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getPayStyle() {
		return payStyle;
	}
	public void setPayStyle(String payStyle) {
		this.payStyle = payStyle;
	}
	
	public String getDealResult() {
		return dealResult;
	}
	public void setDealResult(String dealResult) {
		this.dealResult = dealResult;
	}


}
