package com.lanvibex.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayDeque;
import java.util.Deque;

import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvibex.AppTestSupport;
import com.lanvibex.R;
import com.lanvibex.activity.OTMainMenuActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Web login by QR code, from the main menu's button through the scan (bc_001) to the confirm (bc_002). */
@RunWith(RobolectricTestRunner.class)
public class WebLoginJobTest
{
	/** Stands in for the camera: hands out the queued frames, one a request. */
	static class Frames implements BarCodeActivity.FrameSource
	{
		final Deque<LuminanceSource> queue = new ArrayDeque<LuminanceSource>();
		volatile int asked;

		public void open(SurfaceHolder holder, Runnable ready)
		{
			ready.run();
		}

		public void requestFrame(BarCodeActivity scanner)
		{
			asked++;
			LuminanceSource frame = queue.poll();
			if (frame != null)
				scanner.onFrame(frame);
		}

		public void close()
		{
		}
	}

	/** One camera frame: the web page's QR code holding this key, or a blank page for null. */
	static LuminanceSource frame(String key) throws Exception
	{
		BitMatrix m = key == null ? new BitMatrix(200) : new QRCodeWriter().encode(key, BarcodeFormat.QR_CODE, 200, 200);
		int[] pixels = new int[200 * 200];
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = m.get(i % 200, i / 200) ? 0xFF000000 : 0xFFFFFFFF;
		return new RGBLuminanceSource(200, 200, pixels);
	}

	@After
	public void camera()
	{
		BarCodeActivity.frameSource = null;
	}

	@Test
	public void weblogButtonScansTheKeyThenConfirmsTheLoginAndAUsedKeyIsRefused() throws Exception
	{
		AppTestSupport.login(null, "zhangwei", "abc123");
		final Frames frames = new Frames();
		frames.queue.add(frame(null));
		frames.queue.add(frame("WEBLOGIN-7F3A"));
		BarCodeActivity.frameSource = frames;
		OTMainMenuActivity menu = Robolectric.buildActivity(OTMainMenuActivity.class).setup().get();
		menu.findViewById(R.id.weblog).performClick();
		// the blank frame is passed over, the next one's key goes to the confirm screen
		final BarCodeActivity scanner = AppTestSupport.next(menu, BarCodeActivity.class);
		assertTrue(AppTestSupport.waitUntil(() -> shadowOf(scanner).peekNextStartedActivity() != null, 20000));
		assertTrue(scanner.isFinishing());
		final CommitActivity commit = AppTestSupport.next(scanner, CommitActivity.class);
		assertEquals("WEBLOGIN-7F3A", commit.getIntent().getStringExtra("result"));
		assertEquals("扫描成功", AppTestSupport.text(commit, R.id.tv_scan_result));
		commit.findViewById(R.id.btn_commit).performClick();
		assertTrue(AppTestSupport.dialogText(), AppTestSupport.waitUntil(commit::isFinishing, 20000));

		// the used key again: the refusal shows and scanning goes on
		frames.asked = 0;
		frames.queue.add(frame("WEBLOGIN-7F3A"));
		BarCodeActivity again = Robolectric.buildActivity(BarCodeActivity.class).setup().get();
		assertTrue(AppTestSupport.waitUntil(() -> frames.asked == 2, 20000));
		TextView tip = (TextView) ((ViewGroup) ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		assertEquals("二维码已使用", tip.getText().toString());
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
