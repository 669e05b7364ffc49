/*
 * Carries the answer to a policy problem query as an XmlResponse wrapping one
 * PolicyProblemParamWrapper. toXml and toObj convert through XstreamTool, and both return null
 * after printing the stack trace when any exception occurs.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.einsu.util.XstreamTool;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.n22.tplife.service_center.domain.PolicyProblemParamWrapper;

public class SPolicyProblemQueryResult extends XmlResponse {
	
	private PolicyProblemParamWrapper problemParamWrapper;

	public PolicyProblemParamWrapper getProblemParamWrapper() {
		return problemParamWrapper;
	}

	public void setProblemParamWrapper(
			PolicyProblemParamWrapper problemParamWrapper) {
		this.problemParamWrapper = problemParamWrapper;
	}

	public String toXml(SPolicyProblemQueryResult isResult) {
		String xmlString = null;
		try {
			xmlString = XstreamTool.toXml(isResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xmlString;
	}

	/**
	 * A mismatched root type makes the cast throw ClassCastException, which is caught like any
	 * other failure, so the caller receives null.
	 */
	public SPolicyProblemQueryResult toObj(String xmlString) {
		SPolicyProblemQueryResult isResult = null;
		try {
			isResult = (SPolicyProblemQueryResult) XstreamTool.toObj(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isResult;
	}
}
