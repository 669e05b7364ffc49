/*
 * Holds one plan on a policy: ids and sequence numbers, cover and payment terms, premium and
 * amount figures, draw terms and several code-and-description pairs. Nearly every member is a
 * plain accessor; the exception is getInsuranceNum, which turns an unset zero into -1 and stores
 * it. Field and accessor names mix underscores and capitals, and JavaBeans property names follow
 * the accessor names, so mappers must use them exactly as written.
 */
package com.evletix.intserv.insu.domain;

import java.util.Date;

/**
 * 险种
 */
public class Plan {
    private String policyId;
    private String planId;
    private String coverType;
    private String coverYear;   //保险期限

    private String bind;

    /**
     * The money and amount fields are primitive doubles, so an unset value reads 0.0 and cannot be
     * told apart from an explicit zero; only insuranceNum has its zero remapped.
     */
    private double add_prem;
    private double prem;
    private double discount_prem;
    private String bonus_choice;

    private String benefit_level;
    /**
     * discount_rate is a String while discount_prem is a double, so the rate takes part in no
     * arithmetic in this class.
     */
    private String discount_rate;
    private double insurancePremium;
    private double insuranceAmount;
    private double insuranceNum;
    private String pay_ensure;
    private String pay_type;

    private String pay_period;  //缴费期间
    private String pay_year;    //缴费年限

    private String end_period;
    private String end_year;

    /**
     * Bean property names starting with two capitals keep their case: getCRG_Y yields the property
     * CRG_Y, not cRG_Y.
     */
    private String CRG_Y;       //保费年龄校验码
    private String CRG_T;       //期限校验码
    private String CRG_Code;    //页面缴费期间校验码

    private String charge_type;

    /**
     * Exposed through isRider, the boolean getter form, and false until it is set.
     */
    private boolean rider;
    private String productCode;
    private String productName;

    /**
     * A capitalised field reached through getPolicyPlanId, so the bean property is policyPlanId
     * even though the field is named PolicyPlanId.
     */
    private String PolicyPlanId;
    /**
     * parentPlanSeq and planSeq are primitive ints that read 0 until set, and nothing here links
     * one value to the other.
     */
    private int parentPlanSeq;
    private String productNum;
    private int planSeq;
    private String bbrNO;
    /**
     * Both Date fields are stored and returned by reference, so changing a returned Date changes
     * this plan.
     */
    private Date modifyDate;
    private Date inputDate;
    private String comCode;
    private String isWaiver;
    private String waiverNum;
	/**
	 * Each draw term is held as a code and a description; setting one does not update the other,
	 * so callers must set both.
	 */
	private String drawModeCode;
	private String drawModeDesc;
	
	private String drawAgeCode;
	private String drawAgeDesc;
	
	private String drawPeriodDesc;
	private String drawPeriodCode;
	
	private String CRG_Desc;
	private String chargeTypeDesc;

    /**
     * Description paired with coverYear; like the other Desc fields, it is stored independently of
     * its code.
     */
    private String coverYearDesc;

    public String getDrawModeCode() {
		return drawModeCode;
	}

	public void setDrawModeCode(String drawModeCode) {
		this.drawModeCode = drawModeCode;
	}

	public String getDrawAgeCode() {
		return drawAgeCode;
	}

	public void setDrawAgeCode(String drawAgeCode) {
		this.drawAgeCode = drawAgeCode;
	}

	public String getDrawModeDesc() {
		return drawModeDesc;
	}

	public void setDrawModeDesc(String drawModeDesc) {
		this.drawModeDesc = drawModeDesc;
	}

	public String getDrawAgeDesc() {
		return drawAgeDesc;
	}

	public void setDrawAgeDesc(String drawAgeDesc) {
		this.drawAgeDesc = drawAgeDesc;
	}

	public String getDrawPeriodCode() {
		return drawPeriodCode;
	}

	public void setDrawPeriodCode(String drawPeriodCode) {
		this.drawPeriodCode = drawPeriodCode;
	}

	public String getDrawPeriodDesc() {
		return drawPeriodDesc;
	}

	public void setDrawPeriodDesc(String drawPeriodDesc) {
		this.drawPeriodDesc = drawPeriodDesc;
	}

	public String getCRG_Code() {
		return CRG_Code;
	}

	/**
	 * The parameter is named code but writes CRG_Code, which needs no this prefix because the
	 * parameter does not shadow the field.
	 */
	public void setCRG_Code(String code) {
		CRG_Code = code;
	}

	public String getChargeTypeDesc() {
		return chargeTypeDesc;
	}

	public void setChargeTypeDesc(String chargeTypeDesc) {
		this.chargeTypeDesc = chargeTypeDesc;
	}

	public String getCRG_Desc() {
		return CRG_Desc;
	}

	public void setCRG_Desc(String desc) {
		CRG_Desc = desc;
	}

	public String getCoverYearDesc() {
        return coverYearDesc;
    }

