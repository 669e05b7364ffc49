/*
 * Response holding query results as a list of policy objects.
 */
package com.evletix.intserv.insu.ipad.model.policy;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

import java.util.List;

/**
 * 查询结果时Policy对象的集合
 */


public class PolicyQueryResult extends XmlResponse {

    /**
     * Raw List, so the element type is unchecked; callers must cast each element, and a wrong type
     * fails only at the cast.
     */
    private List policyvoList;

    /**
     * @return the policyvoList
     */
    public List getPolicyvoList() {

        return policyvoList;
    }

    /**
     * @param policyvoList   policyvoList
     */
    public void setPolicyvoList(List policyvoList) {

        this.policyvoList = policyvoList;
    }



}
