/*
 * Response carrying the system date in a private String field with accessors; this class applies
 * no parsing or format to it.
 */
package com.evletix.intserv.insu.ipad.model.system;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

//后台返回的系统时间
public class SystemDateResult extends XmlResponse{

	private String  systemDate;
	
	public SystemDateResult(){
		
	}
	public String getSystemDate() {
		return systemDate;
	}
	
	public void setSystemDate(String systemDate) {
		this.systemDate = systemDate;
	}
	
}
