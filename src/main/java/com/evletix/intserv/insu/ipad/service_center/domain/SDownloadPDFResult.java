/*
 * Returns a file as an XmlResponse: fileName, plus strBase64, a String whose format this class
 * neither checks nor converts.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

public class SDownloadPDFResult extends XmlResponse {
	private static final long serialVersionUID = 1L;
	private String fileName;
	private String strBase64;

	public String getStrBase64() {
		return strBase64;
	}

	public void setStrBase64(String strBase64) {
		this.strBase64 = strBase64;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

}
