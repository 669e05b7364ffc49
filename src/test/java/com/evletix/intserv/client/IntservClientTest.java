/*
 * Drives the proxies made by ISClientFactory against the IntservServer stub on loopback. Each
 * call's reply is read by the matching Param class's parseXML. The tests cover the tplife fee
 * query, settlement, policy effect and image upload, and the tpcc voice task and history. They
 * also check that error replies surface as errors and that the SMS gateway rejects a wrong hash. A
 * fresh stub is started and stopped around every test.
 */
package com.evletix.intserv.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evletix.intserv.client.param.DetailFeeSettlementParam;
import com.evletix.intserv.client.param.PolicyEffectParam;
import com.evletix.intserv.client.param.PolicyFeeQueryParam;
import com.evletix.intserv.client.param.PolicyImageParam;
import com.evletix.intserv.client.param.VoiceCodeHistoryParam;
import com.evletix.intserv.client.param.VoiceCodeTaskParam;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.tplife.IntservServer;

public class IntservClientTest
{
	private IntservServer server;
	private String base;
	/**
	 * Shared by every helper; each create call returns a new proxy.
	 */
	private final ISClientFactory factory = new ISClientFactory();

	@Before
	public void setUp() throws Exception
	{
		server = new IntservServer(0);
		// The base URL uses the port the stub reports, so the port passed to the stub's
		// constructor need not be the one it listens on.
		base = "http://127.0.0.1:" + server.getPort();
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	/**
	 * The trailing params are name/value pairs in alternating order, so ("POLICY_ID", "42") adds
	 * one parameter. An odd count throws ArrayIndexOutOfBoundsException when the last name has no
	 * value.
	 */
	private ISClientProxy client(int type, String path, String... params) throws Exception
	{
		ISClientProxy c = factory.create(type);
		c.connect(base + path, null, null, null);
		for (int i = 0; i < params.length; i += 2)
			c.addParameter(params[i], params[i + 1]);
		return c;
	}

	private TPLifeClientProxy life(String... params) throws Exception
	{
		// The cast holds only if the factory returns a TPLifeClientProxy for TPLIFE_HTTP_CLIENT.
		return (TPLifeClientProxy) client(ISClientProxy.TPLIFE_HTTP_CLIENT, "/tplife", params);
	}

	/**
	 * Every field except the policy and amount is fixed. Policy 42983698 with 3600.5 matches the
	 * queried fee, while 42983699 with 800 is refused.
	 */
	private String settle(String policy, String amount) throws Exception
	{
		return life("POLICY_ID", policy, "COUNT", "1", "SETM_AMT", amount, "TRAN_COMM", "0", "TX_ACC", "6222020000000001",
				"TX_BANK", "ICBC", "ACT_DATE", "2015-07-02", "ACT_TIME", "10:00:00", "BATCH_ID", "B1", "FEE_TYPE", "41",
				"PAY_MODE", "3", "PAY_WAY", "1").doPolicyFeePost();
	}

	@Test
	public void tplifeFeeSettlementEffectAndImages() throws Exception
	{
		PolicyFeeQueryParam query = new PolicyFeeQueryParam();
		query.parseXML(life("POLICY_ID", "42983698").doPolifeFeeQuery());
		assertEquals(42983698L, query.getPolicyId());
		// A delta of 0 demands the exact amount.
		assertEquals(3600.5, query.getFeeAmount(), 0);

		DetailFeeSettlementParam fee = new DetailFeeSettlementParam();
		fee.parseXML(settle("42983698", "3600.5"));
		assertEquals(42983698L, fee.getPolicyId());
		// A successful settlement carries a positive fee id; the refused one below gets 0.
		assertTrue(fee.getFeeId() > 0);
		// Trimming allows the success reply to carry a blank rather than an empty message.
		assertEquals("", fee.getErrMsg().trim());

		PolicyEffectParam effect = new PolicyEffectParam();
		effect.parseXML(life("POLICY_ID", "42983698").doPolicyEffectPost());
		assertEquals("1", effect.getReturnCode());

		// a result per image: the empty second page is refused, the first accepted
		ByteArrayOutputStream[] pages = { new ByteArrayOutputStream(), new ByteArrayOutputStream() };
		// The first page gets 100 zero bytes and the second stays empty.
		pages[0].write(new byte[100]);
		TPLifeClientProxy c = life("SEND_CODE", "0120150000124", "PAGE_COUNT", "2", "IMAGE_TYPE", "2");
		c.addObjectParameter("IMAGE", pages);
		PolicyImageParam image = new PolicyImageParam();
		image.parseXML(c.doImagePost());
		assertEquals("0120150000124", image.getSendCode());
		// The reply describes the refused second page: result "0", sequence 2 and its reason.
		assertEquals("0", image.getResult());
		assertEquals("2", image.getSeqNum());
		assertEquals("empty image", image.getErrMsg());
	}

	@Test
	public void tpccTaskAndHistory() throws Exception
	{
		VoiceCodeTaskParam task = new VoiceCodeTaskParam();
		task.parseXML(((TPCCClientProxy) client(ISClientProxy.TPCC_HTTP_CLIENT, "/tpcc", "TASK_ID", "T3001", "CALL_NUMBER",
				"13800000009", "POLICY_CODE", "P1", "CREATE_TIME", "2015-07-02 12:00:00", "AUTH_CODE", "4821")).doVoiceTaskPost());
		// A new task is accepted with result "0" and no error message.
		assertEquals("0", task.getResult());
		assertNull(task.getErrMsg());

		// the latest of T1002's two transcriptions decides
		VoiceCodeHistoryParam hist = new VoiceCodeHistoryParam();
		hist.parseXML(((TPCCClientProxy) client(ISClientProxy.TPCC_HTTP_CLIENT, "/tpcc", "TASK_ID", "T1002")).doVoiceHistoryQuery());
		// T1002's earlier transcription is overridden, so the result is "N".
		assertEquals("N", hist.getResult());
	}

	@Test
	public void errorRepliesAreReadAsErrors() throws Exception
	{
		VoiceCodeHistoryParam hist = new VoiceCodeHistoryParam();
		// Filtering T1001 by status "F" finds nothing, so the reply is an error with no result.
		hist.parseXML(((TPCCClientProxy) client(ISClientProxy.TPCC_HTTP_CLIENT, "/tpcc", "TASK_ID", "T1001", "STATUS", "F"))
				.doVoiceHistoryQuery());
		assertNull(hist.getResult());
		assertEquals("no task history found", hist.getErrMsg());

		VoiceCodeTaskParam task = new VoiceCodeTaskParam();
		task.parseXML(((TPCCClientProxy) client(ISClientProxy.TPCC_HTTP_CLIENT, "/tpcc", "TASK_ID", "T1001", "CALL_NUMBER",
				"13800000001", "AUTH_CODE", "1")).doVoiceTaskPost());
		// Creating T1001 again is refused with result "1" because the task already exists.
		assertEquals("1", task.getResult());
		assertEquals("task T1001 exists", task.getErrMsg());

		PolicyEffectParam effect = new PolicyEffectParam();
		effect.parseXML(life("POLICY_ID", "42983699").doPolicyEffectPost());
		// Policy 42983699 cannot take effect because its premium was never received.
		assertEquals("0", effect.getReturnCode());
		assertEquals("premium of policy 42983699 not received", effect.getErrMsg());

		DetailFeeSettlementParam fee = new DetailFeeSettlementParam();
		fee.parseXML(settle("42983699", "800"));
		assertEquals(0, fee.getFeeId());
		assertTrue(fee.getErrMsg().startsWith("amount 800 differs"));
	}

	@Test
	public void smsHashIsCheckedByGateway() throws Exception
	{
		// The correct secret lets the gateway deliver, and the stub records the delivery as
		// "mobile: text".
		new ISClientService().SMSSendService(base + "/sms", "agent01", "sms-secret", "einsu", "13800000001", "保单已生效");
		assertEquals("13800000001: 保单已生效", server.delivered().get(0));

		ISClientProxy c = factory.create(ISClientProxy.HTTP_CLIENT);
		// The same user with the wrong secret produces a hash the gateway rejects.
		c.connect(base + "/sms", null, "agent01", "wrong-secret");
		c.addParameter("appid", "einsu");
		c.addParameter("mobile", "13800000001");
		c.addParameter("sms", "hello");
		ISClientResult r = new ISClientResult().loadFromXml(c.doPost(true));
		assertFalse(r.getResult());
		assertEquals("hash mismatch", r.getErrMessage());
		// The delivered list still holds one entry, so the rejected message was never sent.
		assertEquals(1, server.delivered().size());
	}
}