    public void setCoverYearDesc(String coverYearDesc) {
        this.coverYearDesc = coverYearDesc;
    }

    public boolean isRider() {
        return rider;
    }

    public void setRider(boolean rider) {
        this.rider = rider;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getIsWaiver() {
        return isWaiver;
    }

    public void setIsWaiver(String isWaiver) {
        this.isWaiver = isWaiver;
    }

    public String getWaiverNum() {
        return waiverNum;
    }

    public void setWaiverNum(String waiverNum) {
        this.waiverNum = waiverNum;
    }

    public String getBbrNO() {
        return bbrNO;
    }

    public void setBbrNO(String bbrNO) {
        this.bbrNO = bbrNO;
    }

    public String getBind() {
        return bind;
    }

    public void setBind(String bind) {
        this.bind = bind;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getPolicyPlanId() {
        return PolicyPlanId;
    }

    public void setPolicyPlanId(String policyPlanId) {
        PolicyPlanId = policyPlanId;
    }

    public String getPolicyId() {
        return policyId;
    }

    public int getParentPlanSeq() {
        return parentPlanSeq;
    }

    public void setParentPlanSeq(int parentPlanSeq) {
        this.parentPlanSeq = parentPlanSeq;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    /**
     * Worked case: a new plan has insuranceNum 0, so the first call assigns -1 to the field and
     * returns -1, and later calls return the stored -1 directly. After setInsuranceNum(0), the
     * next call again stores and returns -1. Any nonzero value, negatives included, comes back
     * unchanged. Code that reads the field by reflection sees 0 until this getter has run once.
     */
    public double getInsuranceNum() {
        return insuranceNum!=0?insuranceNum:(insuranceNum = -1);
    }

    public void setInsuranceNum(double insuranceNum) {
        this.insuranceNum = insuranceNum;
    }

    public double getInsuranceAmount() {
        return insuranceAmount;
    }

    public void setInsuranceAmount(double insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public double getInsurancePremium() {
        return insurancePremium;
    }

    public void setInsurancePremium(double insurancePremium) {
        this.insurancePremium = insurancePremium;
    }

    public int getPlanSeq() {
        return planSeq;
    }

    public void setPlanSeq(int planSeq) {
        this.planSeq = planSeq;
    }

    public Date getInputDate() {
        return inputDate;
    }

    public void setInputDate(Date inputDate) {
        this.inputDate = inputDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getCoverType() {
        return coverType;
    }

    public void setCoverType(String coverType) {
        this.coverType = coverType;
    }

    public String getCoverYear() {
        return coverYear;
    }

    public void setCoverYear(String coverYear) {
        this.coverYear = coverYear;
    }

    public String getCRG_T() {
        return CRG_T;
    }

    public void setCRG_T(String crg_t) {
        CRG_T = crg_t;
    }

    public String getCRG_Y() {
        return CRG_Y;
    }

    public void setCRG_Y(String crg_y) {
        CRG_Y = crg_y;
    }

    public String getCharge_type() {
        return charge_type;
    }

    /**
     * getCharge_type and setCharge_type give the bean property charge_type, while its description
     * lives in chargeTypeDesc, so the two names do not follow one style.
     */
    public void setCharge_type(String charge_type) {
        this.charge_type = charge_type;
    }

    public String getPay_period() {
        return pay_period;
    }

    public void setPay_period(String pay_period) {
        this.pay_period = pay_period;
    }

    public String getPay_year() {
        return pay_year;
    }

    public void setPay_year(String pay_year) {
        this.pay_year = pay_year;
    }

    public String getEnd_period() {
        return end_period;
    }

    public void setEnd_period(String end_period) {
        this.end_period = end_period;
    }

    public String getEnd_year() {
        return end_year;
    }

    public void setEnd_year(String end_year) {
        this.end_year = end_year;
    }

    public String getPay_ensure() {
        return pay_ensure;
    }

    public void setPay_ensure(String pay_ensure) {
        this.pay_ensure = pay_ensure;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getDiscount_rate() {
        return discount_rate;
    }

    public void setDiscount_rate(String discount_rate) {
        this.discount_rate = discount_rate;
    }

    public String getBenefit_level() {
        return benefit_level;
    }

    public void setBenefit_level(String benefit_level) {
        this.benefit_level = benefit_level;
    }

    public double getDiscount_prem() {
        return discount_prem;
    }

    public void setDiscount_prem(double discount_prem) {
        this.discount_prem = discount_prem;
    }

    public double getPrem() {
        return prem;
    }

    public void setPrem(double prem) {
        this.prem = prem;
    }

    public String getBonus_choice() {
        return bonus_choice;
    }

    public void setBonus_choice(String bonus_choice) {
        this.bonus_choice = bonus_choice;
    }

    public double getAdd_prem() {
        return add_prem;
    }

    public void setAdd_prem(double add_prem) {
        this.add_prem = add_prem;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
