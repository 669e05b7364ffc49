/*
 * Sends voice-task and voice-history requests. Each builds XML from the inherited paras map with
 * the matching param class and posts it as the sole xml_file field, without a hash.
 */
package com.evletix.intserv.client;

import com.evletix.intserv.client.param.VoiceCodeHistoryParam;
import com.evletix.intserv.client.param.VoiceCodeTaskParam;

import java.io.IOException;

/**
 * 呼叫中心客户端
 * 插入语音任务
 * 通过任务id查询语音转写结果
 */
public class TPCCClient extends ISHttpClient implements TPCCClientProxy {
	
	public String doVoiceHistoryQuery() throws IOException{
		VoiceCodeHistoryParam format = new VoiceCodeHistoryParam();
		String xml = format.buildXML(paras);
		return doFinalPost(xml);
	}

	public String doVoiceTaskPost() throws IOException {
		VoiceCodeTaskParam format = new VoiceCodeTaskParam();
		String xml = format.buildXML(paras);
		return doFinalPost(xml);
	}
	private String doFinalPost(String xml) throws IOException{
		// The caller's parameters are gone after the call, so they must be added again for the
		// next request.
		paras.clear();
		paras.put("xml_file",xml);
		return super.doPost(false);
	}

}
