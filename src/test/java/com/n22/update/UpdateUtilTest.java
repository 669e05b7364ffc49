/*
 * Tests UpdateUtil against a local stubs.update.UpdateServer that serves a folder of two files and
 * reports version 2.1, while the client's update.properties says 2.0. setUp writes that properties
 * file with checkversion and download URLs on the server's port. Each test then points UpdateUtil
 * at the file, either through main's three arguments (config, download folder, install root) or
 * through setConfigPath and setDownloadPath. Folder paths are always passed with a trailing slash.
 */
package com.n22.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import stubs.update.UpdateServer;

public class UpdateUtilTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private UpdateServer server;
	private File served, config, down, root;

	@Before
	public void setUp() throws Exception
	{
		served = tmp.newFolder("served");
		Files.write(new File(served, "tnt.apk").toPath(), new byte[] { 1, 2, 3, 4, 5 });
		Files.write(new File(served, "notes.txt").toPath(), "release notes\n".getBytes("UTF-8"));
		// Port 0 lets the server bind any free port; getPort reports the one chosen.
		server = new UpdateServer(0, served, "2.1");
		String base = "http://127.0.0.1:" + server.getPort() + "/update/";
		Properties p = new Properties();
		p.setProperty("checkversion", base + "checkversion");
		p.setProperty("download", base + "download");
		p.setProperty("version", "2.0");
		config = tmp.newFile("update.properties");
		FileOutputStream out = new FileOutputStream(config);
		p.store(out, null);
		out.close();
		// down is only a path here and is not created by the test.
		down = new File(tmp.getRoot(), "download");
		root = tmp.newFolder("root");
	}

	@After
	public void tearDown()
	{
		// Stopping the server after each test releases its port.
		server.stop();
	}

	@Test
	public void mainDownloadsMovesAndWritesVersion() throws Exception
	{
		UpdateUtil.main(new String[] { config.getPath(), down.getPath() + "/", root.getPath() + "/" });

		assertArrayEquals(new byte[] { 1, 2, 3, 4, 5 }, Files.readAllBytes(new File(root, "tnt.apk").toPath()));
		assertEquals("release notes\n", new String(Files.readAllBytes(new File(root, "notes.txt").toPath()), "UTF-8"));
		Properties p = new Properties();
		FileInputStream in = new FileInputStream(config);
		p.load(in);
		in.close();
		// main rewrites the config: version becomes the server's 2.1, and each installed file gets
		// a key of its own name holding that version.
		assertEquals("2.1", p.getProperty("version"));
		assertEquals("2.1", p.getProperty("tnt.apk"));
	}

	@Test
	public void sizeMismatchFailsDownload() throws Exception
	{
		UpdateUtil.setConfigPath(config.getPath());
		UpdateUtil.setDownloadPath(down.getPath() + "/");
		UpdateDetail detail = UpdateUtil.checkVersion();
		// The check reports both served files, tnt.apk at five bytes.
		assertEquals(2, detail.getFileCount());
		// the file changes on the server between the version check and the download
		Files.write(new File(served, "tnt.apk").toPath(), new byte[] { 9, 9 });

		// The server now sends two bytes where the check announced five, so the single download
		// and the whole-detail download both return false.
		assertFalse(UpdateUtil.downloadSingleFile(UpdateServer.PREFIX + "tnt.apk"));
		assertFalse(UpdateUtil.download(detail));
	}

	@Test
	public void aReplyHoldingAnotherClassIsRefused() throws Exception
	{
		// the version check answers with a serialized file name instead of an update detail
		HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// The handler reads the whole request body before replying with a serialized java.io.File
		// in place of the expected reply object.
		other.createContext("/update/checkversion", ex -> {
			ex.getRequestBody().readAllBytes();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(buf))
			{
				out.writeObject(new File("tnt.apk"));
			}
			// The reply length is the exact buffer size, so the client reads a complete stream.
			ex.sendResponseHeaders(200, buf.size());
			ex.getResponseBody().write(buf.toByteArray());
			ex.close();
		});
		other.start();
		try
		{
			Properties p = new Properties();
			// Only the checkversion URL is set, because this test stops at the version check.
			p.setProperty("checkversion", "http://127.0.0.1:" + other.getAddress().getPort() + "/update/checkversion");
			p.setProperty("version", "2.0");
			try (FileOutputStream out = new FileOutputStream(config))
			{
				p.store(out, null);
			}
			UpdateUtil.setConfigPath(config.getPath());
			UpdateUtil.setDownloadPath(down.getPath() + "/");
			// checkVersion returns a detail with no files instead of throwing when the reply holds
			// an object of another class.
			assertEquals(0, UpdateUtil.checkVersion().getFileCount());
		}
		finally
		{
			other.stop(0);
		}
	}
}
