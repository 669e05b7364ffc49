/*
 * Contract for reading a service reply's XML into the implementing object's fields.
 */
package com.evletix.intserv.client.param;

import java.io.IOException;

/**
 * 参数解析的接口描述
 */
public interface TPLifeParamParser {
	
	public void parseXML(String xml) throws IOException;
}
