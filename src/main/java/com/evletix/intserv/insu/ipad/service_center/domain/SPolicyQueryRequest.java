/*
 * Carries the search input of a policy list query as an XmlRequest. It holds an agent id, a holder
 * name, a policy code, an accept date range, a premium range, an orphan-policy flag, sort
 * settings, a page number and an isListing flag, each with a plain getter and setter. The apply
 * code accessors are overridden to work on the inherited applyCode field.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

public class SPolicyQueryRequest extends XmlRequest {
    private String agentId; //查询代理人
    private String holderName;//投保人姓名
    private String policyCode;//保单校验码
    /**
     * This is a separate field from the inherited applyCode. It is read and written only through
     * getApplyCode_sc and setApplyCode_sc, never through the overridden getApplyCode and
     * setApplyCode.
     */
    private String applyCode_sc;
    private String acceptBeginDate;//开始时间
    private String acceptEndDate;//结束时间
    /**
     * Both premium bounds are primitive doubles, so a bound that was never set reads as 0.0 and
     * cannot be told apart from an explicit zero.
     */
    private double minPeriodPrem;//最低保费
    private double maxPeriodPrem;//最高保费
    private String isOrphanPolicy;//孤儿保单
    private String sortPro;// 需要排序的字段
    private String sortOrder;
    /**
     * The dates and the page number are kept as Strings, so no format or range is enforced here.
     */
    private String pageNo;
    private String isListing;//是否需要重复受理--第一次进入 需要为no-累加方式

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getPolicyCode() {
        return policyCode;
    }

    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
    }

    /**
     * Returns the applyCode field declared in a superclass, not applyCode_sc.
     */
    @Override
    public String getApplyCode() {
        return applyCode;
    }

    @Override
    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public String getAcceptBeginDate() {
        return acceptBeginDate;
    }

    public void setAcceptBeginDate(String acceptBeginDate) {
        this.acceptBeginDate = acceptBeginDate;
    }

    public String getAcceptEndDate() {
        return acceptEndDate;
    }

    public void setAcceptEndDate(String acceptEndDate) {
        this.acceptEndDate = acceptEndDate;
    }

    public double getMinPeriodPrem() {
        return minPeriodPrem;
    }

    public void setMinPeriodPrem(double minPeriodPrem) {
        this.minPeriodPrem = minPeriodPrem;
    }

    public double getMaxPeriodPrem() {
        return maxPeriodPrem;
    }

    public void setMaxPeriodPrem(double maxPeriodPrem) {
        this.maxPeriodPrem = maxPeriodPrem;
    }

    public String getIsOrphanPolicy() {
        return isOrphanPolicy;
    }

    public void setIsOrphanPolicy(String isOrphanPolicy) {
        this.isOrphanPolicy = isOrphanPolicy;
    }

    public String getSortPro() {
        return sortPro;
    }

    public void setSortPro(String sortPro) {
        this.sortPro = sortPro;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getApplyCode_sc() {
        return applyCode_sc;
    }

    public void setApplyCode_sc(String applyCode_sc) {
        this.applyCode_sc = applyCode_sc;
    }

    public String getIsListing() {
        return isListing;
    }

    public void setIsListing(String isListing) {
        this.isListing = isListing;
    }
}
