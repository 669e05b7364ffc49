/*
 * Base class for the XML service requests: it holds the shared routing fields, serializes itself
 * to UTF-8 XML, and finds per-client sessions kept in the servlet context. asXml runs the
 * XstreamTool output through a dom4j Document so that the encoding declaration can be set.
 * getSession(String) and clearSession both read the application field, so setApplication must run
 * before either is called.
 */
package com.evletix.intserv.insu.ipad.plat.xmlservice.model;

import com.evletix.einsu.util.XmlTool;
import com.evletix.einsu.util.XstreamTool;

import java.util.Map;

import javax.servlet.ServletContext;

import org.dom4j.Document;

public class XmlRequest {

	public String clientType;
	public String applyId;
	public String applyCode;
	public String sessionId;
	public String partnerCode;

	public String signType;
	public int returnType = 1;
	public String returnUrl;

	private ServletContext application;
	private XmlSession session;

	public String asXml() {
		String strXml = XstreamTool.toXml(this);
		Document document = null;
		try {
			document = XmlTool.bulidXmlDoc(strXml);
		} catch(Exception e) {
			// A parse failure becomes an unchecked exception, so callers of asXml need no checked
			// handling.
			throw new IllegalStateException("Could not parse request XML", e);
		}
		document.setXMLEncoding("UTF-8");

		return document.asXML();
	}

	/**
	 * * @return the clientType
	 */
	public String getClientType() {
		return clientType;
	}

	/**
	 * @param clientType the clientType to set
	 */
	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	/**
	 * @return the applyid
	 */

	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public String getApplyCode() {
		return applyCode;
	}

	public void setApplyCode(String applyCode) {
		this.applyCode = applyCode;
	}

	public int getReturnType() {
		return returnType;
	}

	public void setReturnType(int returnType) {
		this.returnType = returnType;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public XmlRequest() {

	}

	public ServletContext getApplication() {
		return application;
	}

	public void setApplication(ServletContext application) {
		this.application = application;
	}

	public XmlSession getSession(String sessionId) {
		Object objXmlSession = ((Map) application.getAttribute("mobilSessions")).get(sessionId);
		// When no session is found, the code builds a new XmlSession, whose constructor puts it
		// into mobilSessions, so a later call with the same id returns that same object.
		XmlSession iPhoneXmlSession = objXmlSession != null ? (XmlSession) objXmlSession : new XmlSession(application,
				sessionId);

		return iPhoneXmlSession;
	}

	public void clearSession(String loginInitId) {
		// Under the Servlet API a null value removes the attribute named by loginInitId.
		getApplication().setAttribute(loginInitId, null);
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	/**
	 * Returns whatever setSession stored; it does not consult the mobilSessions map the way
	 * getSession(String) does.
	 */
	public XmlSession getSession() {
		return session;
	}

	public void setSession(XmlSession session) {
		this.session = session;
	}
}
