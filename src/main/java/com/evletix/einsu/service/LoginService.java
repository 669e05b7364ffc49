/*
 * Sends login, logout and validate-image requests, each stamped with its operation code, through
 * ISClientHttp as client type "0001", and parses each reply into an XmlResponse.
 */
package com.evletix.einsu.service;

import com.evletix.einsu.util.XstreamTool;
import com.evletix.intserv.insu.ipad.model.system.LoginRequest;
import com.evletix.intserv.insu.ipad.model.system.LogoutRequest;
import com.evletix.intserv.insu.ipad.model.system.ValidateImageRequest;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

public class LoginService {

	// 登录
	public XmlResponse doLogin(LoginRequest loginRequest) throws Exception {
		loginRequest.setApplyCode("ac_001");
		String xml =  XstreamTool.toXml(loginRequest);// 请求对象转换为xml
		// With no agent logged in yet, sendPost uses the key and session from config.
		String resxml = new ISClientHttp().sendPost("0001", xml);
		XmlResponse  xmlResponse = (XmlResponse) XstreamTool.toObj(resxml);// 返回后解析
	 	return xmlResponse;
	}
	
	// 登出
	public XmlResponse logOut(LogoutRequest logoutRequest) throws Exception {
		logoutRequest.setApplyCode("ac_002");// 请求的流水编号
		String xml =  XstreamTool.toXml(logoutRequest);
		String resxml = new ISClientHttp().sendPost("0001", xml);
		XmlResponse  xmlResponse = (XmlResponse) XstreamTool.toObj(resxml);
		return xmlResponse;
	}
	
	// 显示验证码
        public XmlResponse loadValidateImage() throws Exception {
                // sendPost then runs initSessionAndKey, which keeps this "0" only when a logged-in
                // agent has a null session id; otherwise it is replaced.
                ISClientHttp.Session_ID="0";
                ValidateImageRequest validateImageRequest = new ValidateImageRequest();
                validateImageRequest.setApplyCode("ac_022");// 请求的流水编号
                String xml =  XstreamTool.toXml(validateImageRequest);
                String resxml = new ISClientHttp().sendPost("0001", xml);
                XmlResponse  xmlResponse = (XmlResponse) XstreamTool.toObj(resxml);
                return xmlResponse;
        }
}
