/*
 * Response bean that carries a list of message categories back to the caller, in addition to
 * whatever XmlResponse already holds.
 */
package com.evletix.intserv.insu.ipad.sms.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

import java.util.List;

public class QuerySysMsgCategoryResult extends XmlResponse {
    private List msgCategoryList;

    public List getMsgCategoryList() {
        return msgCategoryList;
    }

    public void setMsgCategoryList(List msgCategoryList) {
        this.msgCategoryList = msgCategoryList;
    }
}
