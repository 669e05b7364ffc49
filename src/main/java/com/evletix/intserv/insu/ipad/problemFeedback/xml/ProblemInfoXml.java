/*
 * Plain holder for one problem report's summary: its id, theme, status and creation time. Unlike
 * the request and result classes, it extends neither XmlRequest nor XmlResponse.
 */
package com.evletix.intserv.insu.ipad.problemFeedback.xml;

public class ProblemInfoXml {

	public String getProblemId() {
		return problemId;
	}

	public void setProblemId(String problemId) {
		this.problemId = problemId;
	}

	public String getProblemTheme() {
		return problemTheme;
	}

	public void setProblemTheme(String problemTheme) {
		this.problemTheme = problemTheme;
	}

	public Integer getProblemStatus() {
		return problemStatus;
	}

	public void setProblemStatus(Integer problemStatus) {
		this.problemStatus = problemStatus;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	private String problemId;
	private String problemTheme;
	/**
	 * createTime is kept as a String, so no date parsing or format check happens here, and
	 * problemStatus may be null.
	 */
	private Integer problemStatus;
	private String createTime;

}
