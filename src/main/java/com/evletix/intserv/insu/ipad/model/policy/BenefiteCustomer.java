package com.evletix.intserv.insu.ipad.model.policy;

import com.evletix.intserv.insu.domain.Customer;

/**
 * 受益人客户对象。
 */

public class BenefiteCustomer extends Customer{

}
