/*
 * Carries the input of a renewal query as an XmlRequest: the querying agent id, a
 * RenewalParamWrapper with the query parameters, and an isListing flag, each exposed through a
 * plain getter and setter.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;
import com.n22.tplife.service_center.domain.RenewalParamWrapper;

public class SRenewalQueryRequest extends XmlRequest {
    private String agentId; //查询代理人
    private RenewalParamWrapper renewalParamWrapper;
    /**
     * Kept as a free-form String with no check on its value in this class.
     */
    private String isListing;//是否需要重复受理--第一次进入 需要为no-累加方式


    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public RenewalParamWrapper getRenewalParamWrapper() {
        return renewalParamWrapper;
    }

    public void setRenewalParamWrapper(RenewalParamWrapper renewalParamWrapper) {
        this.renewalParamWrapper = renewalParamWrapper;
    }

    public String getIsListing() {
        return isListing;
    }

    public void setIsListing(String isListing) {
        this.isListing = isListing;
    }
}
