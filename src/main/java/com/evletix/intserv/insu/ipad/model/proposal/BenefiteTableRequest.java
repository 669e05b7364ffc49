/*
 * Request body carrying a proposal id, a plan id and a product external id plus an integer gap,
 * sent as XML through the asXml method inherited from XmlRequest.
 */
package com.evletix.intserv.insu.ipad.model.proposal;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

public class BenefiteTableRequest extends XmlRequest {
    public String proposalId;
    public String planId;
    public String productExtId;
    /**
     * A plain int, so it reads 0 when never set; no range check happens here.
     */
    public int gap;

    public String getProposalId() {
        return proposalId;
    }

    public void setProposalId(String proposalId) {
        this.proposalId = proposalId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getProductExtId() {
        return productExtId;
    }

    public void setProductExtId(String productExtId) {
        this.productExtId = productExtId;
    }

    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }
}
