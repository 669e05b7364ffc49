/*
 * Carries the input of a policy problem query as an XmlRequest: the querying agent id, a
 * PolicyProblemParamWrapper holding the query parameters, and an isListing flag, each exposed
 * through a plain getter and setter.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;
import com.n22.tplife.service_center.domain.PolicyProblemParamWrapper;

public class SPolicyProblemQueryRequest extends XmlRequest {
    private String agentId; //查询代理人
    private PolicyProblemParamWrapper problemParamWrapper;
    /**
     * Held as a free-form String; nothing in this class checks or normalizes its value.
     */
    private String isListing;//是否需要重复受理--第一次进入 需要为no-累加方式

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public PolicyProblemParamWrapper getProblemParamWrapper() {
        return problemParamWrapper;
    }

    public void setProblemParamWrapper(PolicyProblemParamWrapper problemParamWrapper) {
        this.problemParamWrapper = problemParamWrapper;
    }

    public String getIsListing() {
        return isListing;
    }

    public void setIsListing(String isListing) {
        this.isListing = isListing;
    }
}
