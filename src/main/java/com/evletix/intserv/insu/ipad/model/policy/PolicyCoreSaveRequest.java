/*
 * Request to save a policy to the core system, identified by policyId, with stepType naming the
 * step; both are private strings with plain accessors.
 */
package com.evletix.intserv.insu.ipad.model.policy;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * 保存核心的request。
 */


public class PolicyCoreSaveRequest extends XmlRequest {

    private String policyId;

    /**
     * Kept as a String, and no allowed values are checked here, so any step code passes through
     * unchanged.
     */
    private String stepType;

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

    /**
     * @return stepType
     */
    public String getStepType() {

        return stepType;
    }

    /**
     * @param stepType   stepType
     */
    public void setStepType(String stepType) {

        this.stepType = stepType;
    }
}
