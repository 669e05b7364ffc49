/*
 * Request to load one saved policy by its id; policyId is public, so it can be read or set without
 * the accessors.
 */
package com.evletix.intserv.insu.ipad.model.policy;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * 保单加载的request。
 */


public class PolicyLoadRequest extends XmlRequest {

    public String policyId;

    /**
     * @return the policyId
     */
    public String getPolicyId() {

        return policyId;
    }

    /**
     * @param policyId   policyId
     */
    public void setPolicyId(String policyId) {

        this.policyId = policyId;
    }
}
