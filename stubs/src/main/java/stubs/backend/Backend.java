// Stands in for the insurer's back-end (the app's server, which can't be had): part of a small working replacement.
package stubs.backend;

import com.evletix.einsu.util.XmlMappingUtil;
import com.evletix.einsu.util.XstreamDateConverter;
import com.evletix.einsu.util.XstreamTool;
import com.evletix.einsu.util.security.SecurityUtil;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.n22.tplife.syncresource.domain.SyncRequest;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Stream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.mortbay.jetty.Server;
import org.mortbay.jetty.nio.SelectChannelConnector;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;

/**
 * Stands in for the insurer's back-end, on a loopback port in a Jetty servlet container. It speaks
 * the app's wire protocol (com.evletix.einsu.service.ISClientHttp): a form post of clientType,
 * sessionId, msg (the request's XStream XML, 3DES-encrypted with SecurityUtil.DESEncode) and sign
 * (SecurityUtil.MD5Encode of msg), under the settings key before login, the session's key after,
 * or the fixed key of the 0002 calls; it answers plain XStream XML of the result class the app
 * casts to. Any path takes the posts (EINSU_SERVER_URL and the resource sync of SYNC_SERVER_URL,
 * told apart by the request's class); a GET with ?fileId=&startIndex= (SYNC_SERVER_URL,
 * DOWNLOAD_FILE_URL) downloads a static resource from that byte on, and /sfss/files/NAME the
 * update apk that ad_027 names. Its web folder
 * holds single-config and images/ratesSendXMLFiles for the rate processors.
 *
 * java -cp ... stubs.backend.Backend [port [dataDir]]  (defaults: the port of EINSU_SERVER_URL in
 * einsu_config.properties, stubs/data; the single-config is read from src/main/webapp or
 * -Dbackend.webapp=DIR).
 */
public class Backend
{
	/** The key of the 0002 calls, fixed in ISClientHttp. */
	static final String KEY_0002 = "REPLACE_WITH_24_CHAR_KEY";
	/** Idle minutes after which a session times out. */
	static long sessionMinutes = Long.getLong("backend.sessionMinutes", 30);

	static Server server;
	static Data data;
	static File web;
	static int port;
	static Properties config = new Properties();
	static final Map<String, Session> sessions = new HashMap<String, Session>();
	static final SecureRandom random = new SecureRandom();

	/** One login: its id, 3DES key, agent and last use; ended by logout or idle time. */
	static class Session
	{
		String id, key;
		Data.Row agent;
		long last = System.currentTimeMillis();
		boolean ended;
	}

	public static void main(String[] args) throws Exception
	{
		start(args.length > 0 ? Integer.parseInt(args[0]) : -1, new File(args.length > 1 ? args[1] : "stubs/data"));
		System.out.println("back-end stand-in on http://127.0.0.1:" + port + "/");
		server.join();
	}

	/** Starts the back-end on 127.0.0.1 (port -1: the port of EINSU_SERVER_URL; 0: any free one). */
	public static synchronized int start(int port, File dataDir) throws Exception
	{
		System.setProperty("java.awt.headless", "true");
		InputStream in = Backend.class.getResourceAsStream("/einsu_config.properties");
		if (in != null)
		{
			config.load(in);
			in.close();
		}
		if (port < 0)
		{
			port = URI.create(config.getProperty("EINSU_SERVER_URL", "http://127.0.0.1:18080/")).getPort();
		}
		data = new Data(new File(dataDir, "backend.txt"));
		sessions.clear();
		web = Files.createTempDirectory("backend-web").toFile();
		copy(new File(System.getProperty("backend.webapp", "src/main/webapp"), "single-config").toPath(), new File(web, "single-config").toPath());
		new File(web, "images/ratesSendXMLFiles").mkdirs();
		server = new Server();
		SelectChannelConnector connector = new SelectChannelConnector();
		connector.setHost("127.0.0.1");
		connector.setPort(port);
		server.addConnector(connector);
		Context context = new Context(server, "/", Context.SESSIONS);
		context.setResourceBase(web.getAbsolutePath());
		context.addServlet(new ServletHolder(new Service()), "/*");
		server.start();
		Backend.port = connector.getLocalPort();
		return Backend.port;
	}

