/*
 * Carries the answer to a policy detail query as an XmlResponse: an agent id, a policy code, one
 * PolicyDetail and nine raw lists of related records, all set and read through plain accessors.
 * toXml and toObj convert between an instance and XML text through XstreamTool. Both catch any
 * exception, print its stack trace and return null, so callers have to check for null rather than
 * expect an error to propagate.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.einsu.util.XstreamTool;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.n22.tplife.service_center.domain.PolicyDetail;

import java.util.List;

public class SPolicyDetailQueryResult extends XmlResponse {
    private String agentId;
    private String policyCode;//保单校验码
    private PolicyDetail poliDetail;
    /**
     * The list fields have package-private access and the raw List type, so their element types
     * are not checked at compile time. Each setter stores the given reference without copying it,
     * so later changes made by the caller show through the matching getter.
     */
    List dividendList;//分红保单
    List dividendDownloadList;//分红保单
    List claimList;//理赔信息
    List preservationList;//保全信息
    List payRecordsList;//支付记录
    List contractBeneList;//相关人信息--保障人
    List contractHolderList;//相关人信息--投保人
    List contractInsuredList;//被保险人
    List policyTypeList;//险种信息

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

    /**
     * Serializes the argument, not this instance, so the receiver's own fields play no part in the
     * output. Any exception from XstreamTool is caught, printed and turned into a null return.
     */
    public String toXml(SPolicyDetailQueryResult isResult) {
        String xmlString = null;
        try {
            xmlString = XstreamTool.toXml(isResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return xmlString;
    }

    /**
     * If the XML decodes to some other type, the cast throws ClassCastException, which the same
     * catch takes. For example, XML produced from an SPolicyQueryResult yields null here rather
     * than an error.
     */
    public SPolicyDetailQueryResult toObj(String xmlString) {
        SPolicyDetailQueryResult isResult = null;
        try {
            isResult = (SPolicyDetailQueryResult) XstreamTool.toObj(xmlString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isResult;
    }
    
}
