/*
 * Request for the scan step of barcode login that adds a login key and a user id to what
 * XmlRequest carries; both stay null until their setters run.
 */
package com.evletix.intserv.insu.ipad.barcodeLogin.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * 扫描登录的扫描request。
 */


public class BScanRequest extends XmlRequest {

	private String loginKey;
	private String userId;
	
	
	
	/**
	 * @return 登录key
	 */
	public String getLoginKey() {
		return loginKey;
	}

	
	/**
	 * @param loginKey   登录key
	 */
	public void setLoginKey(String loginKey) {
		this.loginKey = loginKey;
	}

	
	/**
	 * @return 用户id
	 */
	public String getUserId() {
		return userId;
	}

	
	/**
	 * @param userId   用户id
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
