/*
 * Plain bean recording a user name, a crash time, an error source and an error description as
 * strings.
 */
package com.evletix.intserv.insu.ipad.model.system;

public class ErrorLog {
	/**
	 * The setter assigns this without "this." because its parameter name differs only in case.
	 */
	private String UserName;    // 用户名
	/**
	 * Stored as a String; no date parsing or format check happens here.
	 */
	private String crashDate;   // 崩溃时间
	private String errorSource; //错误来源
	private String errorDesc;   // 错误内容


	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getCrashDate() {
		return crashDate;
	}

	public void setCrashDate(String crashDate) {
		this.crashDate = crashDate;
	}

	public String getErrorSource() {
		return errorSource;
	}

	public void setErrorSource(String errorSource) {
		this.errorSource = errorSource;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}
}
