package com.evletix.intserv.insu.ipad.barcodeLogin.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

/**
 * 扫描登录的扫描response。
 */


public class BScanResult extends XmlResponse {

}
