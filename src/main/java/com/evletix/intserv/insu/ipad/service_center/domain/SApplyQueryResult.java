/*
 * Returns a raw list of application entries and a total count as an XmlResponse. toXml and toObj
 * pass their argument to XstreamTool and work on that argument, not on this. Each catches any
 * Exception, prints its stack trace and returns null.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.einsu.util.XstreamTool;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

import java.util.List;

public class SApplyQueryResult extends XmlResponse{

	private int total;
	private List applicationParamList;

	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public List getApplicationParamList() {
		return applicationParamList;
	}
	public void setApplicationParamList(List applicationParamList) {
		this.applicationParamList = applicationParamList;
	}
	
	public String toXml(SApplyQueryResult isResult) {
		String xmlString = null;
		try {
			xmlString = XstreamTool.toXml(isResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xmlString;
	}
	
	public SApplyQueryResult toObj(String xmlString) {
		SApplyQueryResult isResult = null;
		try {
			// A ClassCastException from this cast is also caught, so XML that describes another
			// type yields null.
			isResult = (SApplyQueryResult)XstreamTool.toObj(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isResult;
	}

}
