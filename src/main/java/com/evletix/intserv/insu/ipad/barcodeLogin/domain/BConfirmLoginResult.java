package com.evletix.intserv.insu.ipad.barcodeLogin.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

/**
 * 扫描登录确认的response。
 */


public class BConfirmLoginResult extends XmlResponse {

}
