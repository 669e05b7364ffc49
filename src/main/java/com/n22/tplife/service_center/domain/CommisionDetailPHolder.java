/*
 * Groups commission records under one customer. addFYCInfo and addRYCInfo each find or create the
 * CommisionDetailPolicyInfo for the record's policy id and pass the record down. Each then adds
 * one to the count and the record's commission to dcommision, so the holder totals span every
 * policy.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CommisionDetailPHolder implements Serializable{

	private String customerId;
	private String policyHolderName;
	private int commisionCount=0;
	private double dcommision;
	private Map policyMap;

	public CommisionDetailPHolder(){
       policyMap=new HashMap();  
	}
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public String getPolicyHolderName() {
		return policyHolderName;
	}
	public void setPolicyHolderName(String policyHolderName) {
		this.policyHolderName = policyHolderName;
	}
	/**
	 * The count has no setter; it changes only through the two add methods.
	 */
	public int getCommisionCount() {
		return commisionCount;
	}
	
	public double getDcommision() {
		return dcommision;
	}
	public void setDcommision(double dcommision) {
		this.dcommision = dcommision;
	}

	public Map getPolicyMap() {
		return policyMap;
	}
	public void addFYCInfo(FYCInfo f){
		CommisionDetailPolicyInfo c=(CommisionDetailPolicyInfo) this.policyMap.get(f.getPolicy_id());
		if(c==null){
			c=new CommisionDetailPolicyInfo();
			// The first record for a policy sets its contract date: the accept date for this kind,
			// the receive time in addRYCInfo. Later records of either kind leave that date alone.
			c.setContractDate(f.getAccept_date());
			c.setPolicyCode(f.getPolicy_code());
			c.setPolicyId(f.getPolicy_id());
			this.policyMap.put(f.getPolicy_id(), c);
		}
		c.addFYCInfo(f);
		this.commisionCount++;
		this.dcommision+=f.getCommision();
	}
	public void addRYCInfo(RYCInfo f){
		CommisionDetailPolicyInfo c=(CommisionDetailPolicyInfo) this.policyMap.get(f.getPolicy_id());
		if(c==null){
			c=new CommisionDetailPolicyInfo();
			c.setContractDate(f.getReceive_time());
			c.setPolicyCode(f.getPolicy_code());
			c.setPolicyId(f.getPolicy_id());
			this.policyMap.put(f.getPolicy_id(), c);
		}
		c.addRYCInfo(f);
		this.commisionCount++;
		this.dcommision+=f.getCommision();
	}
}
