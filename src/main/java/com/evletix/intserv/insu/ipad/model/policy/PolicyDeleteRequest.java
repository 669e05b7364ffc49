/*
 * Request to delete policies; policyIds is a single String field, public and also exposed through
 * accessors.
 */
package com.evletix.intserv.insu.ipad.model.policy;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * 删除保单的request。
 */


public class PolicyDeleteRequest extends XmlRequest {

    public String policyIds;


    public String getPolicyIds() {

        return policyIds;
    }

    public void setPolicyIds(String policyIds) {

        this.policyIds = policyIds;
    }
    
}
