/*
 * Carries one AcceptedCustomerDetailInfo as the payload of a BasePack result. Callers set it and
 * read it back through a plain getter and setter pair.
 */
package com.n22.tplife.service_center.domain.pack.customer;

import com.n22.tplife.customercenter.domain.AcceptedCustomerDetailInfo;
import com.n22.tplife.service_center.domain.pack.base.BasePack;

public class AcceptCustomerDetalResult extends BasePack{

    private static final long serialVersionUID = 1L;
    
    private AcceptedCustomerDetailInfo detalInfo;

    public AcceptedCustomerDetailInfo getDetalInfo() {
        return detalInfo;
    }

    public void setDetalInfo(AcceptedCustomerDetailInfo detalInfo) {
        this.detalInfo = detalInfo;
    }

}
