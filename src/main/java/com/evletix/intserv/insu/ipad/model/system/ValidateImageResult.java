/*
 * Response carrying one ValidateObj in a private field that is reached only through its getter and
 * setter.
 */
package com.evletix.intserv.insu.ipad.model.system;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

public class ValidateImageResult extends XmlResponse {
	private ValidateObj validateObj;

	public ValidateImageResult() {
	}

	public ValidateObj getValidateObj() {
		return validateObj;
	}

	public void setValidateObj(ValidateObj validateObj) {
		this.validateObj = validateObj;
	}
}
