/*
 * Response that adds no fields to XmlResponse; its constructor is empty.
 */
package com.evletix.intserv.insu.ipad.model.system;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

public class UpdatePassWordResult extends XmlResponse {
	public UpdatePassWordResult(){
		
	}
}
