/*
 * Wraps each server operation in one call: stamp the request object with its operation code, turn
 * it into XML with XstreamTool, post it through ISClientHttp.sendPost, and turn the reply text
 * back into an object. Most operations use client type "0001", whose key and session come from the
 * logged-in agent or from config. The three message operations use "0002", with its fixed key and
 * separate HTTP client. Replies are parsed with XstreamTool.toObj or toObj1 and then cast to the
 * expected result type. loadResourceList alone points the shared base URL at a different server
 * for the length of its call.
 */
package com.evletix.einsu.service;

import com.evletix.einsu.util.XmlMappingUtil;
import com.evletix.einsu.util.XstreamTool;
import com.evletix.intserv.insu.ipad.barcodeLogin.domain.BConfirmLoginRequest;
import com.evletix.intserv.insu.ipad.barcodeLogin.domain.BScanRequest;
import com.evletix.intserv.insu.ipad.model.system.UpdatePassWordRequest;
import com.evletix.intserv.insu.ipad.model.system.VersionRequest;
import com.evletix.intserv.insu.ipad.model.system.VersionResult;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.InsertProblemRequest;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.QueryProblemInfoRequest;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.QueryProblemListRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.AcceptedCustomerRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.ProductsQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.RatesQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.RatesQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SApplyQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SCommissionQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SCustomerQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SDownloadPDFRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SDownloadPDFResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SLoanBalanceQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SPolicyProblemQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SPolicyQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SRenewalQueryRequest;
import com.evletix.intserv.insu.ipad.sms.domain.QuerySysMsgCategoryRequest;
import com.evletix.intserv.insu.ipad.sms.domain.QuerySysMsgRequest;
import com.evletix.intserv.insu.ipad.sms.domain.UploadStatusChangedSysMsgRequest;
import com.n22.tplife.syncresource.domain.SyncRequest;

public class IServiceCenterService {
	
	// 保单查询
	public XmlResponse queryPolicy(SPolicyQueryRequest request) throws Exception {
		XmlResponse spresponse = new XmlResponse();
		// setApplyCode changes the caller's object, so reusing one SPolicyQueryRequest for
		// policyDetail overwrites this code with sc_002.
		String applyCode = "sc_001";
		request.setApplyCode(applyCode);
		String spxml =  XstreamTool.toXml(request);
		// Client type "0001" makes sendPost take its key and session from the logged-in Agent, or
		// from config when there is none.
		String resxml = new ISClientHttp().sendPost("0001", spxml);
		// A ClassCastException is thrown if the parsed reply is not an XmlResponse.
		spresponse = (XmlResponse) XstreamTool.toObj(resxml);
		return spresponse;
	}
	// 保单详情查询
        public XmlResponse policyDetail(SPolicyQueryRequest request) throws Exception {
                XmlResponse spresponse = new XmlResponse();
                // Takes the same request type as queryPolicy; only the operation code differs.
                String applyCode = "sc_002";
                request.setApplyCode(applyCode);
                String spxml =  XstreamTool.toXml(request);
                String resxml = new ISClientHttp().sendPost("0001", spxml);
                spresponse = (XmlResponse) XstreamTool.toObj(resxml);
                return spresponse;
        }

	// 客户查询
	public XmlResponse queryCustomer(AcceptedCustomerRequest request) throws Exception {
		XmlResponse response = new XmlResponse();
		// The request type here is AcceptedCustomerRequest, while customerDetail uses
		// SCustomerQueryRequest.
		String acceptedCustomerCode = "cc_001";
		request.setApplyCode(acceptedCustomerCode);
		String xml =  XstreamTool.toXml(request);
		String resxml = new ISClientHttp().sendPost("0001", xml);
		response = (XmlResponse) XstreamTool.toObj(resxml);
		return response;
	}
	// 客户详细信息
	public XmlResponse customerDetail(SCustomerQueryRequest request) throws Exception {
		XmlResponse response = new XmlResponse();
		// Customer detail uses the sc_ series rather than cc_001, which the customer list uses.
		String customerDetailQueryCode = "sc_003";
		request.setApplyCode(customerDetailQueryCode);
		String xml =  XstreamTool.toXml(request);
		String resxml = new ISClientHttp().sendPost("0001", xml);
		response = (XmlResponse) XstreamTool.toObj(resxml);
		return response;
	}
	
