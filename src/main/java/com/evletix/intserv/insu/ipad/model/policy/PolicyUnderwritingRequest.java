/*
 * Request to underwrite a saved policy: policyId selects the policy and stepFlag, a free string
 * not checked here, marks the step; both are private with plain accessors.
 */
package com.evletix.intserv.insu.ipad.model.policy;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * 保单核保的request。
 */


public class PolicyUnderwritingRequest extends XmlRequest {

    private String policyId;

    private String stepFlag;

    public String getPolicyId() {

        return policyId;
    }

    public void setPolicyId(String policyId) {

        this.policyId = policyId;
    }

    public String getStepFlag() {

        return stepFlag;
    }

    public void setStepFlag(String stepFlag) {

        this.stepFlag = stepFlag;
    }
}
