/*
 * Request for a bank list that adds personId and style, both package-private strings, to
 * XmlRequest; neither is checked or defaulted here.
 */
package com.evletix.intserv.insu.ipad.model.policy;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * 银行列表请求
 */

public class BankListRequest extends XmlRequest {

	String personId;

	String style;

	public String getPersonId() {

		return personId;
	}

	public void setPersonId(String personId) {

		this.personId = personId;
	}

	public String getStyle() {

		return style;
	}

	public void setStyle(String style) {

		this.style = style;
	}
}
