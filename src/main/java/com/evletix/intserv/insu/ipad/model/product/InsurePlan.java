/*
 * Ties one plan id to an insured customer and the product extensions chosen for that plan. The
 * fields are public and also have accessors, so either path reads and writes the same values
 * without checks.
 */
package com.evletix.intserv.insu.ipad.model.product;

import com.evletix.intserv.insu.ipad.model.proposal.ProposalCustomer;

public class InsurePlan {
    public String planId;
    public ProposalCustomer insurant;
    /**
     * The setter stores the given array itself, so later edits to that array show up here.
     */
    public InsureProductExt[] productExts;
	public String getPlanId() {
		return planId;
	}
	public void setPlanId(String planId) {
		this.planId = planId;
	}
	public ProposalCustomer getInsurant() {
		return insurant;
	}
	public void setInsurant(ProposalCustomer insurant) {
		this.insurant = insurant;
	}
	public InsureProductExt[] getProductExts() {
		return productExts;
	}
	public void setProductExts(InsureProductExt[] productExts) {
		this.productExts = productExts;
	}
    
}
