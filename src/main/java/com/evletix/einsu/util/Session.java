/*
 * Holds per-login values in a string-keyed HashMap, plus a separate user-name field; Manager owns
 * the current instance and rebuilds it. The clear methods map their keys to null rather than
 * removing them, so get returns null for those keys either way.
 */
package com.evletix.einsu.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 类名：Session.java类
 * 说明：
 * 企业服务总线通信相关临时变量池
 */
public class Session {
	
	private static final String Agent = "AGENT";

	
	String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	Map values = new HashMap();
	/**
	 * 获得session值
	 * @param name
	 * @return
	 */
	public Object get(String name){
		return values.get(name);
	}
	/**
	 * 设置session值
	 * @param name
	 * @param value
	 */
	public void set(String name, Object value){
		values.put(name, value);
	}
	
	
	/**
	 * 清除保单对象
	 */
	public void clearPolicy(){
		values.put("POLICY", null);
	}
	/**
	 * 清除客户列表
	 */
	public void clearCustomerList(){
		values.put("CUSTOMERLIST", null);
	}
	/**
	 * 清楚保单列表
	 */
	public void clearPolicyList(){
		values.put("POLICYLIST", null);
	}
}
