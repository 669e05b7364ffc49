package com.evletix.intserv.insu.ipad.problemFeedback.xml;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

/**
 * 问题反馈，提交问题反馈XML响应类
 * 
 */
public class InsertProblemResult extends XmlResponse {

}
