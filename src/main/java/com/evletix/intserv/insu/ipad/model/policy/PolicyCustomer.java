/*
 * Customer with policy-specific public fields: a marriage code, three CustomerAddress entries, a
 * holder flag, a role and a policy id.
 */
package com.evletix.intserv.insu.ipad.model.policy;

import com.evletix.intserv.insu.domain.Customer;
import com.evletix.intserv.insu.ipad.model.customer.CustomerAddress;

/**
 * 各种客户对象。
 */

public class PolicyCustomer extends Customer{
	
	
    public String marriageCode;

    public CustomerAddress lifeAddress;

    public CustomerAddress workAddress;

    public CustomerAddress connAddress;

    /**
     * Primitive, so false unless set.
     */
    public boolean isEqualHolder;
    
    
    public String policyCustomerType;//1表示投保人，2表示被保人
    
    public String policyId;
}
