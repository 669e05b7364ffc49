/*
 * A mutable bean for one policy application: local and core-system identifiers, holder and insured
 * Customer records, plans and riders, fees, beneficiaries, health and financial disclosure
 * questions and answers, payment account, verification code and underwriting check results. Beyond
 * plain accessors it has only getStrCoverDate, getStrCreateDate and getStrModifyDate, which format
 * the Date fields through DateTool on each call. Most collections are raw List types, so the
 * compiler checks no element types and callers must agree on what each list holds. Setters store
 * the reference passed in, without validation or copying.
 */
package com.evletix.intserv.insu.domain;

import com.evletix.einsu.util.DateTool;
import com.evletix.intserv.client.ISClientResult;

import java.util.Date;
import java.util.List;

public class PolicyInfo {
	private String sourceApp;
	
	/** 保单id_主键 */
	private String policyId;

	/** 投保单号 */
	private String proposalId;

	/** 保单号 */
	private String policyNo;

	/** 投保经办人 */
	private String userId;

	/** 投保步骤 */
	private String step;

	/** 机构代码 */
	private String branchCode;

	/** 被保人id */
	private String insuredId;

	/** 保单生效日期 */
	private java.util.Date coverDate;

	/** 保单类型 */
	private String policyType;

	/** 缴费方式 */
	private String payerType;

	/** 航意险流水号 */
	private String row;

	/** 创建日期 */
	private java.util.Date createDate;

	/** 最近修改日期 */
	private java.util.Date modifyDate;

	/** 创建人 */
	private String createid;

	/** IPAD状态 */
	private String p_state_id;

	/** 保单状态 */
	private String policyStatus;

	/** 核心保单id */
	private Long corepolicyid;

	/** 核心保单号 */
	private String corePolicyNo;

	/** 外部客户编号 */
	private String outCustId;

	private String orgId;

	// 投保人详细信息
	private Customer customerHolder;

	// 被保人详细信息
	private Customer customerInsured;

	// 投保险种
	private List plans;

	// 总费用
	private double fee;
	
	/**
	 * A primitive double like fee, so it reads 0.0 until set, and an unset refund cannot be told
	 * apart from a real zero.
	 */
	private double feeReturn;

	// 受益人
	private List benifit;
	
	//健康询问告知
	private List healthTold;

	//财务询问告知
	private List financeTold;
	
	// 险种详细信息
	private ProductAssembly productAssembly;

	private String insuredRelation; // 投被保人关系

	private List productExtList; // 附加险
	
	//自定义的状态字段
	private String policyCoreStateName; 

	//--health & financial told
	private List holderHealthToldList;
	
	/**
	 * The eight told and answer lists cover the holder and the insured for health and financial
	 * questions. Nothing in this class links an answer list to its told list, so any pairing is
	 * kept by the code that fills them.
	 */
	private List holderHealthAnswerList;
    
	private List insuredHealthToldList;
	
	private List insuredHealthAnswerList;
	
	private List holderFinancialToldList;
	
	private List holderFinancialAnswerList;
	
	private List insuredFinancialToldList;
	
	private List insuredFinancialAnswerList;
	
	private List bankLists; // 银行列表

	/**
	 * A primitive int that reads 0 until set; this class gives its values no meaning.
	 */
	private int ipadNewOrUpdate; // 承保时获取核心状态的方式

	private String serialnumber;// 流水号

	private String team;

	private String chinaName;

	private String organ;// 单证流经的机构

	// 是否有扫描件
	private String isScan;

	/**
	 * isScan is a String flag, not a boolean, so the getter uses the get prefix and JavaBeans
	 * reports the property as isScan.
	 */
	public String getIsScan() {
		return isScan;
	}

	public void setIsScan(String isScan) {
		this.isScan = isScan;
	}

	/**
	 * Stored text that only setCoverDateStr changes. It is not derived from coverDate, unlike
	 * getStrCoverDate, so the two can disagree.
	 */
	private String coverDateStr;

	/**
	 * Like coverDateStr, it is held apart from modifyDate and setModifyDate does not change it.
	 */
	private String modifyDateStr;

	/**
	 * Held apart from createDate; getStrCreateDate formats the Date instead of reading this field.
	 */
	private String createDateStr;

	private String agentCode;// 代理人代码

