/*
 * Result pack extending BasePack that groups one PersonDetail, one PersonWork and one
 * PersonOtherInfo with two lists. Every field stays null until its setter runs, and getters return
 * the stored references directly.
 */
package com.n22.tplife.service_center.domain.pack;

import com.n22.tplife.service_center.domain.PersonDetail;
import com.n22.tplife.service_center.domain.PersonOtherInfo;
import com.n22.tplife.service_center.domain.PersonWork;
import com.n22.tplife.service_center.domain.pack.base.BasePack;

import java.util.List;

public class CustomerDetailResult extends BasePack{

	private static final long serialVersionUID = 1L;
	private PersonDetail personDetail;
	private PersonWork personWork;
	private PersonOtherInfo personOtherInfo;
	/**
	 * Raw List type: element types go unchecked at compile time, so readers must cast items and a
	 * wrong element type fails only at that cast.
	 */
	private List contractHolderList;
	/**
	 * Also a raw List, with the same cast rule as the holder list.
	 */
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

	
}
