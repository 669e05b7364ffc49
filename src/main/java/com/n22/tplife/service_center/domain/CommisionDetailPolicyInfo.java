/*
 * Collects commission lines for one policy. addFYCInfo and addRYCInfo copy the same six values
 * from their record into a new CommisionDetailProduct, append it to productList and raise the
 * count and commission sum, so both kinds of record mix in one list.
 */
package com.n22.tplife.service_center.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommisionDetailPolicyInfo implements Serializable{
	private String policyId;
	private String policyCode;
	private Date contractDate;
	private int commisionCount=0;
	private double dcommision;
	private List  productList;
	
	/**
	 * productList is created here and has no setter, so it grows only through the two add methods
	 * and is never null.
	 */
	public CommisionDetailPolicyInfo(){
		productList=new ArrayList();
	}
	
	public String getPolicyId() {
		return policyId;
	}
	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
	public String getPolicyCode() {
		return policyCode;
	}
	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}
	public Date getContractDate() {
		return contractDate;
	}
	public void setContractDate(Date contractDate) {
		this.contractDate = contractDate;
	}
	public int getCommisionCount() {
		return commisionCount;
	}
	
	public double getDcommision() {
		return dcommision;
	}
	public void setDcommision(double dcommision) {
		this.dcommision = dcommision;
	}
	
	public List getProductList() {
		return productList;
	}

	public void addFYCInfo(FYCInfo f){
		// Each call adds a new line even for a repeated product: two records with commission 30
		// and 20 give two lines, a count of 2 and a dcommision of 50.
		CommisionDetailProduct c=new CommisionDetailProduct();
		c.setCommision(f.getCommision());
		c.setPremium(f.getPeriod_prem());
		c.setProductCode(f.getProduct_code());
		c.setStandardPremium(f.getNormal_prem());
		c.setProductName(f.getProductName());
		c.setCommision_rate(f.getCommision_rate());
		this.productList.add(c);
		this.commisionCount++;
		this.dcommision+=f.getCommision();
	}
	
	public void addRYCInfo(RYCInfo f){
		CommisionDetailProduct c=new CommisionDetailProduct();
		c.setCommision(f.getCommision());
		c.setPremium(f.getPeriod_prem());
		c.setProductCode(f.getProduct_code());
		c.setStandardPremium(f.getNormal_prem());
		c.setProductName(f.getProductName());
		c.setCommision_rate(f.getCommision_rate());
		this.productList.add(c);
		this.commisionCount++;
		this.dcommision+=f.getCommision();
	}

	
}
