/*
 * Response adding no fields; it carries only what XmlResponse defines.
 */
package com.evletix.intserv.insu.ipad.model.proposal;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

public class ProposalLoadResult extends XmlResponse {
}
