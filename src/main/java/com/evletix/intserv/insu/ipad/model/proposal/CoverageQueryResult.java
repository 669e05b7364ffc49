/*
 * Response returning an array of InsureCoverage objects on top of the XmlResponse status fields.
 */
package com.evletix.intserv.insu.ipad.model.proposal;

import com.evletix.intserv.insu.ipad.model.product.InsureCoverage;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

public class CoverageQueryResult extends XmlResponse {
    /**
     * The setter assigns this without "this." because its parameter name differs only in case.
     */
    public InsureCoverage[] InsureCoverages;

    public InsureCoverage[] getInsureCoverages() {
        return InsureCoverages;
    }

    public void setInsureCoverages(InsureCoverage[] insureCoverages) {
        InsureCoverages = insureCoverages;
    }
}
