/*
 * Response to an SMS send that adds nothing to XmlResponse.
 */
package com.evletix.intserv.insu.ipad.model.account;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

public class SmsSendingResult extends XmlResponse {

}
