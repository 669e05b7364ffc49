package com.evletix.intserv.client;

import org.apache.commons.httpclient.methods.PostMethod;

/**
 * A commons-httpclient POST whose form body and request charset are UTF-8.
 */
public class UTF8PostMethod extends PostMethod
{
	public UTF8PostMethod(String url)
	{
		super(url);
	}

	public String getRequestCharSet()
	{
		return ISClientProxy.CONTENT_CHARSET;
	}
}
