/*
 * Result pack extending BasePack that carries one ServiceCenterLimits object.
 */
package com.n22.tplife.service_center.domain.pack;

import com.n22.tplife.service_center.domain.ServiceCenterLimits;
import com.n22.tplife.service_center.domain.pack.base.BasePack;

public class ServiceCenterLimitResult extends BasePack{

	private static final long serialVersionUID = 1L;

	/**
	 * Created up front, so getLimits returns an object with every flag "no" unless setLimits
	 * replaces it, possibly with null. Package-private, so classes in this package can also assign
	 * it directly.
	 */
	ServiceCenterLimits limits = new ServiceCenterLimits();
	
	public ServiceCenterLimits getLimits() {
		return limits;
	}

	public void setLimits(ServiceCenterLimits limits) {
		this.limits = limits;
	}

    
}
