/*
 * Holds the plan id of one plan in a compose, as a single String that stays null until set.
 */
package com.evletix.intserv.insu.ipad.model.product;

public class ComposeProductItem {
    private String planIdInCompose;

	public String getPlanIdInCompose() {
		return planIdInCompose;
	}

	public void setPlanIdInCompose(String planIdInCompose) {
		this.planIdInCompose = planIdInCompose;
	}
    
}
