package stubs.tplife;

import com.evletix.intserv.client.ISClientFactory;
import com.evletix.intserv.client.ISClientProxy;
import com.evletix.intserv.client.ISClientResult;
import com.evletix.intserv.client.ISClientService;
import com.evletix.intserv.client.TPCCClientProxy;
import com.evletix.intserv.client.TPLifeClientProxy;
import com.evletix.intserv.client.param.DetailFeeSettlementParam;
import com.evletix.intserv.client.param.PolicyEffectParam;
import com.evletix.intserv.client.param.PolicyFeeQueryParam;
import com.evletix.intserv.client.param.PolicyImageParam;
import com.evletix.intserv.client.param.VoiceCodeHistoryParam;
import com.evletix.intserv.client.param.VoiceCodeTaskParam;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Example of the client library com.evletix.intserv.client: calls each client made by
 * ISClientFactory at the URLs of intserv_client.properties (run stubs.tplife.IntservServer first)
 * and prints what the Param classes parse from the replies.
 */
public class LibraryExample
{
	public static void main(String[] args) throws Exception
	{
		Properties cfg = new Properties();
		InputStream in = LibraryExample.class.getResourceAsStream("/intserv_client.properties");
		cfg.load(in);
		in.close();
		String tplife = cfg.getProperty("tplife.url"), tpcc = cfg.getProperty("tpcc.url");
		ISClientFactory factory = new ISClientFactory();

		TPLifeClientProxy life = (TPLifeClientProxy) factory.create(ISClientProxy.TPLIFE_HTTP_CLIENT);
		life.connect(tplife, null, null, null);
		life.addParameter("POLICY_ID", "42983697");
		PolicyFeeQueryParam query = new PolicyFeeQueryParam();
		query.parseXML(life.doPolifeFeeQuery());
		System.out.println("fee query: policy " + query.getPolicyId() + " fee " + query.getFeeAmount() + " err " + query.getErrMsg());

		life = (TPLifeClientProxy) factory.create(ISClientProxy.TPLIFE_HTTP_CLIENT);
		life.connect(tplife, null, null, null);
		String[][] fee = { { "POLICY_ID", "42983697" }, { "COUNT", "1" }, { "SETM_AMT", String.valueOf(query.getFeeAmount()) },
				{ "TRAN_COMM", "0" }, { "TX_ACC", "6222020000000001" }, { "TX_BANK", "ICBC" }, { "ACT_DATE", "2015-07-02" },
				{ "ACT_TIME", "10:00:00" }, { "BATCH_ID", "B001" }, { "FEE_TYPE", "41" }, { "PAY_MODE", "3" }, { "PAY_WAY", "1" } };
		for (String[] kv : fee)
			life.addParameter(kv[0], kv[1]);
		DetailFeeSettlementParam settle = new DetailFeeSettlementParam();
		settle.parseXML(life.doPolicyFeePost());
		System.out.println("fee settlement: policy " + settle.getPolicyId() + " fee id " + settle.getFeeId() + " err '" + settle.getErrMsg() + "'");

		life = (TPLifeClientProxy) factory.create(ISClientProxy.TPLIFE_HTTP_CLIENT);
		life.connect(tplife, null, null, null);
		life.addParameter("POLICY_ID", "42983697");
		PolicyEffectParam effect = new PolicyEffectParam();
		effect.parseXML(life.doPolicyEffectPost());
		System.out.println("policy effect: policy " + effect.getPolicyId() + " result " + effect.getReturnCode() + " err '" + effect.getErrMsg() + "'");

		life = (TPLifeClientProxy) factory.create(ISClientProxy.TPLIFE_HTTP_CLIENT);
		life.connect(tplife, null, null, null);
		ByteArrayOutputStream[] pages = { new ByteArrayOutputStream(), new ByteArrayOutputStream() };
		pages[0].write("page one of the scanned proposal".getBytes("UTF-8"));
		pages[1].write("page two of the scanned proposal".getBytes("UTF-8"));
		life.addParameter("SEND_CODE", "0120150000123");
		life.addObjectParameter("IMAGE", pages);
		life.addParameter("PAGE_COUNT", "2");
		life.addParameter("IMAGE_TYPE", "1");
		PolicyImageParam image = new PolicyImageParam();
		image.parseXML(life.doImagePost());
		System.out.println("policy images: proposal " + image.getSendCode() + " result " + image.getResult() + " err " + image.getErrMsg());

		TPCCClientProxy cc = (TPCCClientProxy) factory.create(ISClientProxy.TPCC_HTTP_CLIENT);
		cc.connect(tpcc, null, null, null);
		String[][] task = { { "TASK_ID", "T2001" }, { "CALL_NUMBER", "13800000003" }, { "POLICY_CODE", "0120150000123" },
				{ "CREATE_TIME", "2015-07-02 12:00:00" }, { "AUTH_CODE", "4821" }, { "EXPIRED_TIME", "2015-07-02 12:30:00" },
				{ "FAILURE_TIME", "" } };
		for (String[] kv : task)
			cc.addParameter(kv[0], kv[1]);
		VoiceCodeTaskParam taskParam = new VoiceCodeTaskParam();
		taskParam.parseXML(cc.doVoiceTaskPost());
		System.out.println("voice task: result " + taskParam.getResult() + " err " + taskParam.getErrMsg());

		cc = (TPCCClientProxy) factory.create(ISClientProxy.TPCC_HTTP_CLIENT);
		cc.connect(tpcc, null, null, null);
		cc.addParameter("TASK_ID", "T1001");
		cc.addParameter("PAGE_NO", "1");
		cc.addParameter("PAGE_NUMBER", "10");
		VoiceCodeHistoryParam hist = new VoiceCodeHistoryParam();
		hist.parseXML(cc.doVoiceHistoryQuery());
		System.out.println("voice history T1001: latest status " + hist.getResult() + " err " + hist.getErrMsg());

		new ISClientService().SMSSendService(cfg.getProperty("sms.url"), cfg.getProperty("sms.indentity"), cfg.getProperty("sms.passwd"),
				cfg.getProperty("sms.appid"), "13800000001", "Your policy 42983697 is in force.");
		ISClientProxy http = factory.create(ISClientProxy.HTTP_CLIENT);
		http.connect(cfg.getProperty("sms.url"), null, cfg.getProperty("sms.indentity"), cfg.getProperty("sms.passwd"));
		http.addParameter("appid", cfg.getProperty("sms.appid"));
		http.addParameter("mobile", "13800000001");
		http.addParameter("sms", "Premium received.");
		ISClientResult sms = new ISClientResult().loadFromXml(http.doPost(true));
		System.out.println("sms: sent " + sms.getResult() + " (message no. " + sms.getExtraMessage() + ") err '" + sms.getErrMessage() + "'");

		System.out.println("hessian client reply: " + factory.create(ISClientProxy.HESSIAN_CLIENT).doPost(false));
	}
}
