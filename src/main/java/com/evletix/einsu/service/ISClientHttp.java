/*
 * Sends an XML request to the configured server as a signed, encoded form POST and returns the
 * reply body as one string. The class-level fields hold the server URL, key, session id and client
 * type, loaded from einsu_config when the class loads. sendPost chooses the key and session for
 * the call, then encodes and signs the body under a class-wide lock and builds the form pairs with
 * addParameter. doPost then sends them through getClient and reads the reply. Client type "0002"
 * gets a one-off HttpClient; every other type goes through the shared httpClient and its cookie
 * store.
 */
package com.evletix.einsu.service;

import android.util.Log;

import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.ClientProperty;
import com.evletix.einsu.util.Manager;
import com.evletix.einsu.util.security.SecurityUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ISClientHttp {

	/**
	 * Read on every request by getClient; callers may reassign it, as loadResourceList does for a
	 * while.
	 */
	public static  String baseUrl = "";
	private static String key = "";
	/**
	 * Sent as the sessionId form field whenever it is non-empty; sendPost overwrites it on every
	 * call.
	 */
	public static String Session_ID = "";
	private static String client_Type = "";
	/**
	 * One client for all non-"0002" calls, so they share pooled connections and a single cookie
	 * store across threads.
	 */
	public static HttpClient httpClient = new DefaultHttpClient(new org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager());
	static {
		
		// These config values also act as the fallback that initSessionAndKey restores when no
		// agent is logged in.
		baseUrl = ClientProperty.getProperty("einsu_config",
				"EINSU_SERVER_URL");
		key = ClientProperty.getProperty("einsu_config","KEY");
		Session_ID= ClientProperty.getProperty("einsu_config", "SESSION_ID");
		client_Type = ClientProperty.getProperty("einsu_config", "CLIENT_TYPE");
		
	}
	

	/** 点对点加密数据传输 **/
	public String sendPost(String clientType, String xml) throws Exception {
		 Log.v("v", "加密前："+xml.length());
		  // Collapses double underscores in one non-overlapping pass, e.g. "a__b" becomes "a_b"
		  // and "a____b" becomes "a__b".
		  String temp = xml.replace("__", "_");
		 
		  List<NameValuePair> nameValuePairs;
		  // The lock keeps key and Session_ID unchanged from the moment they are chosen until the
		  // signed pairs are built; the network call in doPost runs outside it.
		  synchronized (ISClientHttp.class) {
		  // The fixed key and session "0" stay in the shared fields until the next call replaces
		  // them.
		  if ("0002".equals(clientType)) {
			  Session_ID = "0";
			  key = "REPLACE_WITH_24_CHAR_KEY";
		  } else {
			  initSessionAndKey();
		  }

		  // CRLF breaks in the encoder output are stripped so the message travels as one unbroken
		  // form value.
		  String encodeMsg = SecurityUtil.DESEncode(temp, key).replaceAll("\r\n", "");
		  String sign = "";
		  // The signature covers the already encoded message, using the same key.
		  sign = SecurityUtil.MD5Encode(encodeMsg, key);

		  Map<String, String> params = new HashMap<String, String>();
		  params.put("msg", encodeMsg);
		  params.put("sign", sign);

		  nameValuePairs = addParameter(params);
		  }
		  String result = doPost(clientType,nameValuePairs);
		  return result;
	}


	/**
	 * 填充报文头
	 */
	private List<NameValuePair> addParameter(Map<String, String> paras) throws Exception {
		// Pair order is clientType, then sessionId, then the map entries in HashMap iteration
		// order.
		Object[] keys = paras.keySet().toArray();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		if (!"".equals(client_Type)) {
			nameValuePairs.add(new BasicNameValuePair("clientType", client_Type));
		}
		if (!"".equals(Session_ID)) {
			nameValuePairs.add(new BasicNameValuePair("sessionId",
					Session_ID));
		}
		for (int i = 0; i < keys.length; i++) {
			nameValuePairs.add(new BasicNameValuePair(
					(String) keys[i], paras.get(keys[i])));
		}
		return nameValuePairs;
	}

	/**
	 * 发送请求并得到返回实体
	 */
	private HttpEntity getClient(String clientType, List<NameValuePair> nameValuePairs)
			throws Exception {

		// Pairs are form-URL-encoded as UTF-8 into the POST body.
		HttpEntity httpEntity = new UrlEncodedFormEntity(nameValuePairs,
				"UTF-8");
		HttpPost httpPost = new HttpPost(baseUrl);
		System.out.println("URL--->" + baseUrl);
		httpPost.setEntity(httpEntity);
		
		// 0002 使用单独的客户端，不共用会话
		if (clientType.equals("0002")) {
			
			// This client is shut down right after the call, so the reply is copied into memory
			// with BufferedHttpEntity first; its stream would be unreadable once the connection
			// closes.
			HttpClient httpClient = new DefaultHttpClient();
			try {
				HttpResponse res = httpClient.execute(httpPost);
				
				httpEntity = new BufferedHttpEntity(res.getEntity());
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
			
		} else {
		
			// The entity is returned unbuffered, so doPost must read and close its stream.
			HttpResponse res = ISClientHttp.httpClient.execute(httpPost);
			
			httpEntity = res.getEntity();
			// The cast relies on the shared client being a DefaultHttpClient; only cookie names
			// are logged, and values are masked.
			List<Cookie> cookies = ((AbstractHttpClient) ISClientHttp.httpClient).getCookieStore().getCookies();
			 if (cookies.isEmpty()) {
			            Log.i("TAG---->","-------Cookie NONE---------");
			        } else {
			            for (int i = 0; i < cookies.size(); i++) {
			                Cookie cookie = cookies.get(i);
			                Log.d("T----->", cookie.getName()+"=***");
			            }
			        }
		}
		return httpEntity;
	}

	/**
	 * POST提交数据到服务器
	 */
	private String doPost(String clientType, List<NameValuePair> nameValuePairs)
			throws Exception {
		InputStream is = null;
		// Lines are appended with no separator, so a reply of "<a>" and "<b>" on two lines becomes
		// "<a><b>".
		StringBuffer sb = new StringBuffer();
		try {
			HttpEntity entity = getClient(clientType, nameValuePairs);
			is = entity.getContent();
			// InputStreamReader uses the platform default charset.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line = "";
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				System.out.println(line);
			}
		} finally {
			if (is != null) {
				is.close();
			}
			// Runs after every call, "0002" ones included, and drops shared-pool connections idle
			// for over 10 ms.
			httpClient.getConnectionManager().closeIdleConnections(10,
					TimeUnit.MILLISECONDS);
		}
		return sb.toString();
	}
	/**
	 * With no session or no AGENT entry, key and session are reloaded from config. Otherwise the
	 * agent's values are used, and a null one keeps the field's current value.
	 */
	private void initSessionAndKey(){
	
		if (Manager.getSession() == null||Manager.getSession().get("AGENT")==null){
			
		      key = ClientProperty.getProperty("einsu_config","KEY");
		   
		      Session_ID = ClientProperty.getProperty("einsu_config", "SESSION_ID");
		
		}else{
			
			Agent agent =(Agent) Manager.getSession().get("AGENT");
			key = agent.getKey()==null?key:agent.getKey();
			Session_ID = agent.getSessionId()==null?Session_ID:agent.getSessionId();
		
		}
	}
	
	
	
}
