/*
 * Drives the app's login and service calls end to end over HTTP against a local back end, one test
 * per area: captcha and login, password and version, policies, customers and renewals, commissions
 * and loans, messages, feedback and QR login, products and rates, and resource sync. setUp starts
 * the server on the first test, points the static client settings at it and clears the session
 * agent, so each test begins logged out. login then puts an agent in the session, which the agent
 * calls that follow depend on, and stop shuts the server down after the class.
 */
package com.evletix.einsu.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.ClientProperty;
import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.barcodeLogin.domain.BConfirmLoginRequest;
import com.evletix.intserv.insu.ipad.barcodeLogin.domain.BScanRequest;
import com.evletix.intserv.insu.ipad.model.system.LoginRequest;
import com.evletix.intserv.insu.ipad.model.system.LoginResult;
import com.evletix.intserv.insu.ipad.model.system.LogoutRequest;
import com.evletix.intserv.insu.ipad.model.system.UpdatePassWordRequest;
import com.evletix.intserv.insu.ipad.model.system.ValidateImageResult;
import com.evletix.intserv.insu.ipad.model.system.VersionResult;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.InsertProblemRequest;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.ProblemInfoXml;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.QueryProblemInfoRequest;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.QueryProblemInfoResult;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.QueryProblemListRequest;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.QueryProblemListResult;
import com.evletix.intserv.insu.ipad.service_center.domain.AcceptedCustomerRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.AcceptedCustomerResult;
import com.evletix.intserv.insu.ipad.service_center.domain.IsuredAgeMapParam;
import com.evletix.intserv.insu.ipad.service_center.domain.ProductsQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.ProductsQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.RatesQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.RatesQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SApplyQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SApplyQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SCommisionInfoQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SCommissionQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SCommissionQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SCustomerQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SCustomerQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SDownloadPDFRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SDownloadPDFResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SLoanBalanceQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SLoanBalanceQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SPolicyDetailQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SPolicyProblemQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SPolicyProblemQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SPolicyQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SPolicyQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SRenewalQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SRenewalQueryResult;
import com.evletix.intserv.insu.ipad.sms.domain.QuerySysMsgCategoryRequest;
import com.evletix.intserv.insu.ipad.sms.domain.QuerySysMsgCategoryResult;
import com.evletix.intserv.insu.ipad.sms.domain.QuerySysMsgRequest;
import com.evletix.intserv.insu.ipad.sms.domain.QuerySysMsgResult;
import com.evletix.intserv.insu.ipad.sms.domain.UploadStatusChangedSysMsgRequest;
import com.n22.sfss.sms.domain.SystemMessage;
import com.n22.tplife.customercenter.domain.AcceptedCustomerBeriefInfo;
import com.n22.tplife.rates.domain.base.ProductToXml;
import com.n22.tplife.rates.domain.base.RatesKeyValue;
import com.n22.tplife.service_center.domain.CommisionDetailInfo;
import com.n22.tplife.service_center.domain.CommissionInfo;
import com.n22.tplife.service_center.domain.DividendDetailDate;
import com.n22.tplife.service_center.domain.LoanBalanceInfo;
import com.n22.tplife.service_center.domain.Policy;
import com.n22.tplife.service_center.domain.PolicyProblem;
import com.n22.tplife.service_center.domain.PolicyProblemParamWrapper;
import com.n22.tplife.service_center.domain.Policyholder;
import com.n22.tplife.service_center.domain.Renewal;
import com.n22.tplife.service_center.domain.RenewalParamWrapper;
import com.n22.tplife.syncresource.domain.StaticFileInfo;
import com.n22.tplife.syncresource.domain.StaticResourceInfo;
import com.n22.tplife.syncresource.domain.SyncRequest;
import com.n22.tplife.syncresource.domain.SyncResponse;
import com.n22.tplife.syncresource.domain.SyncStaticResource;
import com.hessian.model.PolicyStatusModel;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * Every call of LoginService and IServiceCenterService as the app makes it, against the
 * back-end stand-in (stubs.backend.Backend, on the port of einsu_config.properties) and its data
 * in stubs/data: what each answer holds is worked out by hand from that data.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest
{
	/**
	 * Static because JUnit builds a new instance for every test: it keeps the server from being
	 * started before each test, and stop clears it so a later run starts it again.
	 */
	static boolean started;
	IServiceCenterService service = new IServiceCenterService();

	@Before
	public void setUp() throws Exception
	{
		if (!started)
		{
			com.lanvibex.AppTestSupport.startBackend(true);
			started = true;
		}
		// Set before every test because the client's base URL is a static field that a resource
		// sync call can move; the sync test below also restores it in a finally block.
		ISClientHttp.baseUrl = ClientProperty.getProperty("einsu_config", "EINSU_SERVER_URL");
		DefaultHttpClient client = new DefaultHttpClient();
		// Five seconds to connect and twenty to read, so a stalled server fails the test instead
		// of hanging it.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 5000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 20000);
		ISClientHttp.httpClient = client;
		// No agent in the session means logged out; the first test relies on this to get
		// SESSION_TIMEOUT before it logs in.
		Manager.getSession().set("AGENT", null);
	}

	@AfterClass
	public static void stop() throws Exception
	{
		com.lanvibex.AppTestSupport.stopBackend();
		started = false;
	}

	/** Logs in as the app does (OTLogin) and keeps the agent in the session. */
	static LoginResult login(String user, String password) throws Exception
	{
		LoginRequest req = new LoginRequest();
		req.setUsername(user);
		req.setPassword(password);
		req.setClientType("6");
		XmlResponse res = new LoginService().doLogin(req);
		// A failed login answer is not a LoginResult, so the return code is checked before the
		// cast.
		if (!"LOGIN_SUCCESS".equals(res.getReturnCode()))
		{
			// Null signals rejected credentials; the password test asserts it for the old password
			// after a change.
			return null;
		}
		LoginResult r = (LoginResult) res;
		// The session agent carries the id, key and session id the server handed out; without it
		// agent calls are answered SESSION_TIMEOUT.
		Agent agent = new Agent();
		agent.setAgentId(r.getAgentId());
		agent.setKey(r.getKey());
		agent.setSessionId(r.getSessionId());
		Manager.getSession().set("AGENT", agent);
		return r;
	}

	/**
	 * Request for the first page of an agent's policies with listing flag 0; callers change the
	 * flag or add filters.
	 */
	static SPolicyQueryRequest policyQuery(String agentId)
	{
		SPolicyQueryRequest q = new SPolicyQueryRequest();
		q.setAgentId(agentId);
		q.setPageNo("1");
		q.setIsListing("0");
		return q;
	}

	@Test
	public void captchaLoginLogoutAndTheErrorPaths() throws Exception
	{
		ValidateImageResult image = (ValidateImageResult) new LoginService().loadValidateImage();
		// The server's success code is spelled Sucess, and every test matches that spelling
		// exactly.
		assertEquals("Sucess", image.getReturnCode());
		// The captcha code is checked only for its shape, four digits.
		assertTrue(image.getValidateObj().getValidateCode().matches("\\d{4}"));
		// A PNG file starts with one non-text signature byte followed by the letters PNG, so bytes
		// 1 to 3 prove the Base64 image decodes to a PNG.
		assertEquals("PNG", new String(Base64.getDecoder().decode(image.getValidateObj().getValidateImage()), 1, 3, "ISO-8859-1"));

		LoginRequest wrong = new LoginRequest();
		wrong.setUsername("zhangwei");
		wrong.setPassword("nope");
		// A wrong password gives Fail, not SESSION_TIMEOUT, since login itself needs no session.
		assertEquals("Fail", new LoginService().doLogin(wrong).getReturnCode());
		// not logged in: an agent call gets SESSION_TIMEOUT
		assertEquals("SESSION_TIMEOUT", service.queryPolicy(policyQuery("A001")).getReturnCode());

		LoginResult r = login("zhangwei", "abc123");
		assertEquals("A001", r.getAgentId());
		assertEquals(24, r.getKey().length());
		assertEquals(9, r.getModuleList().size());
		// Module order matters: the first entry must be the rate module.
		assertEquals("SFSS.ANDROID.RATE", r.getModuleList().get(0).getStringValue());
		// The same query that timed out before login now succeeds, showing that login filled the
		// session.
		assertEquals("Sucess", service.queryPolicy(policyQuery("A001")).getReturnCode());

		LogoutRequest out = new LogoutRequest();
		out.setAgentId("A001");
		assertEquals("LOGOUT_SUCCESS", new LoginService().logOut(out).getReturnCode());
		// the app still holds the dropped session: the server answers SESSION_TIMEOUT, in the class it casts to
		assertEquals("SESSION_TIMEOUT", service.queryPolicy(policyQuery("A001")).getReturnCode());
		// Even an empty PDF request is answered SESSION_TIMEOUT, so the dropped session is refused
		// before the request's fields matter.
		assertEquals("SESSION_TIMEOUT", service.PDFDownLoad(new SDownloadPDFRequest()).getReturnCode());
	}

	@Test
	public void passwordChangeAndVersion() throws Exception
	{
		// Logs in first so the password change is made inside a session.
		login("lina", "lina2012");
		UpdatePassWordRequest q = new UpdatePassWordRequest();
		q.setUserName("lina");
		q.setOldPassWord("bad");
		q.setNewPassWord("new2013");
		// A wrong old password is refused and leaves the password as it was, which the next step
		// relies on.
		assertEquals("Fail", service.changePassword(q).getReturnCode());
		q.setOldPassWord("lina2012");
		assertEquals("Sucess", service.changePassword(q).getReturnCode());
		// After the change the old password is rejected, returning null, and only the new one logs
		// in.
		assertNull(login("lina", "lina2012"));
		assertEquals("A002", login("lina", "new2013").getAgentId());

		// Logged out again to show that the version check works without a session.
		Manager.getSession().set("AGENT", null);
		// An older client version is told to update and gets three update messages and a download
		// URL.
		VersionResult old = service.updateVersion("1.1.9");
		assertEquals("1", old.getIsUpdate());
		assertEquals(3, old.getUpdateMsgs().size());
		InputStream apk = new URL(old.getDownLoadUrl()).openStream();
		// An APK is a ZIP archive, whose first byte is P, so this checks that the URL really
		// serves the package.
		assertEquals('P', apk.read());
		apk.close();
		// Version 1.2.0 gets flag 0, no update.
		assertEquals("0", service.updateVersion("1.2.0").getIsUpdate());
	}

	@Test
	public void policyListFiltersAndPolicyDetail() throws Exception
	{
		login("zhangwei", "abc123");
		SPolicyQueryRequest all = policyQuery("A001");
		// Listing flag 1 returns three policies here, with P0000003 first.
		all.setIsListing("1");
		List<Policy> list = ((SPolicyQueryResult) service.queryPolicy(all)).getPolicys();
		assertEquals(3, list.size());
		assertEquals("P0000003", list.get(0).getPolicyCode());
		SPolicyQueryRequest byHolder = policyQuery("A001");
		byHolder.setHolderName("陈明");
		// A holder name and a minimum period premium of 2000 together narrow the list to one
		// policy.
		byHolder.setMinPeriodPrem(2000);
		list = ((SPolicyQueryResult) service.queryPolicy(byHolder)).getPolicys();
		assertEquals(1, list.size());
		assertEquals("P0000002", list.get(0).getPolicyCode());
		assertEquals("陈小雨", list.get(0).getInsuredName());

		SPolicyQueryRequest one = policyQuery("A001");
		one.setPolicyCode("P0000001");
		SPolicyDetailQueryResult d = (SPolicyDetailQueryResult) service.policyDetail(one);
		// P0000001's period premium, 3590, is the same figure the renewal test finds.
		assertEquals(3590.0, d.getPoliDetail().getPeriodPrem(), 0.001);
		assertEquals(2, d.getPolicyTypeList().size());
		assertEquals("王芳", ((Policyholder) d.getContractHolderList().get(0)).getRealName());
		assertEquals(2, d.getContractBeneList().size());
		assertEquals(3, d.getPayRecordsList().size());
		// The dividend list holds at least two entries, and the second entry's year is checked.
		assertEquals(2012, ((DividendDetailDate) d.getDividendList().get(1)).getYear());
		one.setPolicyCode("P0000004");
		// An unknown policy code answers Fail rather than an empty detail.
		assertEquals("Fail", service.policyDetail(one).getReturnCode());
	}

	@Test
	public void customersRenewalsAndProblemItems() throws Exception
	{
		login("zhangwei", "abc123");
		AcceptedCustomerRequest cq = new AcceptedCustomerRequest();
		cq.setPageNo("1");
		// A start birthday filter leaves two customers, with C002 first.
		cq.setStartBirthday("1980-01-01");
		List customers = ((AcceptedCustomerResult) service.queryCustomer(cq)).getAcceptCustomer();
		assertEquals(2, customers.size());
		assertEquals("C002", ((AcceptedCustomerBeriefInfo) customers.get(0)).getCustomerId());

		SCustomerQueryRequest dq = new SCustomerQueryRequest();
		dq.setCustomerId("C002");
		// The customer detail holds the person, two contracts as holder and one as insured.
		SCustomerQueryResult c = (SCustomerQueryResult) service.customerDetail(dq);
		assertEquals("陈明", c.getPersonDetail().getRealName());
		assertEquals(2, c.getContractHolderList().size());
		assertEquals(1, c.getContractInsuredList().size());

		SRenewalQueryRequest rq = new SRenewalQueryRequest();
		rq.setIsListing("0");
		RenewalParamWrapper w = new RenewalParamWrapper();
		w.setCurrentPage(1);
		w.setDueDateYearFrom("2013-01-01");
		w.setDueDateYearTo("2013-03-01");
		// Renewal paging and due-date filters travel inside a wrapper object, and the result comes
		// back in the same wrapper type.
		rq.setRenewalParamWrapper(w);
		List renewals = ((SRenewalQueryResult) service.getRenewalList(rq)).getRenewalParamWrapper().getList();
		assertEquals(1, renewals.size());
		assertEquals("王芳", ((Renewal) renewals.get(0)).getReal_Name());
		// The renewal premium matches policy P0000001's period premium of 3590.
		assertEquals(3590.0, ((Renewal) renewals.get(0)).getPeriod_Prem(), 0.001);

		SPolicyProblemQueryRequest pq = new SPolicyProblemQueryRequest();
		pq.setIsListing("0");
		PolicyProblemParamWrapper pw = new PolicyProblemParamWrapper();
		pw.setCurrentPage(1);
		pw.setAppName("陈明");
		pq.setProblemParamWrapper(pw);
		PolicyProblemParamWrapper got = ((SPolicyProblemQueryResult) service.getPolicyProblemList(pq)).getProblemParamWrapper();
		// totalNum counts all matches, here 2, and the first item is checked by its send code.
		assertEquals(2, got.getTotalNum());
		assertEquals("W4000002", ((PolicyProblem) got.getList().get(0)).getSendCode());
	}

	@Test
	public void commissionsApplicationsLoansAndNotice() throws Exception
	{
		login("zhangwei", "abc123");
		SCommissionQueryRequest q = new SCommissionQueryRequest();
		q.setYear("2012");
		q.setMonth("10");
		SCommissionQueryResult year = (SCommissionQueryResult) service.total_commision_list(q);
		// Three items; the middle bracket of the sum below is 3100+1250-420-80-50 = 3800, so 6530
		// + 3800 + 8310 = 18640.
		assertEquals(3, year.getCommiList().getList().size());
		// (5200+1300+800-650-120) + (3100+1250-420-80-50) + (6800+1400+1200-930-160)
		assertEquals(18640.0, year.getCommiList().getTotal().getMoney(), 0.001);
		// The first list entry is the first bracket of the sum above: 5200+1300+800-650-120 =
		// 6530.
		assertEquals(6530.0, ((CommissionInfo) year.getCommiList().getList().get(0)).getMoney(), 0.001);
		List info = ((SCommisionInfoQueryResult) service.detail_commision(q)).getInfoList();
		// The last detail entry is the third bracket: 6800+1400+1200-930-160 = 8310.
		assertEquals(8310.0, ((CommisionDetailInfo) info.get(info.size() - 1)).getMoney(), 0.001);

		SApplyQueryRequest aq = new SApplyQueryRequest();
		aq.setIsListing("0");
		aq.setPageNo(1);
		aq.setPageSize(20);
		aq.setStartApplyDate("2012-10-01");
		aq.setEndApplyDate("2012-10-10");
		// A ten-day apply window with page size 20 leaves a single application.
		SApplyQueryResult apps = (SApplyQueryResult) service.queryInsurance(aq);
		assertEquals(1, apps.getTotal());
		assertEquals("000000000000005", ((PolicyStatusModel) apps.getApplicationParamList().get(0)).getSendCode());

		SLoanBalanceQueryRequest lq = new SLoanBalanceQueryRequest();
		lq.setApplicant("王芳");
		List<LoanBalanceInfo> loans = ((SLoanBalanceQueryResult) service.queryLoanBalance(lq)).getLoanBalanceList();
		assertEquals(1, loans.size());
		// One loan balance for the applicant, 7500.5 in total, made up of two items.
		assertEquals(7500.5, loans.get(0).getTotalLoanBalance(), 0.001);
		assertEquals(2, loans.get(0).getItemList().size());

		SDownloadPDFRequest pdf = new SDownloadPDFRequest();
		pdf.setAnndivId("D2012P0000001");
		SDownloadPDFResult notice = service.PDFDownLoad(pdf);
		assertEquals("Sucess", notice.getReturnCode());
		// The file name is the requested id plus .pdf, and the decoded Base64 body must start with
		// %PDF, the header every PDF file begins with.
		assertEquals("D2012P0000001.pdf", notice.getFileName());
		assertEquals("%PDF", new String(Base64.getDecoder().decode(notice.getStrBase64()), 0, 4, "ISO-8859-1"));
	}

	@Test
	public void messageSyncAndStatusUpload() throws Exception
	{
		login("zhangwei", "abc123");
		QuerySysMsgCategoryRequest cq = new QuerySysMsgCategoryRequest();
		cq.setAgentId("A001");
		// Four message categories come back for the agent.
		assertEquals(4, ((QuerySysMsgCategoryResult) service.newsClassification(cq)).getMsgCategoryList().size());

		QuerySysMsgRequest q = new QuerySysMsgRequest();
		q.setUserId("A001");
		// Sync times travel as epoch milliseconds; two messages are newer than this one.
		q.setLastSucSyncTime(millis("2012-10-04 00:00:00"));
		List msgs = ((QuerySysMsgResult) service.loadMessageList(q)).getMsgList();
		assertEquals(2, msgs.size());

		UploadStatusChangedSysMsgRequest up = new UploadStatusChangedSysMsgRequest();
		up.setUserId("A001");
		// Marks M0002 as read and deletes nothing.
		up.setReadMsgIds(new ArrayList(Arrays.asList("M0002")));
		up.setDeleteMsgIds(new ArrayList());
		assertEquals("Sucess", service.upLoadMessageList(up).getReturnCode());
		// only the message whose status changed is newer than the last sync
		q.setLastSucSyncTime(millis("2013-01-01 00:00:00"));
		QuerySysMsgResult after = (QuerySysMsgResult) service.loadMessageList(q);
		assertEquals(1, after.getMsgList().size());
		assertEquals(Integer.valueOf(0), ((SystemMessage) after.getMsgList().get(0)).getReadStatus());
		// The server time text is 23 characters, the length of a date, a time and three
		// millisecond digits, as in the sync date the resource test sends.
		assertEquals(23, after.getServerTime().length());
	}

	static long millis(String s) throws Exception
	{
		// Parsed in the JVM's default time zone, so the instant sent depends on where the test
		// runs.
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
	}

	@Test
	public void feedbackAndQrLogin() throws Exception
	{
		// feedback may be sent before login
		InsertProblemRequest p = new InsertProblemRequest();
		p.setUserAccount("zhangwei");
		p.setProblemTheme("无法下载红利通知书");
		p.setProblemContext("点击下载无反应");
		p.setProblemType(1);
		assertEquals("Sucess", service.newProblemfeedback(p).getReturnCode());

		login("zhangwei", "abc123");
		QueryProblemListRequest lq = new QueryProblemListRequest();
		lq.setUserAccount("zhangwei");
		lq.setPageNum(1);
		lq.setPageRecord(20);
		List list = ((QueryProblemListResult) service.queryProblemList(lq)).getQueryProblemList();
		// The feedback just sent is listed first among the three entries.
		assertEquals(3, list.size());
		assertEquals("无法下载红利通知书", ((ProblemInfoXml) list.get(0)).getProblemTheme());
		QueryProblemInfoRequest dq = new QueryProblemInfoRequest();
		dq.setProblemId("1");
		QueryProblemInfoResult d = (QueryProblemInfoResult) service.queryProblemDetail(dq);
		assertEquals(2, d.getProblemReplys().size());
		// The detail of problem 1 has two replies and a non-empty image string.
		assertTrue(d.getProblemImageStr().length() > 0);

		BScanRequest scan = new BScanRequest();
		scan.setLoginKey("QR-77");
		scan.setUserId("A001");
		// The scan registers login key QR-77 for the agent; the first confirm of that key succeeds
		// and the second answers Fail, so a key confirms only once.
		assertEquals("Sucess", service.bscan(scan).getReturnCode());
		BConfirmLoginRequest confirm = new BConfirmLoginRequest();
		confirm.setLoginKey("QR-77");
		assertEquals("Sucess", service.bConfirmlogin(confirm).getReturnCode());
		assertEquals("Fail", service.bConfirmlogin(confirm).getReturnCode());
	}

	@Test
	public void productListAndRatesFromTheProjectsProcessors() throws Exception
	{
		login("zhangwei", "abc123");
		ProductsQueryRequest pq = new ProductsQueryRequest();
		pq.setGetType("1");
		List products = ((ProductsQueryResult) service.loadPlansList(pq)).getProductList();
		StringBuilder codes = new StringBuilder();
		for (Object o : products)
		{
			codes.append(((ProductToXml) o).getProductCode()).append(' ');
		}
		// Products come in the server's order, checked as one joined string with a trailing space.
		assertEquals("1127 1109 1054 ", codes.toString());

		RatesQueryRequest rq = new RatesQueryRequest();
		rq.setProductCode("1127");
		rq.setInsuredAge("30");
		rq.setInsuredGender("1");
		rq.setIsSmoke("2");
		RatesQueryResult rates = service.searchRates(rq);
		assertEquals("29", ((IsuredAgeMapParam) rates.getInsuredAgeMapParam().get(0)).getAgeMapParam());
		double fee = 0;
		for (Object o : rates.getRatesKeyValue())
		{
			// Picks the rate entry by its composite key; fee stays 0 if the key is missing, which
			// fails the check below.
			if (((RatesKeyValue) o).getKey().equals("30$10$99$00"))
			{
				fee = ((RatesKeyValue) o).getValue();
			}
		}
		// 100 pieces at the 18-35 male 10-year rate 33.20
		assertEquals(3320.0, fee, 0.001);
		rq.setProductCode("0171");
		// Product 0171 answers Fail for the same insured details.
		assertEquals("Fail", service.searchRates(rq).getReturnCode());
	}

	@Test
	public void staticResourceSyncAndDownload() throws Exception
	{
		SyncStaticResource s = new SyncStaticResource();
		s.setSynCode("sync_static_resource");
		s.setUseDeviceType(3);
		// The last sync time uses the 23-character form with milliseconds; one resource has
		// changed since then.
		s.setLastSyncDate("2012-09-15 00:00:00 000");
		SyncRequest q = new SyncRequest();
		q.setSyncList(new ArrayList(Arrays.asList(s)));
		SyncResponse r;
		try
		{
			// The call may move the shared base URL to the sync server, so finally puts it back
			// even if the call throws.
			r = (SyncResponse) service.loadResourceList(q);
		}
		finally
		{
			ISClientHttp.baseUrl = ClientProperty.getProperty("einsu_config", "EINSU_SERVER_URL");
		}
		List resources = ((SyncStaticResource) r.getSyncList().get(0)).getResourceList();
		assertEquals(1, resources.size());
		StaticFileInfo file = ((StaticResourceInfo) resources.get(0)).getDefaultFileInfo();
		assertEquals("F0002", file.getFileId());
		// Fetches file F0002 straight from the sync server with start index 0, bypassing the
		// client classes.
		InputStream in = new URL(ClientProperty.getProperty("einsu_config", "SYNC_SERVER_URL") + "?fileId=F0002&startIndex=0").openStream();
		byte[] bytes = in.readAllBytes();
		in.close();
		// Both size and MD5 of the downloaded bytes must match the sync metadata.
		assertEquals(file.getFileSize(), bytes.length);
		StringBuilder md5 = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(bytes))
		{
			// Two lower-case hex digits per byte, the form the md5 code is compared in; %02x keeps
			// leading zeros, so byte 0x0a prints as 0a, and a negative byte such as -1 prints as
			// ff.
			md5.append(String.format("%02x", b));
		}
		assertEquals(file.getMd5Code(), md5.toString());
	}

	@Test
	public void resourceSyncLeavesLaterCallsOnTheMobileServer() throws Exception
	{
		SyncStaticResource s = new SyncStaticResource();
		s.setSynCode("sync_static_resource");
		s.setUseDeviceType(3);
		SyncRequest q = new SyncRequest();
		q.setSyncList(new ArrayList(Arrays.asList(s)));
		service.loadResourceList(q);
		// With no finally here, this checks that the service itself puts the base URL back on the
		// mobile server after a sync.
		assertEquals(ClientProperty.getProperty("einsu_config", "EINSU_SERVER_URL"), ISClientHttp.baseUrl);
	}
}