	// 个人待续保单查询
	public XmlResponse getRenewalList(SRenewalQueryRequest request) throws Exception {
		XmlResponse sresponse = new XmlResponse();
		// The request object is mutated in place before serialization.
		String sgetRenewalListCode = "sc_004";
		request.setApplyCode(sgetRenewalListCode);
		String xml =  XstreamTool.toXml(request);
		String resxml = new ISClientHttp().sendPost("0001", xml);
		sresponse = (XmlResponse) XstreamTool.toObj(resxml);
		return sresponse;
	}
	// 保单问题件查询
	public XmlResponse getPolicyProblemList(SPolicyProblemQueryRequest request) throws Exception {
		XmlResponse sresponse = new XmlResponse();
		// Same flow as the other sc_ queries; only the code and request type change.
		String sgetPolicyProblemListCode = "sc_005";
		request.setApplyCode(sgetPolicyProblemListCode);
		String xml =  XstreamTool.toXml(request);
		String resxml = new ISClientHttp().sendPost("0001", xml);
		sresponse = (XmlResponse) XstreamTool.toObj(resxml);
		return sresponse;
	}
	
	// 佣金表
	public XmlResponse total_commision_list(SCommissionQueryRequest request) throws Exception {
		XmlResponse sresponse = new XmlResponse();
		// total_commision_list and detail_commision share SCommissionQueryRequest and differ only
		// by sc_006 versus sc_009.
		String requestNO = "sc_006";
		request.setApplyCode(requestNO);
		String xml =  XstreamTool.toXml(request);
		String resxml = new ISClientHttp().sendPost("0001", xml);
		sresponse = (XmlResponse) XstreamTool.toObj(resxml);
		return sresponse;
	}
	
	// 佣金详情
	public XmlResponse detail_commision(SCommissionQueryRequest request) throws Exception {
		XmlResponse sresponse = new XmlResponse();
		// Any other fields already set on the shared request type are serialized unchanged.
		String requestNO = "sc_009";
		request.setApplyCode(requestNO);
		String xml =  XstreamTool.toXml(request);
		String resxml = new ISClientHttp().sendPost("0001", xml);
		sresponse = (XmlResponse) XstreamTool.toObj(resxml);
		return sresponse;
	}
	
	// 查询保单电子件
	public SDownloadPDFResult PDFDownLoad(SDownloadPDFRequest request) throws Exception {
		SDownloadPDFResult spresponse = new SDownloadPDFResult();
		String applyCode = "sc_010";
		request.setApplyCode(applyCode);
		String spxml =  XstreamTool.toXml(request);
		String resxml = new ISClientHttp().sendPost("0001", spxml);
		// The cast targets SDownloadPDFResult, so toObj must return that type for this reply.
		spresponse = (SDownloadPDFResult) XstreamTool.toObj(resxml);
		return spresponse;
	}
	
	//查询保障利息，很丰利率
	public RatesQueryResult searchRates(RatesQueryRequest ratesQueryRequest) throws Exception {
		RatesQueryResult ratesQueryResult = new RatesQueryResult();
		String servicesCode = "rates_001";
		ratesQueryRequest.setApplyCode(servicesCode);
		String xml =  XstreamTool.toXml(ratesQueryRequest);
		String resxml = new ISClientHttp().sendPost("0001", xml);
		// Unlike most methods here, the result is cast to RatesQueryResult, not XmlResponse.
		ratesQueryResult = (RatesQueryResult) XstreamTool.toObj(resxml);
		return ratesQueryResult;
	}
	
	//查询产品列表  (日新月异)
	public XmlResponse loadPlansList(ProductsQueryRequest productsQueryRequest) throws Exception {
		XmlResponse productsQueryResult = new XmlResponse();
		// The reply is still handled as a generic XmlResponse.
		String servicesCode = "products_001";
		productsQueryRequest.setApplyCode(servicesCode);
		String xml =  XstreamTool.toXml(productsQueryRequest);
		String resxml = new ISClientHttp().sendPost("0001", xml);
		productsQueryResult = (XmlResponse) XstreamTool.toObj(resxml);
		return productsQueryResult;
	}
	