	private Customerserviceinfo customerservice;

	private AccountInfo accountInfo;

	private String policyStatusName; // 自定义保单状态，用于显示保单状态

	/**
	 * Display text only; setFee does not refresh it, so it can fall behind fee.
	 */
	private String amountFee; // 自定义保费，用于显示
	
	/**
	 * The accessors are named getISClientResult and setISClientResult, so JavaBeans introspection
	 * reports the property as ISClientResult, keeping both capitals, rather than iSClientResult.
	 */
	private ISClientResult iSClientResult;

	private List noPowerProducts;//回传核保时无操作权限的产品
	
	private List checkPlanResults;

	/**
	 * A boxed Boolean with three states: null until set, then true or false. Unboxing it while it
	 * is null throws NullPointerException.
	 */
	private Boolean 	checkPlanFlag;
	
	private String checkPlanResultString;//结果字符串
	
	/**
	 * Held as a String, so counting returns requires parsing, and the caller must handle a null or
	 * non-numeric value.
	 */
	private String checkCount; //由于核保，退回次数
	
	private String feeStatus; // 催缴回执状态
	/**
	 * Set independently of feeStatus; changing one does not update the other.
	 */
	private String feeStatusName;
	
	/**
	 * The field name starts with an uppercase letter, while the accessors give the property
	 * healthNoticeList, so field-based and accessor-based tools see different names.
	 * FinancialNoticeList behaves the same way.
	 */
	private List HealthNoticeList;
	
	private List FinancialNoticeList;
    
	//保存平板上传的影像件归档信息
	private SaveEisinsunoticePad saveNoticePad;
	
	public List getNoPowerProducts() {
		return noPowerProducts;
	}

	public void setNoPowerProducts(List noPowerProducts) {
		this.noPowerProducts = noPowerProducts;
	}

	public List getCheckPlanResults() {
		return checkPlanResults;
	}

	public void setCheckPlanResults(List checkPlanResults) {
		this.checkPlanResults = checkPlanResults;
	}

	public Boolean getCheckPlanFlag() {
		return checkPlanFlag;
	}

	public void setCheckPlanFlag(Boolean checkPlanFlag) {
		this.checkPlanFlag = checkPlanFlag;
	}
	
	public ISClientResult getISClientResult() {
		return iSClientResult;
	}

	public void setISClientResult(
			ISClientResult result) {
		iSClientResult = result;
	}

	public String getFeeStatus() {
		return feeStatus;
	}

	public void setFeeStatus(String feeStatus) {
		this.feeStatus = feeStatus;
	}

	public String getFeeStatusName() {
		return feeStatusName;
	}

	public List getHealthNoticeList() {
		return HealthNoticeList;
	}

	public void setHealthNoticeList(List healthNoticeList) {
		HealthNoticeList = healthNoticeList;
	}

	public List getFinancialNoticeList() {
		return FinancialNoticeList;
	}

	public void setFinancialNoticeList(List financialNoticeList) {
		FinancialNoticeList = financialNoticeList;
	}

	public SaveEisinsunoticePad getSaveNoticePad() {
		return saveNoticePad;
	}

	public void setSaveNoticePad(SaveEisinsunoticePad saveNoticePad) {
		this.saveNoticePad = saveNoticePad;
	}

	public void setFeeStatusName(String feeStatusName) {
		this.feeStatusName = feeStatusName;
	}

	private String relationText;
	public String getRelationText() {
		return relationText;
	}

