/*
 * Groups accepted-insurance records under one policyholder. add looks up each record's policy id
 * in policyMap, creates an AcceptInsuranceDetalPolicyInfo the first time that id appears, passes
 * the record on, then raises the holder's count and premium, so the holder totals span all its
 * policies.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AcceptInsuranceDetalPHolder implements  Serializable{

	private static final long serialVersionUID = 1L;
	/** 投保人证件号码 */
	private String applicant_id;
	/** 投保人姓名 */
	private String applicant_name;
	/** 累计件数 */
	private int normal_prem_count=0;
	/** 累计保费 */
	private double normal_prem;
	
	/**
	 * Raw map from policy id to AcceptInsuranceDetalPolicyInfo, filled by add; a HashMap accepts a
	 * null id as a key, so records lacking an id share one entry.
	 */
	Map policyMap=new HashMap();
	
	public String getApplicant_id() {
		return applicant_id;
	}
	public void setApplicant_id(String applicant_id) {
		this.applicant_id = applicant_id;
	}
	public String getApplicant_name() {
		return applicant_name;
	}
	public void setApplicant_name(String applicant_name) {
		this.applicant_name = applicant_name;
	}
	public int getNormal_prem_count() {
		return normal_prem_count;
	}
	public void setNormal_prem_count(int normal_prem_count) {
		this.normal_prem_count = normal_prem_count;
	}
	public double getNormal_prem() {
		return normal_prem;
	}
	public void setNormal_prem(double normal_prem) {
		this.normal_prem = normal_prem;
	}
	public Map getPolicyMap() {
		return policyMap;
	}
	public void setPolicyMap(Map policyMap) {
		this.policyMap = policyMap;
	}
	public void add(AcceptInsuranceInfo acceptInsuranceInfo){
		AcceptInsuranceDetalPolicyInfo  aidpi=(AcceptInsuranceDetalPolicyInfo) policyMap.get(acceptInsuranceInfo.getPolicy_id());
		if(aidpi==null){
			aidpi=new AcceptInsuranceDetalPolicyInfo();
			aidpi.setPolicy_id(acceptInsuranceInfo.getPolicy_id());
			aidpi.setPolicy_code(acceptInsuranceInfo.getPolicy_code());
			aidpi.setApply_code(acceptInsuranceInfo.getApply_code());
			aidpi.setInsured_1(acceptInsuranceInfo.getInsured_1());
			aidpi.setInsured_name(acceptInsuranceInfo.getInsured_name());
			// Codes and insured details come from the first record seen for an id; later records
			// with that id never overwrite them.
			policyMap.put(acceptInsuranceInfo.getPolicy_id(), aidpi);
		}
		aidpi.add(acceptInsuranceInfo);
		this.normal_prem_count++;
		this.normal_prem+=acceptInsuranceInfo.getNormal_prem();
	}
}
