/*
 * Mutable criteria and paging holder for problem-policy searches. Callers fill the agent code,
 * category type, status note, send code, app name and from/to pairs for insert and send time. The
 * same object carries the paging numbers and an untyped result list. Unlike the entity classes, it
 * does not implement Serializable. Its fields are declared among the accessors, not grouped at the
 * top.
 */
package com.n22.tplife.service_center.domain;

import java.util.List;

/**
 * 保单问题件查询条件模型
 *
 */
public class PolicyProblemParamWrapper {

	/**
	 * The agent code is a plain string criterion, and nothing here requires it to be set.
	 */
	private String agentCode;

	private String categoryType;

	private String statusNote;
	
	private String sendCode;

	/**
	 * The from/to bounds are Strings. This class does not parse them or check that From precedes
	 * To.
	 */
	public String getInsertTimeYearFrom() {
		return insertTimeYearFrom;
	}

	public void setInsertTimeYearFrom(String insertTimeYearFrom) {
		this.insertTimeYearFrom = insertTimeYearFrom;
	}

	public String getInsertTimeYearTo() {
		return insertTimeYearTo;
	}

	public void setInsertTimeYearTo(String insertTimeYearTo) {
		this.insertTimeYearTo = insertTimeYearTo;
	}

	private String insertTimeYearFrom;

	private String insertTimeYearTo;
	
	// 分页查询参数
	private int totalPage;

	/**
	 * The paging ints default to 0. totalPage is not derived here from totalNum or any page size,
	 * so each must be set.
	 */
	private int currentPage;

	/**
	 * The list is a raw List, so its element type is not checked at compile time and readers must
	 * cast.
	 */
	private List list;

	private int totalNum;

	
	public String getAgentCode() {
		return agentCode;
	}

	public String getCategoryType() {
		return categoryType;
	}

	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

	public String getStatusNote() {
		return statusNote;
	}

	public void setStatusNote(String statusNote) {
		this.statusNote = statusNote;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}

	public String getSendTimeYearFrom() {
		return sendTimeYearFrom;
	}

	public void setSendTimeYearFrom(String sendTimeYearFrom) {
		this.sendTimeYearFrom = sendTimeYearFrom;
	}

	public String getSendTimeYearTo() {
		return sendTimeYearTo;
	}

	public void setSendTimeYearTo(String sendTimeYearTo) {
		this.sendTimeYearTo = sendTimeYearTo;
	}

	/**
	 * These send-time bounds work like the insert-time pair: free strings with no ordering check.
	 */
	private String sendTimeYearFrom;

	private String sendTimeYearTo;

	public String getSendCode() {
		return sendCode;
	}

	public void setSendCode(String sendCode) {
		this.sendCode = sendCode;
	}
	/**
	 * appName is a free string criterion with no fixed set of values enforced here.
	 */
	private String appName;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
}
