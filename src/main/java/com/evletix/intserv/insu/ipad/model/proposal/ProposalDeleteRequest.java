package com.evletix.intserv.insu.ipad.model.proposal;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

/**
 * 系以删除请求
 */
public class ProposalDeleteRequest extends XmlRequest {
}
