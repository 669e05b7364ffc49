/*
 * Runs LoginService and IServiceCenterService through ISClientHttp against an in-process
 * HttpServer on loopback. The handler decodes each POST body into form fields and answers with the
 * XML held in reply. Each test therefore sets reply before a call and reads form after it.
 * opened() shows which key the client sealed the request with, because it checks the sign and
 * decrypts msg under one chosen key. The session's "AGENT" entry is cleared before and after each
 * test, so every test starts logged out.
 */
package com.evletix.einsu.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.ClientProperty;
import com.evletix.einsu.util.Manager;
import com.evletix.einsu.util.XstreamTool;
import com.evletix.einsu.util.security.SecurityUtil;
import com.evletix.intserv.insu.ipad.model.common.StringValue;
import com.evletix.intserv.insu.ipad.model.system.LoginRequest;
import com.evletix.intserv.insu.ipad.model.system.LoginResult;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.evletix.intserv.insu.ipad.service_center.domain.SLoanBalanceQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SLoanBalanceQueryResult;
import com.evletix.intserv.insu.ipad.sms.domain.QuerySysMsgCategoryRequest;
import com.evletix.intserv.insu.ipad.sms.domain.QuerySysMsgCategoryResult;
import com.n22.sfss.sms.domain.SystemMessageCategory;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wire protocol of ISClientHttp as LoginService and IServiceCenterService use it, against a
 * loopback peer: what is sent decrypts and verifies under the key the client picks, and the
 * plain XML reply parses into the class the caller casts to.
 */
@RunWith(RobolectricTestRunner.class)
public class ISClientHttpTest
{
	/**
	 * Both this key and AGENT_KEY are 24 characters long, the same length the test asserts for the
	 * configured login key.
	 */
	private static final String KEY_0002 = "REPLACE_WITH_24_CHAR_KEY";
	private static final String AGENT_KEY = "AGENTSESSIONKEY123456789";

	/**
	 * Started in setUp on an OS-chosen port and stopped in tearDown, so tests do not share a
	 * listener.
	 */
	private HttpServer server;
	/**
	 * Replaced on every request, so it holds only the fields of the most recent call.
	 */
	private Map<String, String> form;
	/**
	 * The handler calls getBytes on it, so it must be set before any service call or the exchange
	 * fails with a NullPointerException.
	 */
	private String reply;

	@Before
	public void setUp() throws Exception
	{
		// Port 0 lets the OS pick a free port, and a backlog of 0 asks for the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex ->
		{
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			form = new HashMap<String, String>();
			for (String pair : body.toString("UTF-8").split("&"))
			{
				// The limit of 2 splits only at the first '=', so a value that itself contains '='
				// stays whole.
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
			}
			byte[] out = reply.getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			// The length passed is the UTF-8 byte count, not the character count, so a reply with
			// multibyte characters is not cut short.
			ex.sendResponseHeaders(200, out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		});
		server.start();
		// Only the host and port change; the path is kept so the client posts where it normally
		// would.
		ISClientHttp.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/sfss/mobileServer.svs";
		DefaultHttpClient client = new DefaultHttpClient();
		// With 5000 ms connect and read timeouts, a stalled exchange fails the test instead of
		// hanging it.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 5000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 5000);
		ISClientHttp.httpClient = client;
		Manager.getSession().set("AGENT", null);
	}

	@After
	public void tearDown()
	{
		Manager.getSession().set("AGENT", null);
		server.stop(0);
	}

	/** Decrypts the posted msg under key, after checking its sign under that key. */
	private XmlRequest opened(String key)
	{
		// The sign is expected to equal MD5Encode(msg, key); the failure message names the key
		// that was tried.
		assertEquals("sign under " + key, SecurityUtil.MD5Encode(form.get("msg"), key), form.get("sign"));
		return (XmlRequest) XstreamTool.toObj(SecurityUtil.DESDecode(form.get("msg"), key));
	}

