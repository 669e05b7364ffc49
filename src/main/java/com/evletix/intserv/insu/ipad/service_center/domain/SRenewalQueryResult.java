/*
 * Carries the answer to a renewal query as an XmlResponse wrapping one RenewalParamWrapper. toXml
 * and toObj convert through XstreamTool and return null after printing the stack trace when any
 * exception occurs.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.einsu.util.XstreamTool;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.n22.tplife.service_center.domain.RenewalParamWrapper;

public class SRenewalQueryResult extends XmlResponse {
	
	private RenewalParamWrapper renewalParamWrapper;

    public RenewalParamWrapper getRenewalParamWrapper() {
        return renewalParamWrapper;
    }

    public void setRenewalParamWrapper(RenewalParamWrapper renewalParamWrapper) {
        this.renewalParamWrapper = renewalParamWrapper;
    }

    public String toXml(SRenewalQueryResult isResult) {
		String xmlString = null;
		try {
			xmlString = XstreamTool.toXml(isResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xmlString;
	}

	/**
	 * XML that decodes to another type fails the cast, and that failure is caught too, so the
	 * result is null.
	 */
	public SRenewalQueryResult toObj(String xmlString) {
        SRenewalQueryResult isResult = null;
		try {
			isResult = (SRenewalQueryResult) XstreamTool.toObj(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isResult;
	}
}
