/*
 * Response carrying one BenefiteTable on top of the XmlResponse status fields.
 */
package com.evletix.intserv.insu.ipad.model.proposal;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

public class BenefiteTableResult extends XmlResponse {
    /**
     * Package-private, so code in other packages must use the accessors.
     */
    BenefiteTable benefiteTable;

    public BenefiteTable getBenefiteTable() {
        return benefiteTable;
    }

    public void setBenefiteTable(BenefiteTable benefiteTable) {
        this.benefiteTable = benefiteTable;
    }
}
