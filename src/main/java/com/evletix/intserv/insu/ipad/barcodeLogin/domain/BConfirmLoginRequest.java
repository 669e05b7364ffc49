package com.evletix.intserv.insu.ipad.barcodeLogin.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * 扫描登录确认的request。
 */


public class BConfirmLoginRequest extends XmlRequest {
	
	/**
	 * This is the only field added to XmlRequest. It stays null until setLoginKey is called.
	 */
	private String loginKey;


	
	/**
	 * 获取登录 key。
	 *
	 * @return 登录key
	 */
	public String getLoginKey() {
		return loginKey;
	}

	
	/**
	 * 设置登录 key。
	 *
	 * @param loginKey   登录key
	 */
	public void setLoginKey(String loginKey) {
		this.loginKey = loginKey;
	}
	
}
