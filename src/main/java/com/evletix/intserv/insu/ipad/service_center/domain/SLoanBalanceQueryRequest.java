/*
 * Asks for the loan balance of one applicant, who is named by a plain string passed through
 * unchanged.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * Loan balance request (sc_012) for an applicant.
 */
public class SLoanBalanceQueryRequest extends XmlRequest
{
	private String applicant;

	public String getApplicant()
	{
		return applicant;
	}

	public void setApplicant(String applicant)
	{
		this.applicant = applicant;
	}
}
