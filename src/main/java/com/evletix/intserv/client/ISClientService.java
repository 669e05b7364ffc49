/*
 * Sends three form parameters, appid, mobile and sms, through a new HTTP client. It first connects
 * with the given address and credentials, then posts the parameters.
 */
package com.evletix.intserv.client;

import com.evletix.intserv.client.exception.WrongFormParameterException;

import java.io.IOException;

/**
 * 外部系统调用接口服务
 * 取得此类，调用SMSSendService()发送短信
 *
 */
public class ISClientService {
	
	public void SMSSendService(String url,String indentity,String authPasswd,String appid,String mobile,String smsmessage) throws WrongFormParameterException, IOException{
        ISClientFactory factory = new ISClientFactory();
    	ISClientProxy client = factory.create(ISClientProxy.HTTP_CLIENT);
    	client.connect(url,null,indentity,authPasswd);
    	client.addParameter("appid", appid);
    	client.addParameter("mobile", mobile);
    	client.addParameter("sms", smsmessage);
    	// The response text is discarded; failures reach the caller only as thrown exceptions.
    	client.doPost(true);
        
	}

}
