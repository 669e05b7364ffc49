/*
 * Response that adds one string, the URL for viewing a page, to the XmlResponse fields; it stays
 * null unless setJspVisitURL is called.
 */
package com.evletix.intserv.insu.ipad.model.common;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

/**
 * 返回查看URL的response。
 */


public class JspResult extends XmlResponse {

	private String jspVisitURL;

	/**
	 * @return jspVisitURL
	 */
	public String getJspVisitURL() {
		return jspVisitURL;
	}

	
	/**
	 * @param jspVisitURL   jspVisitURL
	 */
	public void setJspVisitURL(String jspVisitURL) {
		this.jspVisitURL = jspVisitURL;
	}
	
	
	
}
