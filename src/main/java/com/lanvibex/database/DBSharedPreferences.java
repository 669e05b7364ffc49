/*
 * Wraps one private SharedPreferences file, named by _NAME, with typed put and get pairs. It also
 * stores a whole Agent object under the AGENT key as a Base64 string of its Java serialization.
 * Every method fetches the preferences again from the stored Context. Every write ends with
 * commit, which writes synchronously and whose boolean result is ignored. Absent keys give fixed
 * defaults instead of null, except in getString and getAgent.
 */
package com.lanvibex.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;

import com.evletix.einsu.util.Agent;
import com.lanvibex.widgets.CheckUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class DBSharedPreferences {
	public static final String _NAME = "SFSS_DB";
	public static final String _USERD = "_USERD";
	private Context context;
	
	public DBSharedPreferences(Context context){
		this.context = context;
	}
	public void putString(String key,String value){
		SharedPreferences sp = context.getSharedPreferences(_NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}
	/**
	 * Returns null for a missing key. A key written through a different typed put makes a typed
	 * getter throw ClassCastException, as SharedPreferences does.
	 */
	public String getString(String key){
		SharedPreferences sp = context.getSharedPreferences(_NAME, Context.MODE_PRIVATE);
		return sp.getString(key, null);
	}
	
	public void putInteger(String key,int value){
		SharedPreferences sp = context.getSharedPreferences(_NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.commit();
				
	}
	
	/**
	 * Returns -1 for a missing key, so a stored -1 looks the same as absence; the int is boxed and
	 * is never null.
	 */
	public Integer getInteger(String key){
		SharedPreferences sp = context.getSharedPreferences(_NAME, Context.MODE_PRIVATE);
		return sp.getInt(key, -1);
	}
	
	
	
	
	public void putBoolean(String key,boolean value){
		SharedPreferences sp = context.getSharedPreferences(_NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	public boolean getBoolean(String key){
		SharedPreferences sp = context.getSharedPreferences(_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(key, false);
	}
	
	public void putLong(String key,long value){
		SharedPreferences sp = context.getSharedPreferences(_NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putLong(key, value);
		editor.commit();
	}
	/**
	 * As with getInteger, -1 doubles as the missing-key value; getFloat falls back to 0.0f and
	 * getBoolean to false.
	 */
	public long getLong(String key){
		SharedPreferences sp = context.getSharedPreferences(_NAME, Context.MODE_PRIVATE);
		return sp.getLong(key, -1);
	}
	
	public void putFloat(String key,float value){
		SharedPreferences sp = context.getSharedPreferences(_NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putFloat(key, value);
		editor.commit();
	}
	public float getFloat(String key){
		SharedPreferences sp = context.getSharedPreferences(_NAME, Context.MODE_PRIVATE);
		return sp.getFloat(key, 0.0f);
	}
	
	
	//Agent 
	
	public void saveAgent(Agent agent){
		SharedPreferences sp = context.getSharedPreferences(_NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// Agent must be serializable. If writeObject or the encoding throws, the exception is
		// printed and commit is never reached, so any earlier AGENT value stays.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos;
		try {
			oos = new ObjectOutputStream(bos);
			oos.writeObject(agent);
			// getAgent passes the same flag value to decode; the two must stay equal or stored
			// agents will not read back.
			String base64String = new String(Base64.encode(bos.toByteArray(), 2045));
			editor.putString("AGENT", base64String);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	public Agent getAgent(){
		SharedPreferences sp = context.getSharedPreferences(_NAME, Context.MODE_PRIVATE);
		String str = sp.getString("AGENT", null);
		// A missing key, or bytes that fail to decode or deserialize into an Agent, ends in null;
		// errors are printed, not thrown.
		if(!CheckUtil.isEmpty(str)){
			try {
				byte[] bytes = Base64.decode(str, 2045);
				ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
				ObjectInputStream ois = new ObjectInputStream(bis);
				return  (Agent) ois.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	public void clearAgent(){
		SharedPreferences sp = context.getSharedPreferences(_NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// Putting null for a key removes it in SharedPreferences, so getAgent afterwards finds no
		// string and returns null.
		editor.putString("AGENT", null);
		editor.commit();
	}
}
