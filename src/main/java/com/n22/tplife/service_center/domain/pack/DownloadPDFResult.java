/*
 * BasePack result carrying a file name and a string field named for Base64 content. Both are
 * stored as given, and no encoding or decoding happens here.
 */
package com.n22.tplife.service_center.domain.pack;

import com.n22.tplife.service_center.domain.pack.base.BasePack;

public class DownloadPDFResult extends BasePack{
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
