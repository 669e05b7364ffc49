/*
 * Returns one customer's data as an XmlResponse: a PersonDetail, a PersonWork and a
 * PersonOtherInfo, plus two raw lists, contractHolderList and contractInsuredList. toXml and toObj
 * hand their argument to XstreamTool and ignore this. On any Exception they print the stack trace
 * and return null, so callers must check for null.
 */
package com.evletix.intserv.insu.ipad.service_center.domain;

import com.evletix.einsu.util.XstreamTool;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.n22.tplife.service_center.domain.PersonDetail;
import com.n22.tplife.service_center.domain.PersonOtherInfo;
import com.n22.tplife.service_center.domain.PersonWork;

import java.util.List;

public class SCustomerQueryResult extends XmlResponse {

	/**
	 * The explicit public no-arg constructor leaves every field null and stays available even if
	 * other constructors are added.
	 */
	public SCustomerQueryResult() {
    }

	private PersonDetail personDetail;

	private PersonWork personWork;
	
	private PersonOtherInfo personOtherInfo;
	
	private List contractHolderList;
	private List contractInsuredList;

	public PersonDetail getPersonDetail() {
		return personDetail;
	}

	public void setPersonDetail(PersonDetail personDetail) {
		this.personDetail = personDetail;
	}

	public PersonWork getPersonWork() {
		return personWork;
	}

	public void setPersonWork(PersonWork personWork) {
		this.personWork = personWork;
	}

	public PersonOtherInfo getPersonOtherInfo() {
		return personOtherInfo;
	}

	public void setPersonOtherInfo(PersonOtherInfo personOtherInfo) {
		this.personOtherInfo = personOtherInfo;
	}

	public List getContractHolderList() {
		return contractHolderList;
	}

	public void setContractHolderList(List contractHolderList) {
		this.contractHolderList = contractHolderList;
	}

	public List getContractInsuredList() {
		return contractInsuredList;
	}

	public void setContractInsuredList(List contractInsuredList) {
		this.contractInsuredList = contractInsuredList;
	}

	public String toXml(SCustomerQueryResult isResult) {
		String xmlString = null;
		try {
			xmlString = XstreamTool.toXml(isResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xmlString;
	}
	
	public SCustomerQueryResult toObj(String xmlString) {
		SCustomerQueryResult isResult = null;
		try {
			// A failed cast here throws ClassCastException, which the catch below also absorbs, so
			// XML that describes another type returns null.
			isResult = (SCustomerQueryResult)XstreamTool.toObj(xmlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isResult;
	}

}
