/*
 * Wraps XStream with DomDriver to turn objects into XML and back, building a new XStream on every
 * call. Writers use the defaults or one extra converter. Readers first limit which types may be
 * created, then register XstreamDateConverter; toObj and toObj1 differ only in the date pattern.
 */
package com.evletix.einsu.util;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.io.xml.DomDriver;

/**
 * 新 XStream 工具类
 * 
 *
 */
public class XstreamTool {	
		 
	public static String toXml(Object model) {
		XStream xstream = new XStream(new DomDriver());
	    String xml=xstream.toXML(model);
	    return xml;
	} 
	public static String toXml(Object model,Converter dateConverter) {
		XStream xstream = new XStream(new DomDriver());
		xstream.registerConverter(dateConverter);
		String xml=xstream.toXML(model);
	    return xml;
	} 

	/**
	 * Applies XStream's default type whitelist and adds the model packages the replies carry
	 * (com.evletix, com.n22, com.hessian, gallalix), so only those and XStream's standard types
	 * are read back.
	 */
	private static void allowModelTypes(XStream xs) {
		XStream.setupDefaultSecurity(xs);
		xs.allowTypesByWildcard(new String[] { "com.evletix.**", "com.n22.**", "com.hessian.**", "gallalix.**" });
	}

	public static Object toObj(String xmlString) {
		XStream xs = new XStream(new DomDriver());
		// The allowed types are set before fromXML runs, so they apply to this read.
		allowModelTypes(xs);
        xs.registerConverter(new XstreamDateConverter("yyyy-MM-dd"));
	    
	    Object ob = null;
	    ob= xs.fromXML(xmlString);
	    System.out.println(ob);
	    return ob;
	
	}
	public static Object toObj1(String xmlString) {
		XStream xs = new XStream(new DomDriver());
		allowModelTypes(xs);
        // This pattern adds the time of day and milliseconds, so date text of other lengths must
        // carry all of them to parse.
        xs.registerConverter(new XstreamDateConverter("yyyy-MM-dd HH:mm:ss SSS"));
	    
	    Object ob = null;
	    ob= xs.fromXML(xmlString);
	    System.out.println(ob);
	    return ob;
	
	}
	
	public static void main(String[] args) throws Exception {
		
	}
}