	public void setRelationText(String relationText) {
		this.relationText = relationText;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getCheckCount() {
		return checkCount;
	}

	public void setCheckCount(String checkCount) {
		this.checkCount = checkCount;
	}

	public PolicyCode getPolicyCode() {
		return policyCode;
	}

	public void setPolicyCode(PolicyCode policyCode) {
		this.policyCode = policyCode;
	}

	/**
	 * Carries the verification code for this application. Declaring it after its accessors is
	 * legal because Java resolves fields across the whole class.
	 */
	private PolicyCode policyCode; //验证码

	public String getCreateDateStr() {
		return createDateStr;
	}

	public void setCreateDateStr(String createDateStr) {
		this.createDateStr = createDateStr;
	}

	public String getModifyDateStr() {
		return modifyDateStr;
	}

	public void setModifyDateStr(String modifyDateStr) {
		this.modifyDateStr = modifyDateStr;
	}

	public String getAmountFee() {
		return amountFee;
	}

	public void setAmountFee(String amountFee) {
		this.amountFee = amountFee;
	}

	public String getCoverDateStr() {
		return coverDateStr;
	}

	public void setCoverDateStr(String coverDateStr) {
		this.coverDateStr = coverDateStr;
	}

	public String getOrgan() {
		return organ;
	}

	public void setOrgan(String organ) {
		this.organ = organ;
	}

	public String getChinaName() {
		return chinaName;
	}

	public void setChinaName(String chinaName) {
		this.chinaName = chinaName;
	}

	public String getTeam() {
		return team;
	}

	public void setTeam(String team) {
		this.team = team;
	}

	public String getSerialnumber() {
		return serialnumber;
	}

	public void setSerialnumber(String serialnumber) {
		this.serialnumber = serialnumber;
	}

	public List getInsuredHealthToldList() {
		return insuredHealthToldList;
	}

	public void setInsuredHealthToldList(List insuredHealthToldList) {
		this.insuredHealthToldList = insuredHealthToldList;
	}

	public List getInsuredHealthAnswerList() {
		return insuredHealthAnswerList;
	}

	public void setInsuredHealthAnswerList(List insuredHealthAnswerList) {
		this.insuredHealthAnswerList = insuredHealthAnswerList;
	}

	public List getHolderHealthToldList() {
		return holderHealthToldList;
	}

	public void setHolderHealthToldList(List holderHealthToldList) {
		this.holderHealthToldList = holderHealthToldList;
	}

	public List getHolderHealthAnswerList() {
		return holderHealthAnswerList;
	}

	public void setHolderHealthAnswerList(List holderHealthAnswerList) {
		this.holderHealthAnswerList = holderHealthAnswerList;
	}

	public List getInsuredFinancialToldList() {
		return insuredFinancialToldList;
	}

	public void setInsuredFinancialToldList(List insuredFinancialToldList) {
		this.insuredFinancialToldList = insuredFinancialToldList;
	}

	public List getInsuredFinancialAnswerList() {
		return insuredFinancialAnswerList;
	}

	public void setInsuredFinancialAnswerList(List insuredFinancialAnswerList) {
		this.insuredFinancialAnswerList = insuredFinancialAnswerList;
	}

	public List getHolderFinancialToldList() {
		return holderFinancialToldList;
	}

	public void setHolderFinancialToldList(List holderFinancialToldList) {
		this.holderFinancialToldList = holderFinancialToldList;
	}

	public List getHolderFinancialAnswerList() {
		return holderFinancialAnswerList;
	}

	public void setHolderFinancialAnswerList(List holderFinancialAnswerList) {
		this.holderFinancialAnswerList = holderFinancialAnswerList;
	}

	private UserSession user;

	public UserSession getUser() {
		return user;
	}

	public void setUser(UserSession user) {
		this.user = user;
	}

	private String explainText;

	public String getExplainText() {
		return explainText;
	}

	public void setExplainText(String explainText) {
		this.explainText = explainText;
	}

	public String getAgentCode() {
		return agentCode;
	}

	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}

	private String explain;

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	/**
	 * A boxed Long, so it is null until set; unboxing a null into long throws
	 * NullPointerException.
	 */
	public Long getCorepolicyid() {
		return corepolicyid;
	}

	public void setCorepolicyid(Long corepolicyid) {
		this.corepolicyid = corepolicyid;
	}

	public Date getCoverDate() {
		return coverDate;
	}

	public void setCoverDate(Date coverDate) {
		this.coverDate = coverDate;
	}

	/**
	 * Formats coverDate on every call instead of caching the result. A null coverDate yields an
	 * empty string, so callers never receive null. DateTool.getInit runs just before formatting,
	 * and only when there is a date to format.
	 */
	public String getStrCoverDate() {
		String strCoverDate = "";
		if (coverDate == null) {
			strCoverDate = "";
		} else {
			DateTool.getInit();
			strCoverDate = DateTool.DateToStringYMD(coverDate);
		}

		return strCoverDate;
	}

