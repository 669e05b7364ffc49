/*
 * Maps each registered class's simple name to its fully qualified name and back, and uses those
 * maps to rewrite XML element tags in either direction. The static block registers six sync domain
 * classes when the class loads, so both maps are filled before either rewrite method can run.
 * xmlNodeNameCompletion expands short tags to full class names, and xmlNodeNameToSimple does the
 * reverse.
 */
package com.evletix.einsu.util;

import com.n22.tplife.syncresource.domain.StaticFileInfo;
import com.n22.tplife.syncresource.domain.StaticResourceInfo;
import com.n22.tplife.syncresource.domain.StaticResourceUpdate;
import com.n22.tplife.syncresource.domain.SyncRequest;
import com.n22.tplife.syncresource.domain.SyncResponse;
import com.n22.tplife.syncresource.domain.SyncStaticResource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class XmlMappingUtil {
	
	public static Map nodeToClassMap = new HashMap();
	public static Map classToNodeMap = new HashMap();
	
	static{
		register(SyncRequest.class);
		register(SyncStaticResource.class);
		register(StaticResourceInfo.class);
		register(StaticResourceUpdate.class);
		register(StaticFileInfo.class);
		register(SyncResponse.class);
	}
	
	public static void register(Class clazz){
		String className = clazz.getName();//类全名称
		// The node name is the text after the last dot, so "a.b.SyncRequest" gives "SyncRequest".
		// A name without a dot is kept whole, because lastIndexOf returns -1.
		String nodeName = className.substring(className.lastIndexOf(".")+1, className.length());//节点名称
		nodeToClassMap.put(nodeName, className);//节点名与类全名称的映射
		classToNodeMap.put(className, nodeName);//类全名称与节点名的映射
	} 
	
	/**
	 * XML报文节点补全(简短名=>类全名)
	 * @param xmlStr 原XML
	 * @return  补全后的XML
	 */
	public static String xmlNodeNameCompletion(String xmlStr){
		Set keyValues = nodeToClassMap.entrySet();

		for (Iterator it = keyValues.iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String simpleKey = (String) entry.getKey();
			String classKey = (String) entry.getValue();
			// Only bare tags such as <SyncRequest> and </SyncRequest> are rewritten; tags with
			// attributes and self-closing tags keep their names.
			xmlStr = xmlStr.replaceAll("<"+simpleKey+">", "<"+classKey+">").replaceAll("</"+simpleKey+">", "</"+classKey+">");
		}
		return xmlStr;
	}
	
	/**
	 * XML报文简化节点(类全名=>简短名)
	 * @param xmlStr 原XML
	 * @return  简化后的XML
	 */
	public static String xmlNodeNameToSimple(String xmlStr){
		Set keyValues = classToNodeMap.entrySet();
		for (Iterator it = keyValues.iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String classKey = (String) entry.getKey();
			String simpleKey = (String) entry.getValue();
			// Here the full class name is the regex pattern, so each dot in it matches any
			// character, not only a literal dot.
			xmlStr = xmlStr.replaceAll("<"+classKey+">", "<"+simpleKey+">").replaceAll("</"+classKey+">", "</"+simpleKey+">");
		}
		return xmlStr;
	}
	
	
	public static void main(String[] args) {
		register(XmlMappingUtil.class);
	}
	
}
