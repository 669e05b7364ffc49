/*
 * Holds one beneficiary entry of a policy: identity fields, a share ratio, a sequence number, a
 * relation and two dates. Besides plain accessors it offers string views of both dates, which give
 * an empty string when the date is unset and otherwise format it through DateTool.
 */
package com.evletix.intserv.insu.domain;

import com.evletix.einsu.util.DateTool;

import java.util.Date;

public class Benifit {
    private String benifitId;
    private String userName;
    private String insuredId;
    private String policyId;
    /**
     * Primitive double that reads 0.0 until set; nothing in this class checks its range.
     */
    private double ratio;
    private int seq;
    private String relation;
    private String gender;
    private String idNo;
    /**
     * Spelled bithday, so its bean property is bithday while the formatted view is exposed as
     * strBirthday.
     */
    private Date bithday;
    private Date idValidDate;
    private String idType;
    private String explainText;
   

    public String getExplainText() {
		return explainText;
	}

	public void setExplainText(String explainText) {
		this.explainText = explainText;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getBenifitId() {
        return benifitId;
    }

    public void setBenifitId(String benifitId) {
        this.benifitId = benifitId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getInsuredId() {
        return insuredId;
    }

    public void setInsuredId(String insuredId) {
        this.insuredId = insuredId;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public Date getBithday() {
        return bithday;
    }

    public void setBithday(Date bithday) {
        this.bithday = bithday;
    }


    public Date getIdValidDate() {
        return idValidDate;
    }

    public void setIdValidDate(Date idValidDate) {
        this.idValidDate = idValidDate;
    }

    /**
     * Returns an empty string rather than null for a missing birthday, so the result can go
     * straight into text; DateTool.getInit() runs before each format call, as it does in
     * getStrIdValidDate.
     */
    public String getStrBirthday() {
        if (bithday==null) {
            return "";
        }
        DateTool.getInit();
        return DateTool.DateToStringYMD(bithday);
    }
    public String getStrIdValidDate() {
        if (idValidDate==null) {
            return "";
        }
        DateTool.getInit();
        return DateTool.DateToStringYMD(idValidDate);
    }
}
