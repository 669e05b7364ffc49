/*
 * Offers four calls against the policy service. Each builds its request XML from the inherited
 * paras map with a matching param class, posts it as one xml_file field without a hash, and
 * returns the raw reply text unparsed.
 */
package com.evletix.intserv.client;

import com.evletix.intserv.client.param.DetailFeeSettlementParam;
import com.evletix.intserv.client.param.PolicyEffectParam;
import com.evletix.intserv.client.param.PolicyFeeQueryParam;
import com.evletix.intserv.client.param.PolicyImageParam;
import com.evletix.intserv.client.param.TPLifeParamFormatter;

import java.io.IOException;

/**
 * 调用核心保单接口客户端
 */
public class TPLifeClient extends ISHttpClient implements TPLifeClientProxy {

	public String doImagePost() throws IOException {
		PolicyImageParam format = new PolicyImageParam();		
		String xml = format.buildXML(paras);
		return doFinalPost(xml);
	}
	
	public String doPolicyEffectPost() throws IOException {
		TPLifeParamFormatter format = new PolicyEffectParam();		
		String xml = format.buildXML(paras);
		return doFinalPost(xml);
	}
	
	public String doPolicyFeePost() throws IOException {
		DetailFeeSettlementParam format = new DetailFeeSettlementParam();		
		String xml = format.buildXML(paras);
		return doFinalPost(xml);
	}
	
	public String doPolifeFeeQuery() throws IOException {
		PolicyFeeQueryParam format = new PolicyFeeQueryParam();		
		String xml = format.buildXML(paras);
		return doFinalPost(xml);
	}
	
	private String doFinalPost(String xml) throws IOException{
		// Clearing leaves xml_file as the only map entry, so parameters must be added again before
		// the next call; the base class still appends the identity pair.
		paras.clear();
		paras.put("xml_file",xml);
		return super.doPost(false);
	}
}
