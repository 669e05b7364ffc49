/*
 * Response to the application step that returns policyNum as a public string, also reachable
 * through accessors.
 */
package com.evletix.intserv.insu.ipad.model.policy;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

/**
 * 申请--获取PolicyId的response。
 */


public class PolicyNumberResult extends XmlResponse {

    public String policyNum;

    public String getPolicyNum() {

        return policyNum;
    }

    public void setPolicyNum(String policyNum) {

        this.policyNum = policyNum;
    }

}
