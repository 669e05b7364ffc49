/*
 * Response carrying a single CheckResult in a public field, with no accessors.
 */
package com.evletix.intserv.insu.ipad.model.proposal;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

public class CheckPlanResult extends XmlResponse {
    public CheckResult checkResult;
}
