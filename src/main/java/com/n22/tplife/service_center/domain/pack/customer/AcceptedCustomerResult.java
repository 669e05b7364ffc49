/*
 * Wraps a raw List of accepted customers in a BasePack result. Because the List is untyped,
 * callers must know the element type and cast it themselves.
 */
package com.n22.tplife.service_center.domain.pack.customer;

import com.n22.tplife.service_center.domain.pack.base.BasePack;

import java.util.List;

public class AcceptedCustomerResult extends BasePack{

    private static final long serialVersionUID = 1L;
    
    
    private List acceptCustomer;

    public List getAcceptCustomer() {
        return acceptCustomer;
    }

    public void setAcceptCustomer(List acceptCustomer) {
        this.acceptCustomer = acceptCustomer;
    }

}
