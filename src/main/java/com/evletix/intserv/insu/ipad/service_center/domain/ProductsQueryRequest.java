/*
 * XmlRequest carrying one String, getType. Under the rule of "get" plus the capitalized field
 * name, its getter becomes getGetType.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * 产品查询XML请求
 * 
 */
public class ProductsQueryRequest extends XmlRequest {

	public String getGetType() {
		return getType;
	}

	public void setGetType(String getType) {
		this.getType = getType;
	}

	private String getType;

}
