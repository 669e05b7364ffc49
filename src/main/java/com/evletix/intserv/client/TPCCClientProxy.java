package com.evletix.intserv.client;

import java.io.IOException;

/**
 * 呼叫中心客户端
 * 插入语音任务
 * 通过任务id查询语音转写结果
 */
public interface TPCCClientProxy extends ISClientProxy {

	/**
	 * 查询语音转写历史记录
	 * @return 服务端返回的报文
	 */
	public String doVoiceHistoryQuery() throws IOException;
	/**
	 * 语音编码
	 */
	public String doVoiceTaskPost() throws IOException;
}
