// Stand-in for the update server of com.n22.update.UpdateUtil (loopback), see the class comment.
package stubs.update;

import com.n22.update.UpdateDetail;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

/**
 * Stands in for the update server that com.n22.update.UpdateUtil talks to (loopback only).
 * <ul>
 * <li>checkversion?version=V (the Java-serialized request body is read and ignored): a serialized
 * UpdateDetail. When V differs from this server's version, its file map lists every file of the
 * served folder (server path to length), read from the disk at that moment; else the map is empty.</li>
 * <li>download?url=P: the bytes of the file named by server path P, as they are on the disk now.</li>
 * </ul>
 * UpdateUtil.transFileName cuts the first 28 characters of a server path, so each file is listed
 * under the 28-character prefix {@link #PREFIX}.
 * Usage: UpdateServer &lt;port&gt; &lt;folder&gt; &lt;version&gt;
 */
public class UpdateServer
{
	public static final String PREFIX = "/srv/update-server/packages/";

	private final HttpServer server;
	private final File folder;
	private final String version;

	public UpdateServer(int port, File folder, String version) throws IOException
	{
		this.folder = folder;
		this.version = version;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/update/checkversion", this::checkVersion);
		server.createContext("/update/download", this::download);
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

	private void checkVersion(HttpExchange ex) throws IOException
	{
		ex.getRequestBody().readAllBytes();
		UpdateDetail detail = new UpdateDetail();
		detail.setVersion(version);
		if (!version.equals(query(ex, "version")))
		{
			File[] files = folder.listFiles();
			for (int i = 0; files != null && i < files.length; i++)
			{
				if (files[i].isFile())
				{
					detail.addFile(PREFIX + files[i].getName(), Long.valueOf(files[i].length()));
					detail.addDescription(files[i].getName());
				}
			}
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(buf);
		out.writeObject(detail);
		out.close();
		reply(ex, 200, buf.toByteArray());
	}

	private void download(HttpExchange ex) throws IOException
	{
		String path = query(ex, "url");
		File file = null;
		if (path != null && path.startsWith(PREFIX))
		{
			String name = path.substring(PREFIX.length());
			if (name.length() > 0 && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && !name.equals(".."))
				file = new File(folder, name);
		}
		if (file == null || !file.isFile())
			reply(ex, 404, ("no such file: " + path).getBytes("UTF-8"));
		else
			reply(ex, 200, Files.readAllBytes(file.toPath()));
	}

	private static String query(HttpExchange ex, String name) throws IOException
	{
		String q = ex.getRequestURI().getRawQuery();
		if (q == null)
			return null;
		for (String pair : q.split("&"))
		{
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).equals(name))
				return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
		}
		return null;
	}

	private static void reply(HttpExchange ex, int status, byte[] body) throws IOException
	{
		ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
		ex.sendResponseHeaders(status, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	public static void main(String[] args) throws IOException
	{
		UpdateServer s = new UpdateServer(Integer.parseInt(args[0]), new File(args[1]), args[2]);
		System.out.println("update stand-in on http://127.0.0.1:" + s.getPort() + "/update/ serving " + args[1] + " as version " + args[2]);
	}
}
