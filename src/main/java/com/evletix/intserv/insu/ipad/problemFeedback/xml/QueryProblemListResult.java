/*
 * Wraps a raw list of problem entries as an XmlResponse. The element type is set by whoever fills
 * the list, and the getter returns the stored list itself.
 */
package com.evletix.intserv.insu.ipad.problemFeedback.xml;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

import java.util.List;

/**
 * 问题反馈，获取问题反馈列表XML响应类
 *
 */
public class QueryProblemListResult extends XmlResponse {

	public List getQueryProblemList() {
		return queryProblemList;
	}

	public void setQueryProblemList(List queryProblemList) {
		this.queryProblemList = queryProblemList;
	}

	private List queryProblemList;
}
