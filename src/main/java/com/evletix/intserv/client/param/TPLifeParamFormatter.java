/*
 * Contract for turning a request parameter map into the XML text that the clients post as
 * xml_file.
 */
package com.evletix.intserv.client.param;

import java.io.IOException;
import java.util.Map;

/**
 * 参数转换XML描述
 */
public interface TPLifeParamFormatter {
	
	public String buildXML(Map paras) throws IOException;
}
