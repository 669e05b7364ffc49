/*
 * Collects accepted-insurance records for one policy: each add call turns a record into a new
 * AcceptInsuranceproductInfo line in productList and raises the policy's count and premium sum.
 * The identity fields are set by the caller before the first add, as AcceptInsuranceDetalPHolder
 * does.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AcceptInsuranceDetalPolicyInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	/** 保单号id */
    private String policy_id;
    /** 保单号 */
    private String policy_code;
    /** 投保单号 */
    private String apply_code;
    /** 被保险人证件号码 */
    private String insured_1;
    /** 被保险人姓名 */
    private String insured_name;
    /** 累计件数  */
    private int normal_prem_count=0;
    /** 累计保费  */
    private double normal_prem;
    
    /**
     * Raw list of AcceptInsuranceproductInfo lines, one per add call; it starts empty, and
     * setProductList can swap it out while leaving the count and sum as they were.
     */
    List productList=new ArrayList();

	public String getPolicy_id() {
		return policy_id;
	}

	public void setPolicy_id(String policy_id) {
		this.policy_id = policy_id;
	}

	public String getPolicy_code() {
		return policy_code;
	}

	public void setPolicy_code(String policy_code) {
		this.policy_code = policy_code;
	}

	public String getApply_code() {
		return apply_code;
	}

	public void setApply_code(String apply_code) {
		this.apply_code = apply_code;
	}

	public String getInsured_1() {
		return insured_1;
	}

	public void setInsured_1(String insured_1) {
		this.insured_1 = insured_1;
	}

	public String getInsured_name() {
		return insured_name;
	}

	public void setInsured_name(String insured_name) {
		this.insured_name = insured_name;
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

	public List getProductList() {
		return productList;
	}

	public void setProductList(List productList) {
		this.productList = productList;
	}
	
	public void add(AcceptInsuranceInfo acceptInsuranceInfo){
		// Records are not merged by product, so two records for the same product give two lines:
		// after records of 100 and 50 the list has two entries, the count is 2 and normal_prem is
		// 150.
		AcceptInsuranceproductInfo aipi=new AcceptInsuranceproductInfo();
		aipi.setProduct_name(acceptInsuranceInfo.getProduct_name());
		aipi.setNormal_prem(acceptInsuranceInfo.getNormal_prem());
		aipi.setProduct_id(acceptInsuranceInfo.getProduct_id());
		this.productList.add(aipi);
		this.normal_prem_count++;
		this.normal_prem+=acceptInsuranceInfo.getNormal_prem();
		
	}
}
