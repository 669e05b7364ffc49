/*
 * Response returning an array of InsureProposal together with an int count, both public fields
 * with accessors.
 */
package com.evletix.intserv.insu.ipad.model.proposal;

import com.evletix.intserv.insu.ipad.model.product.InsureProposal;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

public class ProposalQueryResult extends XmlResponse {

    public InsureProposal[] proposals;

    /**
     * Set separately from proposals, so it need not equal proposals.length; it defaults to 0.
     */
    public int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public InsureProposal[] getProposals() {
        return proposals;
    }

    public void setProposals(InsureProposal[] proposals) {
        this.proposals = proposals;
    }

}
