/*
 * Holds a single String, ageMapParam. The class extends nothing and does not parse the value.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

public class IsuredAgeMapParam {
	private String ageMapParam;

	public String getAgeMapParam() {
		return ageMapParam;
	}

	public void setAgeMapParam(String ageMapParam) {
		this.ageMapParam = ageMapParam;
	}
}