	@Test
	public void loginIsSealedWithTheConfiguredKeyAndAWrongKeyFails() throws Exception
	{
		LoginResult ok = new LoginResult();
		ok.setReturnCode("LOGIN_SUCCESS");
		ok.setSessionId("S1");
		ok.setKey(AGENT_KEY);
		StringValue module = new StringValue();
		module.setStringValue("SFSS.ANDROID.POLICY");
		ok.setModuleList(new ArrayList<StringValue>(Arrays.asList(module)));
		reply = XstreamTool.toXml(ok);

		LoginRequest req = new LoginRequest();
		req.setUsername("agent01");
		req.setPassword("\u5bc6\u7801pw");
		XmlResponse res = new LoginService().doLogin(req);

		String configKey = ClientProperty.getProperty("einsu_config", "KEY");
		assertEquals(24, configKey.length());
		// Before login there is no session, so the client sends no sessionId field at all.
		assertFalse(form.containsKey("sessionId"));
		assertEquals(ClientProperty.getProperty("einsu_config", "CLIENT_TYPE"), form.get("clientType"));
		LoginRequest sent = (LoginRequest) opened(configKey);
		// The apply code is filled in by the service, not by the caller.
		assertEquals("ac_001", sent.getApplyCode());
		assertEquals("agent01", sent.getUsername());
		assertEquals("\u5bc6\u7801pw", sent.getPassword());
		// Neither the sign nor the cipher text opens under another key.
		assertNotEquals(SecurityUtil.MD5Encode(form.get("msg"), KEY_0002), form.get("sign"));
		// Decrypting under the wrong key may return null or unreadable text; the check accepts
		// either, as long as the username is not recovered.
		String wrong = SecurityUtil.DESDecode(form.get("msg"), KEY_0002);
		assertTrue(wrong == null || !wrong.contains("agent01"));

		// The plain XML reply is cast straight to the caller's type, and its key and module list
		// come through intact.
		LoginResult result = (LoginResult) res;
		assertEquals(AGENT_KEY, result.getKey());
		assertEquals("SFSS.ANDROID.POLICY", result.getModuleList().get(0).getStringValue());
	}

	@Test
	public void messageCallsUseTheFixedKeyAndSessionZeroEvenWhenLoggedIn() throws Exception
	{
		Agent agent = new Agent();
		agent.setKey(AGENT_KEY);
		agent.setSessionId("S1");
		// A logged-in agent with its own key and session id shows that message calls ignore them.
		Manager.getSession().set("AGENT", agent);
		SystemMessageCategory category = new SystemMessageCategory();
		category.setCategoryId("7");
		category.setCategoryName("\u516c\u544a");
		QuerySysMsgCategoryResult ok = new QuerySysMsgCategoryResult();
		ok.setReturnCode("Sucess");
		List<SystemMessageCategory> list = new ArrayList<SystemMessageCategory>();
		list.add(category);
		ok.setMsgCategoryList(list);
		reply = XstreamTool.toXml(ok);

		QuerySysMsgCategoryRequest req = new QuerySysMsgCategoryRequest();
		req.setAgentId("A1");
		XmlResponse res = new IServiceCenterService().newsClassification(req);

		// The message call sends session "0" and is sealed with KEY_0002, even though an agent is
		// in session.
		assertEquals("0", form.get("sessionId"));
		assertEquals("sms_001", opened(KEY_0002).getApplyCode());
		// The agent's key does not reproduce the sign.
		assertNotEquals(SecurityUtil.MD5Encode(form.get("msg"), AGENT_KEY), form.get("sign"));
		SystemMessageCategory got = (SystemMessageCategory) ((QuerySysMsgCategoryResult) res).getMsgCategoryList().get(0);
		assertEquals("\u516c\u544a", got.getCategoryName());

		// The next 0001 call is back on the agent's session and key.
		reply = XstreamTool.toXml(new SLoanBalanceQueryResult());
		// A service-center call that follows the message call uses "S1" and AGENT_KEY again.
		new IServiceCenterService().queryLoanBalance(new SLoanBalanceQueryRequest());
		assertEquals("S1", form.get("sessionId"));
		assertEquals("sc_012", opened(AGENT_KEY).getApplyCode());
	}
}
