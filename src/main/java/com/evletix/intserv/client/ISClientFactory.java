/*
 * Maps a client type code from ISClientProxy to a client object, creating a fresh instance on each
 * call.
 */
package com.evletix.intserv.client;

/**
 * 此类作为接口服务的客户端调用入口
 * 使用的时候首先调用此类取得ISClientProxy，然后使用该对象进行具体操作
 *
 */
public class ISClientFactory {
	public ISClientProxy create(int type){
		ISClientProxy proxy;
		switch(type){
		case ISClientProxy.HTTP_CLIENT:
			proxy = new ISHttpClient();
			break;
		case ISClientProxy.HESSIAN_CLIENT:
			proxy = new ISHessianClient();
			break;
		case ISClientProxy.TPLIFE_HTTP_CLIENT:
			proxy = new TPLifeClient();
			break;
		case ISClientProxy.TPCC_HTTP_CLIENT:
			proxy = new TPCCClient();
			break;
		// Unknown codes, such as 3, return null.
		default:
			proxy = null;
		}
		return proxy;
	}
}
