/*
 * Defines the calls a service client offers: connect with an address and credentials, add string
 * or object parameters, then doPost to send them and get the response text. ISClientService makes
 * these calls in that order.
 */
package com.evletix.intserv.client;

import com.evletix.intserv.client.exception.WrongFormParameterException;

import java.io.IOException;

/**
 * 客户端调用入口方式的接口
 *  
 */
public interface ISClientProxy {
	public static final int HTTP_CLIENT=1;
	public static final int HESSIAN_CLIENT=2;
	public static final int TPLIFE_HTTP_CLIENT = 9;
	public static final int TPCC_HTTP_CLIENT = 8; 
	
	public static final String CONTENT_CHARSET = "UTF-8";
	public void connect(String url,Class serviceInterface,String identity,String passwd);
	public void addParameter(String paraName, String paraValue) throws WrongFormParameterException;
	public void addObjectParameter(String paraName, Object paraValue) throws WrongFormParameterException;
	public String doPost(boolean uri)throws IOException ;
}
