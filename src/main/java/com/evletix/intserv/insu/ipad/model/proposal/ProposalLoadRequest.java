package com.evletix.intserv.insu.ipad.model.proposal;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * 系以查询请求
 */
public class ProposalLoadRequest extends XmlRequest {
}
