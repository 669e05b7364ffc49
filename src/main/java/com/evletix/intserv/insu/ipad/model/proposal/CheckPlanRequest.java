/*
 * Request wrapping one InsurePlan, reachable through the public field or through the matching
 * accessors.
 */
package com.evletix.intserv.insu.ipad.model.proposal;

import com.evletix.intserv.insu.ipad.model.product.InsurePlan;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

public class CheckPlanRequest extends XmlRequest {
    public InsurePlan plan;

    public InsurePlan getPlan() {
        return plan;
    }

    public void setPlan(InsurePlan plan) {
        this.plan = plan;
    }
}