	public static synchronized void stop() throws Exception
	{
		if (server != null)
		{
			server.stop();
			server = null;
			Stream<Path> all = Files.walk(web.toPath());
			try
			{
				all.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
			finally
			{
				all.close();
			}
		}
	}

	static void copy(Path from, final Path to) throws IOException
	{
		Stream<Path> all = Files.walk(from);
		try
		{
			for (Path p : (Iterable<Path>) all::iterator)
			{
				Path t = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p))
				{
					Files.createDirectories(t);
				}
				else
				{
					Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		finally
		{
			all.close();
		}
	}

	/** The base address of this server, e.g. for download links. */
	static String base()
	{
		return "http://127.0.0.1:" + port;
	}

	/** A new session for this agent with a random id and 24-character key. */
	static Session login(Data.Row agent)
	{
		String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
		Session s = new Session();
		StringBuilder key = new StringBuilder();
		for (int i = 0; i < 24; i++)
		{
			key.append(chars.charAt(random.nextInt(chars.length())));
		}
		s.key = key.toString();
		s.id = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
		s.agent = agent;
		synchronized (sessions)
		{
			sessions.put(s.id, s);
		}
		return s;
	}

	/** Writes java.util.Date in the format the app's reader for this call expects. */
	static class DateOut implements Converter
	{
		final String format;

		DateOut(String format)
		{
			this.format = format;
		}

		public boolean canConvert(Class type)
		{
			return type == Date.class;
		}

		public void marshal(Object o, HierarchicalStreamWriter w, MarshallingContext c)
		{
			w.setValue(new SimpleDateFormat(format).format((Date) o));
		}

		public Object unmarshal(HierarchicalStreamReader r, UnmarshallingContext c)
		{
			return new XstreamDateConverter(format).unmarshal(r, c);
		}
	}

	/** The reply XML; characters beyond ASCII as character references, so any reader charset works. */
	static String toXml(Object o, String code)
	{
		boolean full = code.startsWith("sms_00") && !code.equals("sms_003") || code.equals("sync");
		XStream xs = new XStream(new DomDriver());
		xs.registerConverter(new DateOut(full ? "yyyy-MM-dd HH:mm:ss SSS" : "yyyy-MM-dd"));
		String xml = xs.toXML(o);
		StringBuilder sb = new StringBuilder(xml.length());
		for (int i = 0; i < xml.length(); i++)
		{
			char c = xml.charAt(i);
			if (c > 127)
			{
				sb.append("&#").append((int) c).append(';');
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** The request object from its decrypted XML. */
	static XmlRequest parse(String xml)
	{
		return (XmlRequest) XstreamTool.toObj(xml);
	}

	static class Service extends HttpServlet
	{
		protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException
		{
			try
			{
				download(req, res);
			}
			catch (IOException e)
			{
				throw e;
			}
			catch (Exception e)
			{
				throw new IOException(e);
			}
		}

		/** GET: the update apk under /sfss/files/NAME, or a resource file by fileId from startIndex. */
		void download(HttpServletRequest req, HttpServletResponse res) throws Exception
		{
			String path = req.getRequestURI();
			long start = 0;
			if (path.startsWith("/sfss/files/"))
			{
				Data.Row v = data.row("version", "file", path.substring("/sfss/files/".length()));
				if (v != null)
				{
					send(res, Data.file(v.s("file"), v.s("versionNumber")), 0);
					return;
				}
			}
			else if (req.getParameter("fileId") != null)
			{
				Data.Row r = data.row("resource", "fileId", req.getParameter("fileId"));
				if (r != null)
				{
					if (req.getParameter("startIndex") != null)
					{
						start = Long.parseLong(req.getParameter("startIndex"));
					}
					send(res, Calls.resourceBytes(r), start);
					return;
				}
			}
			res.sendError(404);
		}

		static void send(HttpServletResponse res, byte[] bytes, long start) throws IOException
		{
			int from = (int) Math.min(Math.max(start, 0), bytes.length);
			res.setContentType("application/octet-stream");
			res.setContentLength(bytes.length - from);
			OutputStream out = res.getOutputStream();
			out.write(bytes, from, bytes.length - from);
			out.close();
		}

		protected void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException
		{
			req.setCharacterEncoding("UTF-8");
			String reply = answer(req);
			byte[] body = reply.getBytes("UTF-8");
			res.setContentType("text/xml; charset=UTF-8");
			res.setContentLength(body.length);
			OutputStream out = res.getOutputStream();
			out.write(body);
			out.close();
		}

		/** Verifies and decrypts the request, checks its session, and computes the reply. */
		String answer(HttpServletRequest req)
		{
			String sid = req.getParameter("sessionId");
			String msg = req.getParameter("msg");
			String sign = req.getParameter("sign");
			Session s;
			synchronized (sessions)
			{
				s = sid == null ? null : sessions.get(sid);
			}
			String configKey = config.getProperty("KEY", "");
			String key = null;
			for (String k : new String[] { s == null ? null : s.key, configKey, KEY_0002 })
			{
				if (k != null && msg != null && sign != null && sign.equals(SecurityUtil.MD5Encode(msg, k)))
				{
					key = k;
					break;
				}
			}
			if (key == null)
			{
				XmlResponse r = new XmlResponse();
				boolean unknown = sid != null && s == null && !sid.equals("0") && !sid.equals(config.getProperty("SESSION_ID", ""));
				r.setReturnCode(unknown ? "SESSION_TIMEOUT" : "Error");
				r.setReturnInf(unknown ? "会话已失效，请重新登录" : "报文签名校验失败");
				return toXml(r, "");
			}
			// the resource sync sends its classes by simple name, and reuses the code pro_001
			XmlRequest request = parse(XmlMappingUtil.xmlNodeNameCompletion(SecurityUtil.DESDecode(msg, key)));
			String code = request instanceof SyncRequest ? "sync" : String.valueOf(request.getApplyCode());
			XmlResponse r = Calls.result(code);
			r.setApplyCode(request.getApplyCode());
			try
			{
				Data.Row agent = null;
				if (s != null && key.equals(s.key))
				{
					synchronized (s)
					{
						if (System.currentTimeMillis() - s.last > sessionMinutes * 60000)
						{
							s.ended = true;
						}
						s.last = System.currentTimeMillis();
					}
					agent = s.ended ? null : s.agent;
				}
				if (agent == null && !Calls.OPEN.contains("," + code + ","))
				{
					r.setReturnCode("SESSION_TIMEOUT");
					r.setReturnInf("会话已失效，请重新登录");
				}
				else
				{
					Calls.answer(code, request, agent, s, r, req);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				r.setReturnCode("Error");
				r.setReturnInf("系统异常：" + e);
			}
			return toXml(r, code);
		}
	}
}
