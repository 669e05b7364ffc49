/*
 * Keeps one process-wide Session and the device ID in static fields, rebuilds the session while
 * carrying login data over, and sets the storage paths that Path later joins. getSession returns
 * the current instance; after remove it returns null until setSession installs a new one.
 */
package com.evletix.einsu.util;

import com.evletix.intserv.insu.ipad.problemFeedback.xml.InsertProblemRequest;
import com.lanvibex.view.GetClauses;

public class Manager{
	
	
	private static String deviceId ;
	
	public static void setDeviceId(String id){
		deviceId = id;
	}
	
	public static String getDeviceId(){
		return deviceId;
	}
	
	/**
	 * Starts as an empty Session, so getSession is non-null until remove is called.
	 */
	private static Session session = new Session();
	
	
	/**
	 * 设置session
	 * @param session 企业服务总线通信相关临时变量池
	 */
	public static void setSession(Session session) {
		Manager.session = session;
	}
	
	/**
	 * 重建session，并保留登录相关的数据
	 */
	public static void replaceSession(){
		
		Agent agent = null;
		String Lock = null;
		InsertProblemRequest insertProblemRequest = null;
		String userName = null;
		String password = null;	
		
		// Every kept value is read from the old session before setSession swaps in the new one;
		// reading afterwards would only see the empty new session.
		if(getSession().get("AGENT")!=null){
			agent = (Agent)getSession().get("AGENT");
		}
		if(getSession().get("Lock")!=null){
			Lock = (String)getSession().get("Lock");
		}
		if(getSession().get("InsertProblemRequest")!=null){
			insertProblemRequest = (InsertProblemRequest)getSession().get("InsertProblemRequest");
		}
		if(getSession().getUserName()!=null){
			userName = getSession().getUserName();
		}
		if(getSession().get("PASSWORD")!=null){
			password = (String)getSession().get("PASSWORD");
		}
		
		// Only the presence of "set" is kept: it is restored with the fixed value "set", not with
		// its old value.
		boolean hasSet = getSession().get("set")!=null;
		Session session = new Session();
		setSession(session);
		if(hasSet)
			getSession().set("set", "set");
		Global.startPosition = 0;
		
		// Nulls are stored too, so a key that was absent before is now mapped to null; get returns
		// null in both cases.
		getSession().set("Lock", Lock);
		getSession().set("AGENT", agent);
		getSession().setUserName(userName);
		getSession().set("PASSWORD", password);
		getSession().set("InsertProblemRequest", insertProblemRequest);
		
	}
	
	/**
	 * 获得session
	 * @return session 企业服务总线通信相关临时变量池
	 */
	public static Session getSession() {
		return session;
	}

	/**
	 * 初始化条款字典及本地存储目录
	 */
	public static void initDict() {
		GetClauses.initiate();
		
		//获得默认根目录 
		Path.setRootPath("/sdcard/evletix/");
		//设置资源存放目录 
		Path.setResourcePath("staticResource/");
		
		//设置头像存放目录
		Path.setPhotoPath("agentIcons/");
		
		Path.setProblemPath("problems/");
		
	}
	/**
	 * replaceSession reads from getSession() first, so it needs setSession to be called again
	 * after this.
	 */
	public static void remove(){
		session = null;
	}
}
