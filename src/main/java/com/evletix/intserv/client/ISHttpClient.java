/*
 * Collects form parameters in a map, can add an MD5 signature over them, and posts them as form
 * fields through Commons HttpClient, returning the reply body decoded as UTF-8. connect must run
 * first because it creates the post method that doPost fills and executes. The identity and
 * password set by connect persist across calls. The map is protected so subclasses can rewrite it
 * before posting, and this class never clears it.
 */
package com.evletix.intserv.client;

import com.evletix.intserv.client.exception.WrongFormParameterException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.http.entity.StringEntity;

public class ISHttpClient implements ISClientProxy {
	
	private static String HASH_VALUE_NAME = "hash";
	private static String INDENTITY = "indentity";
	
	private String authPasswd = ""; 									//验证串
	
	private PostMethod postMethod;
	protected HashMap paras = new HashMap(); 							//请求参数
	private NameValuePair[] data;
	private HttpClient httpclient = new HttpClient();
	private String indentity;													//用户数字索引信息
	
	public String doPost(boolean withHashCode) throws IOException { 
		if(withHashCode) //需要验证码
			paras.put(HASH_VALUE_NAME, generateHashCode());
		new StringEntity(formatStringEntity());
		// data is only filled by formatStringEntity, so that call must come before this line.
		postMethod.setRequestBody(data);
		try {
			httpclient.executeMethod(postMethod);
			return new String(postMethod.getResponseBody(),"UTF-8");
		} finally {
			// Released in finally so the connection is freed even when execution or reading the
			// body throws.
			postMethod.releaseConnection();
		}
	}
	
	private static String asString(Object value){
		return value == null ? null : value.toString();
	}
	
	private String formatStringEntity(){
		Object[] keys = paras.keySet().toArray();
		if(indentity!=null)
			data = new NameValuePair[keys.length+1];
		else
			data = new NameValuePair[keys.length];
			
		for(int i=0; i<keys.length; i++){
			data[i] = new NameValuePair((String)keys[i],asString(paras.get(keys[i])));
		}
		// The identity pair is appended after the map entries and is not part of the hash.
		if(indentity!=null)
			data[keys.length] = new NameValuePair(INDENTITY,indentity);
		
		return "";
	}
	
	public void addParameter(String paraName, String paraValue) throws WrongFormParameterException {
		addObjectParameter(paraName, paraValue);
	}
	
	public void addMultipartParameter(String paraName, File paraFile,
			String paraComment) {
	}

	private String generateHashCode(){
		Object[] keys = paras.keySet().toArray();
		// Sorting the keys makes the digest independent of HashMap order. Only values are
		// concatenated, after authPasswd: password k with {b=2, a=1} digests "k12".
		Arrays.sort(keys);
		StringBuffer paraBuffer = new StringBuffer(authPasswd);
		for(int i=0; i<keys.length; i++)
			paraBuffer.append(asString(paras.get(keys[i])));
		
		StringBuffer sb = new StringBuffer();
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(paraBuffer.toString().getBytes(Charset.forName("UTF-8")));
			byte[] b = md5.digest();
			
			int j;
			for(int i=0; i<b.length;i++){
				j = b[i];
				// Maps the signed byte to 0..255 and pads it to two hex digits: byte -1 becomes
				// 255, written "ff", and byte 10 becomes "0a".
				if(j<0)
					j += 256;
				if(j<16)
					sb.append("0");
				sb.append(Integer.toHexString(j));
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
		return sb.toString();
	}

	public void connect(String url, Class service,String indentity, String authPasswd) {
		postMethod = new UTF8PostMethod(url);
		// Null arguments keep the previous identity and password instead of clearing them.
		if(indentity!=null)
			this.indentity = indentity;
		if(authPasswd!=null)
			this.authPasswd = authPasswd;
	}

	public void addObjectParameter(String paraName, Object paraValue)
			throws WrongFormParameterException {
		// The hash name is reserved and compared case-insensitively; a repeated name replaces the
		// earlier value.
		if(HASH_VALUE_NAME.equalsIgnoreCase(paraName))
			throw new WrongFormParameterException("");
		paras.put(paraName,paraValue);
	}
}
