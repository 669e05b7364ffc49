/*
 * Per-client session kept in the servlet context: constructing one stores it in the mobilSessions
 * map under its id, and its attributes live in a plain HashMap.
 */
package com.evletix.intserv.insu.ipad.plat.xmlservice.model;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;

public class XmlSession {
	private String sessionId;
	private ServletContext application;
	/**
	 * Changed only by setLastAlterTime; getAttribute and setAttribute leave it as it is.
	 */
	public Date lastAlterTime;
	public Map attribute = new HashMap();

	public XmlSession(ServletContext application,String sessionId) {
		this.application = application;
		this.sessionId = sessionId;
		
		// registers this session in the application-wide session map
		((Map)this.application.getAttribute("mobilSessions")).put(this.sessionId, this);
	}

	public Date getLastAlterTime() {
		return lastAlterTime;
	}

	public void setLastAlterTime(Date lastAlterTime) {
		this.lastAlterTime = lastAlterTime;
	}

	public Object getAttribute(String name) {
		Object ia = attribute.get(name);
		return ia;
	}

	public void setAttribute(String key,Object obj) {
		attribute.put(key, obj);
	}
}
