/*
 * Wraps a single Commi_page_list as an XmlResponse, with toXml and toObj helpers that pass their
 * argument to XstreamTool. Neither helper touches this, and each prints any Exception and returns
 * null.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.einsu.util.XstreamTool;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.n22.tplife.service_center.domain.Commi_page_list;

public class SCommissionQueryResult extends XmlResponse {
	private static final long serialVersionUID = 1L;
	private Commi_page_list commiList;

	public Commi_page_list getCommiList() {
		return commiList;
	}

	public void setCommiList(Commi_page_list commiList) {
		this.commiList = commiList;
	}

	public String toXml(SCommissionQueryResult isResult) {
		String xmlString = null;
		try {
			xmlString = XstreamTool.toXml(isResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xmlString;
	}
	
	public SCommissionQueryResult toObj(String xmlString) {
		SCommissionQueryResult isResult = null;
		try {
			// If the parsed object is not an SCommissionQueryResult, the ClassCastException is
			// caught like any other exception, giving null.
			isResult = (SCommissionQueryResult)XstreamTool.toObj(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isResult;
	}
}
