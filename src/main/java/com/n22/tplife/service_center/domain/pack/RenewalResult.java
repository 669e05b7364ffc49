/*
 * Result pack extending BasePack that carries one RenewalParamWrapper. The field stays null until
 * setRenewalParamWrapper is called, and the getter returns the same reference.
 */
package com.n22.tplife.service_center.domain.pack;

import com.n22.tplife.service_center.domain.RenewalParamWrapper;
import com.n22.tplife.service_center.domain.pack.base.BasePack;

public class RenewalResult extends BasePack{

	private static final long serialVersionUID = 1L;
	
	private RenewalParamWrapper renewalParamWrapper;

	public RenewalParamWrapper getRenewalParamWrapper() {
		return renewalParamWrapper;
	}

	public void setRenewalParamWrapper(RenewalParamWrapper renewalParamWrapper) {
		this.renewalParamWrapper = renewalParamWrapper;
	}
    
}
