/*
 * Carries the answer to a policy list query as an XmlResponse holding one raw List of policies. It
 * converts to and from XML through XstreamTool, and each conversion yields null after printing the
 * stack trace on any exception.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.einsu.util.XstreamTool;
import com.evletix.intserv.insu.ipad.model.system.LoginResult;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

import java.util.List;

public class SPolicyQueryResult extends XmlResponse {
	private List policys;

	public List getPolicys() {
		return policys;
	}

	public void setPolicys(List policys) {
		this.policys = policys;
	}
	
	public String toXml(SPolicyQueryResult isResult) {
		String xmlString = null;
		try {
			xmlString = XstreamTool.toXml(isResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xmlString;
	}

	public SPolicyQueryResult toObj(String xmlString) {
        SPolicyQueryResult isResult = null;
		try {
			isResult = (SPolicyQueryResult) XstreamTool.toObj(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return isResult;
	}
    /**
     * Parses XML into a LoginResult instead of this type. A document whose root decodes to
     * anything else fails the cast and also returns null.
     */
    public LoginResult toObjTest(String xmlString) {
        LoginResult isResult = null;
        try {
            isResult = (LoginResult) XstreamTool.toObj(xmlString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isResult;
    }
}
