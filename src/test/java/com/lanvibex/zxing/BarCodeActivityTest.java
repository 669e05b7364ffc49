package com.lanvibex.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evletix.einsu.service.ISClientHttp;
import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Global;
import com.evletix.einsu.util.Manager;
import com.evletix.einsu.util.XstreamTool;
import com.evletix.einsu.util.security.SecurityUtil;
import com.evletix.intserv.insu.ipad.barcodeLogin.domain.BScanResult;
import com.google.zxing.BarcodeFormat;
import com.lanvibex.R;
import com.lanvibex.activity.OTMainMenuActivity;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarCodeActivityTest
{
	private static final String KEY = "0123456789abcdefghijklmn";
	private HttpServer server;

	/** Stands in for the camera: hands out the queued bitmaps one per request. */
	static class BitmapFrames implements BarCodeActivity.FrameSource
	{
		final Deque<Bitmap> frames = new ArrayDeque<Bitmap>();
		volatile int asked;

		public void open(SurfaceHolder holder, Runnable ready)
		{
			ready.run();
		}

		public void requestFrame(BarCodeActivity scanner)
		{
			asked++;
			Bitmap b = frames.poll();
			if (b != null)
			{
				scanner.onFrame(luminance(b));
			}
		}

		public void close()
		{
		}
	}

	static LuminanceSource luminance(Bitmap b)
	{
		int[] pixels = new int[b.getWidth() * b.getHeight()];
		b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels);
	}

	static Bitmap qr(String text) throws Exception
	{
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 240; y++)
		{
			for (int x = 0; x < 240; x++)
			{
				b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		return b;
	}

	/** A loopback server that records each request decrypted and answers with the given reply. */
	private List<String> serve(final String returnCode) throws Exception
	{
		final List<String> requests = new ArrayList<String>();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler()
		{
			public void handle(HttpExchange ex)
			{
				try
				{
					InputStream in = ex.getRequestBody();
					String body = new String(in.readAllBytes(), "UTF-8");
					for (String p : body.split("&"))
					{
						if (p.startsWith("msg="))
						{
							requests.add(SecurityUtil.DESDecode(URLDecoder.decode(p.substring(4), "UTF-8"), KEY));
						}
					}
					BScanResult rs = new BScanResult();
					rs.setReturnCode(returnCode);
					rs.setReturnInf("reply " + returnCode);
					byte[] out = XstreamTool.toXml(rs).getBytes("UTF-8");
					ex.sendResponseHeaders(200, out.length);
					OutputStream os = ex.getResponseBody();
					os.write(out);
					os.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		server.start();
		ISClientHttp.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		Agent agent = new Agent();
		agent.setAgentId("A007");
		agent.setKey(KEY);
		agent.setSessionId("S1");
		Manager.getSession().set("AGENT", agent);
		return requests;
	}

	@After
	public void tearDown()
	{
		BarCodeActivity.frameSource = null;
		Manager.getSession().set("AGENT", null);
		if (server != null)
		{
			server.stop(0);
		}
	}

	/** Runs the main looper until the condition holds (or 5 s pass). */
	private static void until(BooleanSupplier condition) throws Exception
	{
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static BarCodeActivity scan(BitmapFrames frames)
	{
		BarCodeActivity.frameSource = frames;
		return Robolectric.buildActivity(BarCodeActivity.class).setup().get();
	}

	@Test
	public void mainMenuWebLoginButtonOpensScanner() throws Exception
	{
		serve("Sucess");
		Global.ISTIMEOUT = false;
		OTMainMenuActivity menu = Robolectric.buildActivity(OTMainMenuActivity.class).setup().get();
		View weblog = menu.findViewById(R.id.weblog);
		assertEquals(View.VISIBLE, weblog.getVisibility());
		weblog.performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(BarCodeActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void scansPastEmptyFrameThenSendsKeyAndOpensCommit() throws Exception
	{
		List<String> requests = serve("Sucess");
		BitmapFrames frames = new BitmapFrames();
		Bitmap blank = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
		blank.eraseColor(Color.WHITE);
		frames.frames.add(blank);
		frames.frames.add(qr("WEBLOGIN-42f7"));
		final BarCodeActivity a = scan(frames);
		until(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(CommitActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("WEBLOGIN-42f7", next.getStringExtra("result"));
		assertTrue(a.isFinishing());
		assertEquals(1, requests.size());
		String rq = requests.get(0);
		assertTrue(rq, rq.contains("bc_001") && rq.contains("<loginKey>WEBLOGIN-42f7</loginKey>") && rq.contains("A007"));
	}

	@Test
	public void failedScanReplyIsShownAndScanningGoesOn() throws Exception
	{
		final List<String> requests = serve("Fail");
		final BitmapFrames frames = new BitmapFrames();
		frames.frames.add(qr("WEBLOGIN-1"));
		frames.frames.add(qr("WEBLOGIN-1"));
		BarCodeActivity a = scan(frames);
		final TextView tip = (TextView) ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		until(() -> frames.asked == 3);
		assertEquals("reply Fail", tip.getText().toString());
		assertEquals(2, requests.size());
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
