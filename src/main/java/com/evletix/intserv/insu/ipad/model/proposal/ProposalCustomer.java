/*
 * Extends Customer with a customer id, a relation, a proposal id and a customer type, all public
 * strings.
 */
package com.evletix.intserv.insu.ipad.model.proposal;

import com.evletix.intserv.insu.domain.Customer;

public class ProposalCustomer extends Customer {
    public String customerId;
    public String relation;
    public String proposalId;
    public String custType;
}
