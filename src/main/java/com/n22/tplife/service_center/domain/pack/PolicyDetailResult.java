/*
 * Result pack extending BasePack that gathers one policy's data: a PolicyDetail, the policy code,
 * an agent id and nine raw lists. Nothing is computed; each setter only assigns, and each field is
 * null until set. The lists have no access modifier, so classes in this package can read or
 * replace them without going through the accessors.
 */
package com.n22.tplife.service_center.domain.pack;

import com.n22.tplife.service_center.domain.PolicyDetail;
import com.n22.tplife.service_center.domain.pack.base.BasePack;

import java.util.List;

public class PolicyDetailResult extends BasePack {

    private static final long serialVersionUID = 1L;

    /**
     * These nine lists are package-private raw Lists. Element types are unchecked at compile time,
     * so readers must cast each item, and code in the same package can assign the fields directly.
     */
    List contractInsuredList;
    List contractHolderList;
    List contractBeneList;
    List payRecordsList;
    List preservationList;
    List claimList;
    List dividendList;
    List dividendDownloadList;
    List policyTypeList;
    /**
     * Private, unlike the lists above, so only the accessors below can reach it.
     */
    private PolicyDetail poliDetail;
    private String policyCode;
    /**
     * Stored as given. Nothing here checks it against policyCode or poliDetail.
     */
    private String agentId;

    public List getDividendDownloadList() {
        return dividendDownloadList;
    }

    public void setDividendDownloadList(List dividendDownloadList) {
        this.dividendDownloadList = dividendDownloadList;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getPolicyCode() {
        return policyCode;
    }

    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
    }

    public PolicyDetail getPoliDetail() {
        return poliDetail;
    }

    public void setPoliDetail(PolicyDetail poliDetail) {
        this.poliDetail = poliDetail;
    }


    public List getDividendList() {
        return dividendList;
    }

    public void setDividendList(List dividendList) {
        this.dividendList = dividendList;
    }

    public List getClaimList() {
        return claimList;
    }

    public void setClaimList(List claimList) {
        this.claimList = claimList;
    }

    public List getPreservationList() {
        return preservationList;
    }

    public void setPreservationList(List preservationList) {
        this.preservationList = preservationList;
    }

    public List getPayRecordsList() {
        return payRecordsList;
    }

    public void setPayRecordsList(List payRecordsList) {
        this.payRecordsList = payRecordsList;
    }

    public List getContractBeneList() {
        return contractBeneList;
    }

    public void setContractBeneList(List contractBeneList) {
        this.contractBeneList = contractBeneList;
    }

    public List getContractHolderList() {
        return contractHolderList;
    }

    public void setContractHolderList(List contractHolderList) {
        this.contractHolderList = contractHolderList;
    }

    public List getContractInsuredList() {
        return contractInsuredList;
    }

    public void setContractInsuredList(List contractInsuredList) {
        this.contractInsuredList = contractInsuredList;
    }

    public List getPolicyTypeList() {
        return policyTypeList;
    }

    public void setPolicyTypeList(List policyTypeList) {
        this.policyTypeList = policyTypeList;
    }


}
