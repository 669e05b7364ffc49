/*
 * Request wrapping one InsureProposal in a public field with accessors, alongside the fields
 * inherited from XmlRequest.
 */
package com.evletix.intserv.insu.ipad.model.proposal;

import com.evletix.intserv.insu.ipad.model.product.InsureProposal;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * 系以保存请求
 */
public class ProposalSaveRequest extends XmlRequest {
    public InsureProposal proposal;

    public InsureProposal getProposal() {
        return proposal;
    }

    public void setProposal(InsureProposal proposal) {
        this.proposal = proposal;
    }
}
