/*
 * Empty response type that adds nothing to what XmlResponse carries.
 */
package com.evletix.intserv.insu.ipad.sms.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

public class UploadStatusChangedSysMsgResult extends XmlResponse {
}