	//版本管理
	public VersionResult updateVersion(String version) throws Exception {
		// Builds its own request from the version string instead of taking a request object.
		VersionRequest versionRequest = new VersionRequest();
		String versionCode = "ad_027";
		versionRequest.setApplyCode(versionCode);
		versionRequest.setVersionNumber(version);
		String xml =  XstreamTool.toXml(versionRequest);
		String result = new ISClientHttp().sendPost("0001", xml);
		// The cast requires toObj to yield a VersionResult.
		VersionResult versionResult = (VersionResult) XstreamTool.toObj(result);
		return versionResult;
	}
	
	//消息管理报文接口
	public XmlResponse loadMessageList(QuerySysMsgRequest querySysMsgRequest) throws Exception {
		XmlResponse xmlResponse = new XmlResponse();
		String versionCode = "sms_002";
		querySysMsgRequest.setApplyCode(versionCode);
		String xml =  XstreamTool.toXml(querySysMsgRequest);
		// Client type "0002" sets the shared session to "0" with a fixed key and posts through a
		// throwaway HttpClient, so no cookies are kept. The reply is parsed with toObj1.
		String result = new ISClientHttp().sendPost("0002", xml);
		xmlResponse = (XmlResponse) XstreamTool.toObj1(result);
		return xmlResponse;
	}
	/**
	 * Also sent as "0002", but its reply is parsed with toObj, not toObj1 as in the other two
	 * message calls.
	 */
	public XmlResponse upLoadMessageList(UploadStatusChangedSysMsgRequest uploadStatusChangedSysMsgRequest) throws Exception {
		XmlResponse xmlResponse = new XmlResponse();
		String upLoadMessage = "sms_003";
		uploadStatusChangedSysMsgRequest.setApplyCode(upLoadMessage);
		String xml =  XstreamTool.toXml(uploadStatusChangedSysMsgRequest);
		String result = new ISClientHttp().sendPost("0002", xml);
		xmlResponse = (XmlResponse) XstreamTool.toObj(result);
		return xmlResponse;
	}
	public XmlResponse newsClassification(QuerySysMsgCategoryRequest querySysMsgCategoryRequest) throws Exception {
		XmlResponse xmlResponse = new XmlResponse();
		String classification = "sms_001";
		querySysMsgCategoryRequest.setApplyCode(classification);
		String xml =  XstreamTool.toXml(querySysMsgCategoryRequest);
		String result = new ISClientHttp().sendPost("0002", xml);
		// Parsed with toObj1, like loadMessageList.
		xmlResponse = (XmlResponse) XstreamTool.toObj1(result);
		return xmlResponse;
	}
	//保险申请书查询
	public XmlResponse queryInsurance(SApplyQueryRequest sApplyQueryRequest) throws Exception {
	    XmlResponse xmlResponse = new XmlResponse();
	    // Request and reply follow the "0001" path.
	    String servicesCode = "sc_011";
	    sApplyQueryRequest.setApplyCode(servicesCode);
	    String xml = XstreamTool.toXml(sApplyQueryRequest);
		String result = new ISClientHttp().sendPost("0001", xml);
		xmlResponse = (XmlResponse) XstreamTool.toObj(result);
		return xmlResponse;
	}
	//新建问题件接口
	public XmlResponse newProblemfeedback(InsertProblemRequest insertProblemRequest) throws Exception {
	    XmlResponse xmlResponse = new XmlResponse();
	    // Code pro_001 is also set by loadResourceList, which sends it to the sync server URL
	    // instead.
	    String servicesCode = "pro_001";
	    insertProblemRequest.setApplyCode(servicesCode);
	    String xml = XstreamTool.toXml(insertProblemRequest);
		String result = new ISClientHttp().sendPost("0001", xml);
		xmlResponse = (XmlResponse) XstreamTool.toObj(result);
		return xmlResponse;
	}
	//查询问题件列表
	public XmlResponse queryProblemList(QueryProblemListRequest queryProblemListRequest) throws Exception {
	    XmlResponse xmlResponse = new XmlResponse();
	    // Problem-list queries use pro_003; detail uses pro_004.
	    String servicesCode = "pro_003";
	    queryProblemListRequest.setApplyCode(servicesCode);
	    String xml = XstreamTool.toXml(queryProblemListRequest);
		String result = new ISClientHttp().sendPost("0001", xml);
		xmlResponse = (XmlResponse) XstreamTool.toObj(result);
		return xmlResponse;
	}
	//查询问题件详情
	public XmlResponse queryProblemDetail(QueryProblemInfoRequest queryProblemInfoRequest) throws Exception {
	    XmlResponse xmlResponse = new XmlResponse();
	    // The reply is cast to XmlResponse.
	    String servicesCode = "pro_004";
	    queryProblemInfoRequest.setApplyCode(servicesCode);
	    String xml = XstreamTool.toXml(queryProblemInfoRequest);
		String result = new ISClientHttp().sendPost("0001", xml);
		xmlResponse = (XmlResponse) XstreamTool.toObj(result);
		return xmlResponse;
	}
	//贷款余额查询
	public XmlResponse queryLoanBalance(SLoanBalanceQueryRequest sLoanBalanceQueryRequest) throws Exception {
	    XmlResponse xmlResponse = new XmlResponse();
	    // Loan balance shares the sc_ code series.
	    String servicesCode = "sc_012";
	    sLoanBalanceQueryRequest.setApplyCode(servicesCode);
	    String xml = XstreamTool.toXml(sLoanBalanceQueryRequest);
		String result = new ISClientHttp().sendPost("0001", xml);
		xmlResponse = (XmlResponse) XstreamTool.toObj(result);
		return xmlResponse;
	}
	//登陆页面扫描二维码
	public XmlResponse bscan(BScanRequest bScanRequest) throws Exception {
	    XmlResponse xmlResponse = new XmlResponse();
	    // Sent as "0001", so before login the config key and session are used.
	    String servicesCode = "bc_001";
	    bScanRequest.setApplyCode(servicesCode);
	    String xml = XstreamTool.toXml(bScanRequest);
		String result = new ISClientHttp().sendPost("0001", xml);
		xmlResponse = (XmlResponse) XstreamTool.toObj(result);
		return xmlResponse;
	}
	
