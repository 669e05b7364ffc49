/*
 * Wraps a typed List<LoanBalanceInfo> as an XmlResponse. The field has no access modifier, so
 * classes in this package can reach it without going through the accessors.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.n22.tplife.service_center.domain.LoanBalanceInfo;

import java.util.List;

public class SLoanBalanceQueryResult extends XmlResponse {
	List<LoanBalanceInfo> loanBalanceList;

	public List<LoanBalanceInfo> getLoanBalanceList() {
		return loanBalanceList;
	}

	public void setLoanBalanceList(List<LoanBalanceInfo> loanBalanceList) {
		this.loanBalanceList = loanBalanceList;
	}

}
