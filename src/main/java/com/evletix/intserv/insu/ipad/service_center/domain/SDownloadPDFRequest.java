/*
 * XmlRequest carrying one String, anndivId, which is stored and returned unchanged with no check.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

public class SDownloadPDFRequest extends XmlRequest {

	private String anndivId;

	public String getAnndivId() {
		return anndivId;
	}

	public void setAnndivId(String anndivId) {
		this.anndivId = anndivId;
	}

	
}