	//登陆页面提交二维码
	public XmlResponse bConfirmlogin(BConfirmLoginRequest bConfirmLoginRequest) throws Exception {
	    XmlResponse xmlResponse = new XmlResponse();
	    // Confirming the scanned code is a separate call with bc_002.
	    String servicesCode = "bc_002";
	    bConfirmLoginRequest.setApplyCode(servicesCode);
	    String xml = XstreamTool.toXml(bConfirmLoginRequest);
		String result = new ISClientHttp().sendPost("0001", xml);
		xmlResponse = (XmlResponse) XstreamTool.toObj(result);
		return xmlResponse;
	}
	// 个人修改密码
	public XmlResponse changePassword(UpdatePassWordRequest updatePassWordRequest) throws Exception {
		XmlResponse xmlResponse = new XmlResponse();
		// The password request goes through the same encode-and-sign path as every "0001" call.
		String code = "pwd_001";
		updatePassWordRequest.setApplyCode(code);
		String xml =  XstreamTool.toXml(updatePassWordRequest);
		String result = new ISClientHttp().sendPost("0001", xml);
		xmlResponse = (XmlResponse) XstreamTool.toObj(result);
		return xmlResponse;
	}
	
	
	/**
	 * baseUrl is static, so every ISClientHttp call made by any thread goes to SYNC_SERVER_URL
	 * until the finally block restores it.
	 */
	public XmlResponse loadResourceList(SyncRequest syncRequest) throws Exception {
		String previousBaseUrl = ISClientHttp.baseUrl;
		ISClientHttp.baseUrl = com.evletix.einsu.util.ClientProperty.getProperty("einsu_config", "SYNC_SERVER_URL");
		try {
		XmlResponse xmlResponse = new XmlResponse();
		String versionCode = "pro_001";
		syncRequest.setApplyCode(versionCode);
		String xml =  XstreamTool.toXml(syncRequest);
		ISClientHttp server = new ISClientHttp();
		// The request XML is passed through xmlNodeNameToSimple before sending, and the reply
		// through xmlNodeNameCompletion before toObj1.
		String result = server.sendPost("0001", XmlMappingUtil.xmlNodeNameToSimple(xml));
		xmlResponse = (XmlResponse) XstreamTool.toObj1(XmlMappingUtil.xmlNodeNameCompletion(result));
		return xmlResponse;
		} finally {
			// Runs even when sending or parsing throws, so the earlier URL always comes back.
			ISClientHttp.baseUrl = previousBaseUrl;
		}
	}
	
}