	/**
	 * This plans list is separate from productAssembly.plans; setting either one leaves the other
	 * unchanged.
	 */
	public List getPlans() {
		return plans;
	}

	public void setPlans(List plans) {
		this.plans = plans;
	}

	public AccountInfo getAccountInfo() {
		return accountInfo;
	}

	public void setAccountInfo(AccountInfo accountInfo) {
		this.accountInfo = accountInfo;
	}

	public Customerserviceinfo getCustomerservice() {
		return customerservice;
	}

	public void setCustomerservice(Customerserviceinfo customerservice) {
		this.customerservice = customerservice;
	}

	/**
	 * healthTold and financeTold are kept apart from the per-party told lists and from
	 * HealthNoticeList; none of these setters touches the others.
	 */
	public List getHealthTold() {
		return healthTold;
	}

	public void setHealthTold(List healthTold) {
		this.healthTold = healthTold;
	}

	public List getFinanceTold() {
		return financeTold;
	}

	public void setFinanceTold(List financeTold) {
		this.financeTold = financeTold;
	}

	public String getRow() {
		return row;
	}

	public void setRow(String row) {
		this.row = row;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getPolicyStatus() {
		return policyStatus;
	}

	public void setPolicyStatus(String policyStatus) {
		this.policyStatus = policyStatus;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getProposalId() {
		return proposalId;
	}

	public void setProposalId(String proposalId) {
		this.proposalId = proposalId;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public Customer getCustomerHolder() {
		return customerHolder;
	}

	public void setCustomerHolder(Customer customerHolder) {
		this.customerHolder = customerHolder;
	}

	public double getFee() {
		return fee;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public Customer getCustomerInsured() {
		return customerInsured;
	}

	public void setCustomerInsured(Customer customerInsured) {
		this.customerInsured = customerInsured;
	}

	/**
	 * The property is spelled benifit, and any binding by name must use that spelling.
	 */
	public List getBenifit() {
		return benifit;
	}

	public void setBenifit(List benifit) {
		this.benifit = benifit;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getPolicyId() {
		return policyId;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public String getInsuredId() {
		return insuredId;
	}

	public void setInsuredId(String insuredId) {
		this.insuredId = insuredId;
	}

	public ProductAssembly getProductAssembly() {
		return productAssembly;
	}

	public void setProductAssembly(ProductAssembly productAssembly) {
		this.productAssembly = productAssembly;
	}

	/**
	 * Same shape as getStrCoverDate, but formats createDate with DateToStringYMDHS instead of
	 * DateToStringYMD; null gives an empty string.
	 */
	public String getStrCreateDate() {
		String strCreateDate = "";
		if (createDate == null) {
			strCreateDate = "";
		} else {
			DateTool.getInit();
			strCreateDate = DateTool.DateToStringYMDHS(createDate);
		}

		return strCreateDate;
	}

	/**
	 * Mirrors getStrCreateDate for modifyDate; returns an empty string when modifyDate is null.
	 */
	public String getStrModifyDate() {
		String strModifyDate = "";
		if (modifyDate == null) {
			strModifyDate = "";
		} else {
			DateTool.getInit();
			strModifyDate = DateTool.DateToStringYMDHS(modifyDate);
		}

		return strModifyDate;
	}

	public String getPolicyStatusName() {
		return policyStatusName;
	}

	public void setPolicyStatusName(String policyStatusName) {
		this.policyStatusName = policyStatusName;
	}

	public String getInsuredRelation() {
		return insuredRelation;
	}

	public void setInsuredRelation(String insuredRelation) {
		this.insuredRelation = insuredRelation;
	}

	public List getProductExtList() {
		return productExtList;
	}

	public void setProductExtList(List productExtList) {
		this.productExtList = productExtList;
	}
    
	public List getBankLists() {
		return bankLists;
	}

	public void setBankLists(List bankLists) {
		this.bankLists = bankLists;
	}

	public int getIpadNewOrUpdate() {
		return ipadNewOrUpdate;
	}

	public void setIpadNewOrUpdate(int ipadNewOrUpdate) {
		this.ipadNewOrUpdate = ipadNewOrUpdate;
	}

	public String getCheckPlanResultString() {
		return checkPlanResultString;
	}

	public void setCheckPlanResultString(String checkPlanResultString) {
		this.checkPlanResultString = checkPlanResultString;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getSourceApp() {
		return sourceApp;
	}

	public void setSourceApp(String sourceApp) {
		this.sourceApp = sourceApp;
	}
	
	/**
	 * The property name is createid, all lower case after the prefix, unlike createDate; binding
	 * by name must use that spelling.
	 */
	public String getCreateid() {
		return createid;
	}

	public void setCreateid(String createid) {
		this.createid = createid;
	}

	public String getOutCustId() {
		return outCustId;
	}

	public void setOutCustId(String outCustId) {
		this.outCustId = outCustId;
	}

    public String getPolicyType() {
		return policyType;
	}

	public void setPolicyType(String policyType) {
		this.policyType = policyType;
	}

	public String getPolicyCoreStateName() {
		return policyCoreStateName;
	}

	public void setPolicyCoreStateName(String policyCoreStateName) {
		this.policyCoreStateName = policyCoreStateName;
	}

	public List getExplainlist() {
		return explainlist;
	}

	public void setExplainlist(List explainlist) {
		this.explainlist = explainlist;
	}
	
	/**
	 * Separate from the single-String explain and explainText fields; setting one leaves the
	 * others unchanged.
	 */
	private List explainlist;
	
	/**
	 * A list-valued store for notice-pad records, separate from the single saveNoticePad; neither
	 * setter touches the other field.
	 */
	private List<SaveEisinsunoticePad> saveNoticePads;

	public List getSaveNoticePads() {
		return saveNoticePads;
	}

	/**
	 * Takes a raw List and assigns it to a List<SaveEisinsunoticePad> field by unchecked
	 * conversion. Wrong element types are not caught here; they fail with ClassCastException only
	 * when an element is read as SaveEisinsunoticePad.
	 */
	public void setSaveNoticePads(List saveNoticePads) {
		this.saveNoticePads = saveNoticePads;
	}

	public List getPadHealthNoticeListForHolder() {
		return padHealthNoticeListForHolder;
	}

	public void setPadHealthNoticeListForHolder(
			List padHealthNoticeListForHolder) {
		this.padHealthNoticeListForHolder = padHealthNoticeListForHolder;
	}

	public List getPadHealthNoticeListForInsured() {
		return padHealthNoticeListForInsured;
	}

	public void setPadHealthNoticeListForInsured(
			List padHealthNoticeListForInsured) {
		this.padHealthNoticeListForInsured = padHealthNoticeListForInsured;
	}

	public List getPadFinancialNoticeListForHolder() {
		return padFinancialNoticeListForHolder;
	}

	public void setPadFinancialNoticeListForHolder(
			List padFinancialNoticeListForHolder) {
		this.padFinancialNoticeListForHolder = padFinancialNoticeListForHolder;
	}

	public List getPadFinancialNoticeListForInsured() {
		return padFinancialNoticeListForInsured;
	}

	public void setPadFinancialNoticeListForInsured(
			List padFinancialNoticeListForInsured) {
		this.padFinancialNoticeListForInsured = padFinancialNoticeListForInsured;
	}
    
	/**
	 * Typed List<QuestionStepPad>, but all four getters and setters use raw List, so element types
	 * are checked only when an element is read as QuestionStepPad.
	 */
	private List<QuestionStepPad> padHealthNoticeListForHolder;
	
	private List<QuestionStepPad> padHealthNoticeListForInsured;
	
    private List<QuestionStepPad> padFinancialNoticeListForHolder;
    
    private List<QuestionStepPad> padFinancialNoticeListForInsured;

	public String getCorePolicyNo() {
		return corePolicyNo;
	}

	public void setCorePolicyNo(String corePolicyNo) {
		this.corePolicyNo = corePolicyNo;
	}

	public String getPayerType() {
		return payerType;
	}

	public void setPayerType(String payerType) {
		this.payerType = payerType;
	}

	/**
	 * The accessors keep the underscore, so JavaBeans reports the property as p_state_id.
	 */
	public String getP_state_id() {
		return p_state_id;
	}

	public void setP_state_id(String p_state_id) {
		this.p_state_id = p_state_id;
	}

	public double getFeeReturn() {
		return feeReturn;
	}

	public void setFeeReturn(double feeReturn) {
		this.feeReturn = feeReturn;
	}
	
}
