package com.evletix.intserv.client;

import java.io.IOException;

public interface TPLifeClientProxy extends ISClientProxy {

	/**
	 * 插入保单扫描件
	 */
	public String doImagePost() throws IOException;
	
	/**
	 * 保单生效
	 * @throws IOException 
	 */
	public String doPolicyEffectPost() throws IOException;
	
	/**
	 * 插入单条保单收费记录
	 * @throws IOException 
	 */
	public String doPolicyFeePost() throws IOException;
	
	/**
	 * 查询保单收费金额
	 * @throws IOException 
	 */
	public String doPolifeFeeQuery() throws IOException;
	
}
