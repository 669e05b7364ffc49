/*
 * Request naming one proposal by id; apart from the fields inherited from XmlRequest it carries
 * nothing else.
 */
package com.evletix.intserv.insu.ipad.model.proposal;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

public class PDFRequest extends XmlRequest {
    public String proposalId;

    public String getProposalId() {
        return proposalId;
    }

    public void setProposalId(String proposalId) {
        this.proposalId = proposalId;
    }
}
