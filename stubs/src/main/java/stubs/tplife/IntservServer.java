// Stand-in for the TPLife core system, the TPCC call centre and the SMS gateway (loopback), see the class comment.
package stubs.tplife;

import com.evletix.intserv.client.ISClientResult;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Stands in, on loopback, for the three outside systems the client library com.evletix.intserv.client
 * posts to (they can't be had):
 * <ul>
 * <li>/tplife: the core policy system (TPLifeClient). Reads the form field xml_file and answers policy
 * images (a result per image), policy effect, fee settlement and fee query from its own policy and fee
 * table.</li>
 * <li>/tpcc: the call centre (TPCCClient). Stores voice-code tasks and answers history queries from its
 * task history, filtered by task, number and status, one page at a time.</li>
 * <li>/sms: the SMS gateway (ISClientService.SMSSendService, ISHttpClient). Checks the caller's
 * indentity and the hash (MD5 of the caller's password followed by the values of the other
 * parameters, sorted by name) and answers an ISClientResult document.</li>
 * </ul>
 * Usage: IntservServer [port] (18092 when omitted; the settings intserv_client.properties point there).
 */
public class IntservServer
{
	private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private final HttpServer server;
	/** policy id to {fee amount, fee id (0 when unpaid), effective 0/1} */
	private final Map<Long, double[]> policies = new HashMap<Long, double[]>();
	/** proposal number (SEND_CODE) to policy id */
	private final Map<String, Long> proposals = new HashMap<String, Long>();
	private final Map<String, String> imageTypes = new HashMap<String, String>();
	private long nextFeeId = 112394880L;
	/** call-centre history rows: TASK_ID, CALL_NUMBER, STATUS, INSERT_TIME */
	private final List<String[]> history = new ArrayList<String[]>();
	/** SMS accounts: indentity to {password, appid} */
	private final Map<String, String[]> accounts = new HashMap<String, String[]>();
	private final List<String> delivered = Collections.synchronizedList(new ArrayList<String>());

	public IntservServer(int port) throws IOException
	{
		policies.put(42983697L, new double[] { 1250.0, 0, 0 });
		policies.put(42983698L, new double[] { 3600.5, 0, 0 });
		policies.put(42983699L, new double[] { 880.0, 0, 0 });
		proposals.put("0120150000123", 42983697L);
		proposals.put("0120150000124", 42983698L);
		imageTypes.put("1", "proposal form");
		imageTypes.put("2", "identity card");
		imageTypes.put("3", "bank card");
		history.add(new String[] { "T1001", "13800000001", "N", "2015-07-02 10:00:00" });
		history.add(new String[] { "T1001", "13800000001", "Y", "2015-07-02 10:05:00" });
		history.add(new String[] { "T1002", "13800000002", "Y", "2015-07-02 11:00:00" });
		history.add(new String[] { "T1002", "13800000002", "N", "2015-07-02 11:30:00" });
		accounts.put("agent01", new String[] { "sms-secret", "einsu" });
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/tplife", ex -> handle(ex, 'L'));
		server.createContext("/tpcc", ex -> handle(ex, 'C'));
		server.createContext("/sms", ex -> handle(ex, 'S'));
		server.start();
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	/** Messages the gateway accepted, as "mobile: text". */
	public List<String> delivered()
	{
		return delivered;
	}

	private void handle(HttpExchange ex, char system) throws IOException
	{
		String reply;
		try
		{
			Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
			synchronized (this)
			{
				if (system == 'S')
					reply = sms(form);
				else
				{
					Element body = parse(form.get("xml_file")).getRootElement();
					reply = system == 'L' ? tplife(body) : tpcc(body);
				}
			}
		}
		catch (Exception e)
		{
			String root = system == 'L' ? "body" : "RESPONSE";
			reply = system == 'S' ? new ISClientResult(String.valueOf(e)).toXml()
					: "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + root + "><ERR_MSG>" + esc(String.valueOf(e)) + "</ERR_MSG></" + root + ">";
		}
		byte[] b = reply.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		ex.sendResponseHeaders(200, b.length);
		OutputStream os = ex.getResponseBody();
		os.write(b);
		os.close();
	}

	private String tplife(Element body)
	{
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>");
		if (body.element("POLICY_IMAGE") != null)
		{
			for (Object o : body.elements("POLICY_IMAGE"))
			{
				Element img = (Element) o;
				String sendCode = img.elementText("SEND_CODE");
				String err = "";
				if (!proposals.containsKey(sendCode))
					err = "unknown proposal " + sendCode;
				else if (!imageTypes.containsKey(img.elementText("IMAGE_TYPE_ID")))
					err = "unknown image type " + img.elementText("IMAGE_TYPE_ID");
				else
				{
					try
					{
						if (java.util.Base64.getMimeDecoder().decode(img.elementText("IMAGE")).length == 0)
							err = "empty image";
					}
					catch (IllegalArgumentException e)
					{
						err = "image is not base64";
					}
				}
				sb.append("<POLICY_IMAGE><SEND_CODE>").append(esc(sendCode)).append("</SEND_CODE><RESULT>")
						.append(err.length() == 0 ? "1" : "0").append("</RESULT><SEQ_NUM>").append(esc(img.elementText("SEQ_NUM")))
						.append("</SEQ_NUM><ERR_MSG>").append(esc(err)).append("</ERR_MSG></POLICY_IMAGE>");
			}
		}
		else if (body.element("APPROVE_POLICY") != null)
		{
			String id = body.element("APPROVE_POLICY").elementText("POLICY_ID");
			double[] p = policy(id);
			String err = p == null ? "no policy " + id : p[1] == 0 ? "premium of policy " + id + " not received" : p[2] == 1 ? "policy " + id + " already in force" : "";
			if (err.length() == 0)
				p[2] = 1;
			sb.append("<APPROVE_POLICY><POLICY_ID>").append(esc(id)).append("</POLICY_ID><RESULT>").append(err.length() == 0 ? "1" : "0")
					.append("</RESULT><ERR_MSG>").append(esc(err)).append("</ERR_MSG></APPROVE_POLICY>");
		}
		else if (body.element("FEE_DETAILS") != null)
		{
			Element fee = body.element("FEE_DETAILS").element("POLICY_FEE");
			String id = fee.elementText("FIELD_1");
			double[] p = policy(id);
			String err = "";
			if (p == null)
				err = "no policy " + id;
			else if (p[1] != 0)
				err = "premium of policy " + id + " already received";
			else if (Double.parseDouble(fee.elementText("SETM_AMT")) != p[0])
				err = "amount " + fee.elementText("SETM_AMT") + " differs from premium " + p[0];
			else
				p[1] = nextFeeId++;
			sb.append("<POLICY_FEE><POLICY_ID>").append(esc(id)).append("</POLICY_ID><FEE_ID>").append(err.length() == 0 ? String.valueOf((long) p[1]) : "")
					.append("</FEE_ID></POLICY_FEE><ErrMsg>").append(esc(err)).append("</ErrMsg>");
		}
		else if (body.element("POLICY_FEE") != null)
		{
			String id = body.element("POLICY_FEE").elementText("POLICY_ID");
			double[] p = policy(id);
			sb.append("<POLICY_FEE><POLICY_ID>").append(esc(id)).append("</POLICY_ID>");
			sb.append(p == null ? "" : "<FEE_AMOUNT>" + p[0] + "</FEE_AMOUNT>").append("</POLICY_FEE>");
			sb.append("<ERR_MSG>").append(p == null ? "no policy " + esc(id) : "").append("</ERR_MSG>");
		}
		else
			sb.append("<ERR_MSG>unknown request ").append(esc(body.getName())).append("</ERR_MSG>");
		return sb.append("</body>").toString();
	}

	private double[] policy(String id)
	{
		try
		{
			return policies.get(Long.valueOf(id.trim()));
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	private String tpcc(Element body)
	{
		if (body.element("AUTH_CODE") != null)
		{
			String task = given(body, "TASK_ID"), number = given(body, "CALL_NUMBER");
			String err = "";
			if (task == null || number == null || given(body, "AUTH_CODE") == null)
				err = "TASK_ID, CALL_NUMBER and AUTH_CODE are required";
			else if (!number.matches("\\d{7,15}"))
				err = "bad call number " + number;
			for (String[] row : history)
				if (err.length() == 0 && row[0].equals(task))
					err = "task " + task + " exists";
			if (err.length() == 0)
				history.add(new String[] { task, number, "N", TIME.format(new Date()) });
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><BODY><RESULT>" + (err.length() == 0 ? "0" : "1") + "</RESULT><ERR_MSG>" + esc(err) + "</ERR_MSG></BODY>";
		}
		String[] filter = { given(body, "TASK_ID"), given(body, "CALL_NUMBER"), given(body, "STATUS") };
		List<String[]> rows = new ArrayList<String[]>();
		for (String[] row : history)
		{
			boolean match = true;
			for (int i = 0; i < filter.length; i++)
				match &= filter[i] == null || filter[i].equals(row[i]);
			if (match)
				rows.add(row);
		}
		String pageNo = given(body, "PAGE_NO"), pageSize = given(body, "PAGE_NUMBER");
		int size = pageSize == null ? rows.size() : Integer.parseInt(pageSize);
		int from = pageNo == null ? 0 : (Integer.parseInt(pageNo) - 1) * size;
		rows = rows.subList(Math.min(Math.max(from, 0), rows.size()), Math.min(Math.max(from, 0) + size, rows.size()));
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><RESPONSE><ERR_MSG>");
		sb.append(rows.isEmpty() ? "no task history found" : "").append("</ERR_MSG>");
		for (String[] row : rows)
			sb.append("<TASK><TASK_ID>").append(esc(row[0])).append("</TASK_ID><STATUS>").append(row[2])
					.append("</STATUS><INSERT_TIME>").append(row[3]).append("</INSERT_TIME></TASK>");
		return sb.append("</RESPONSE>").toString();
	}

	/** Text of a request element, null when absent, empty or written as "null" by the client. */
	private static String given(Element body, String name)
	{
		String s = body.elementTextTrim(name);
		return s == null || s.length() == 0 || "null".equals(s) ? null : s;
	}

	private String sms(Map<String, String> form) throws Exception
	{
		String[] account = accounts.get(form.get("indentity"));
		String err = "";
		if (account == null)
			err = "unknown indentity";
		else
		{
			StringBuilder sb = new StringBuilder(account[0]);
			for (Map.Entry<String, String> e : new TreeMap<String, String>(form).entrySet())
				if (!e.getKey().equals("hash") && !e.getKey().equals("indentity"))
					sb.append(e.getValue());
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8")))
				hex.append(String.format("%02x", b & 0xff));
			if (!hex.toString().equals(form.get("hash")))
				err = "hash mismatch";
			else if (!account[1].equals(form.get("appid")))
				err = "appid " + form.get("appid") + " not allowed";
			else if (form.get("mobile") == null || !form.get("mobile").matches("1\\d{10}"))
				err = "bad mobile " + form.get("mobile");
		}
		ISClientResult r = err.length() == 0 ? new ISClientResult() : new ISClientResult(err);
		r.setTag("sms");
		if (err.length() == 0)
		{
			delivered.add(form.get("mobile") + ": " + form.get("sms"));
			r.setExtraMessage(String.valueOf(delivered.size()));
		}
		return r.toXml();
	}

	private static Map<String, String> form(String body) throws IOException
	{
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (String pair : body.split("&"))
		{
			int eq = pair.indexOf('=');
			if (eq > 0)
				m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return m;
	}

	private static Document parse(String xml) throws Exception
	{
		if (xml == null)
			throw new IllegalArgumentException("no xml_file");
		SAXReader reader = new SAXReader();
		reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return reader.read(new StringReader(xml));
	}

	private static String esc(String s)
	{
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public static void main(String[] args) throws IOException
	{
		IntservServer s = new IntservServer(args.length > 0 ? Integer.parseInt(args[0]) : 18092);
		System.out.println("TPLife, TPCC and SMS stand-ins on http://127.0.0.1:" + s.getPort() + "/tplife, /tpcc, /sms");
	}
}
