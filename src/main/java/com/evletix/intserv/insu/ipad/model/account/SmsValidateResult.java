package com.evletix.intserv.insu.ipad.model.account;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

/**
 * 短信验证结果
 */


public class SmsValidateResult extends XmlResponse {

}
