/*
 * Response for the electronic application download that adds policyId, pdfFile and pdfFilePath as
 * public strings with accessors.
 */
package com.evletix.intserv.insu.ipad.model.policy;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

/**
 * 获取电子投保单Response
 */

public class PolicyDownResult extends XmlResponse {

	public String policyId;

	/**
	 * pdfFile and pdfFilePath are set independently, and nothing here keeps them consistent.
	 */
	public String pdfFile;

	public String pdfFilePath;

	public String getPolicyId() {

		return policyId;
	}

	public void setPolicyId(String policyId) {

		this.policyId = policyId;
	}

	public String getPdfFilePath() {

		return pdfFilePath;
	}

	public void setPdfFilePath(String pdfFilePath) {

		this.pdfFilePath = pdfFilePath;
	}

	public String getPdfFile() {

		return pdfFile;
	}

	public void setPdfFile(String pdfFile) {

		this.pdfFile = pdfFile;
	}
}
