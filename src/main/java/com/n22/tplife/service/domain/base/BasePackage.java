package com.n22.tplife.service.domain.base;

import com.evletix.einsu.util.XstreamTool;
import com.n22.tplife.service.util.SimpleDateConverter;

/**
 * The reply of a service processor: a message text, and the XML form of the objects it sends.
 */
public class BasePackage
{
	String xml;

	public String getXml()
	{
		return xml;
	}

	public void setXml(String xml)
	{
		this.xml = xml;
	}

	/**
	 * The object as XStream XML, dates as yyyy-MM-dd.
	 */
	public String ObjectToXML(Object object)
	{
		return XstreamTool.toXml(object, new SimpleDateConverter());
	}
}
