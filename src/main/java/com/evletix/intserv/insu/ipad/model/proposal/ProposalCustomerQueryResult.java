/*
 * Response returning an array of ProposalCustomer entries through a public field.
 */
package com.evletix.intserv.insu.ipad.model.proposal;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

public class ProposalCustomerQueryResult extends XmlResponse {
    public ProposalCustomer[] proposalCustomers;
}
