/*
 * Base class for the XML service responses. It holds a status int, an apply code, a return code
 * and return text, and serializes itself the same way XmlRequest does: the XstreamTool output is
 * reparsed into a dom4j Document, the document's encoding declaration is set to UTF-8, and the
 * document text is returned.
 */
package com.evletix.intserv.insu.ipad.plat.xmlservice.model;

import com.evletix.einsu.util.XmlTool;
import com.evletix.einsu.util.XstreamTool;

import org.dom4j.Document;

public class XmlResponse {

	public int handleStatus;
	/**
	 * Starts as an empty string, while returnCode and returnInf start null and handleStatus starts
	 * at 0.
	 */
	public String applyCode = "";

	public String returnCode;
	public String returnInf;

	public XmlResponse() {

	}

	public String asXml() {

		String strXml = XstreamTool.toXml(this);

		Document document = null;
		try {
			document = XmlTool.bulidXmlDoc(strXml);
		} catch(Exception e) {
			throw new IllegalStateException("Response XML could not be parsed", e);
		}
		document.setXMLEncoding("UTF-8");

		return document.asXML();
	}

	public String getApplyCode() {
		return applyCode;
	}

	public void setApplyCode(String applyCode) {
		this.applyCode = applyCode;
	}

	/**
	 * @return the handleStatus
	 */
	public int getHandleStatus() {
		return handleStatus;
	}

	/**
	 * @param handleStatus the handleStatus to set
	 */
	public void setHandleStatus(int handleStatus) {
		this.handleStatus = handleStatus;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnInf() {
		return returnInf;
	}

	public void setReturnInf(String returnInf) {
		this.returnInf = returnInf;
	}

}
