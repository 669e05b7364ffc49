/*
 * Shared base for the XML adapters: subclasses build requests with buildXML and read replies with
 * parseXML, keeping the raw reply in responseXML and any failure text in errMsg.
 */
package com.evletix.intserv.client.param;

import java.io.StringReader;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 参数解析的XML描述
 */
public abstract class CommonParam implements TPLifeParamParser,TPLifeParamFormatter{
	protected String responseXML;
	protected String errMsg;
	
	public String getErrMsg() {
		return errMsg;
	}
	public String getResponseXML() {
		return responseXML;
	}

	// 解析返回报文，禁止DOCTYPE以防外部实体注入
	protected static Document parseXMLText(String xml) throws DocumentException {
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (SAXException e) {
			// Wrapping keeps DocumentException as the only checked exception, so a parser that
			// rejects the feature fails the parse instead of reading with DOCTYPE allowed.
			throw new DocumentException(e);
		}
		return reader.read(new StringReader(xml));
	}
}
