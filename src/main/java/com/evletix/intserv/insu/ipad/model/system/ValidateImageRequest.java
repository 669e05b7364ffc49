/*
 * Request adding nothing to XmlRequest beyond an empty constructor.
 */
package com.evletix.intserv.insu.ipad.model.system;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

public class ValidateImageRequest extends XmlRequest{
	public ValidateImageRequest(){
		
	}
}
