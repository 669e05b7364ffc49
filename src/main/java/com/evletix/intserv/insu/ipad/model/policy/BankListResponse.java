/*
 * Response carrying a payer type and a list of OrganBank entries for a bank-list request.
 */
package com.evletix.intserv.insu.ipad.model.policy;

import com.evletix.intserv.insu.domain.OrganBank;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行列表响应
 */

public class BankListResponse extends XmlResponse {

	String payerType;

	List<OrganBank> accountInfoes;

	public BankListResponse() {

		super();
		// Starts with an empty list so getAccountInfoes returns non-null until a setter replaces
		// it; setAccountInfoes(null) would undo that.
		accountInfoes = new ArrayList<OrganBank>();
	}

	public String getPayerType() {

		return payerType;
	}

	public void setPayerType(String payerType) {

		this.payerType = payerType;
	}

	/**
	 * Returns the live list, so callers can add entries to it directly.
	 */
	public List<OrganBank> getAccountInfoes() {

		return accountInfoes;
	}

	public void setAccountInfoes(List<OrganBank> accountInfoes) {

		this.accountInfoes = accountInfoes;
	}
}
