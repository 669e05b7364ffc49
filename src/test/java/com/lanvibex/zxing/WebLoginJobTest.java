package com.lanvibex.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.SurfaceHolder;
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
	/** The web page's QR code holding this key, as one camera frame. */
	static LuminanceSource qr(String key) throws Exception
	{
		BitMatrix m = new QRCodeWriter().encode(key, BarcodeFormat.QR_CODE, 200, 200);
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
	public void weblogButtonScansTheKeyThenConfirmsTheLogin() throws Exception
	{
		AppTestSupport.login(null, "zhangwei", "abc123");
		final LuminanceSource frame = qr("WEBLOGIN-7F3A");
		BarCodeActivity.frameSource = new BarCodeActivity.FrameSource()
		{
			public void open(SurfaceHolder holder, Runnable ready)
			{
				ready.run();
			}

			public void requestFrame(BarCodeActivity scanner)
			{
				scanner.onFrame(frame);
			}

			public void close()
			{
			}
		};
		OTMainMenuActivity menu = Robolectric.buildActivity(OTMainMenuActivity.class).setup().get();
		menu.findViewById(R.id.weblog).performClick();
		Intent scan = shadowOf(menu).getNextStartedActivity();
		assertEquals(BarCodeActivity.class.getName(), scan.getComponent().getClassName());
		final BarCodeActivity scanner = Robolectric.buildActivity(BarCodeActivity.class, scan).setup().get();
		assertTrue(AppTestSupport.waitUntil(() -> shadowOf(scanner).peekNextStartedActivity() != null, 20000));
		Intent confirm = shadowOf(scanner).getNextStartedActivity();
		assertEquals("WEBLOGIN-7F3A", confirm.getStringExtra("result"));
		final CommitActivity commit = Robolectric.buildActivity(CommitActivity.class, confirm).setup().get();
		assertEquals("扫描成功", ((TextView) commit.findViewById(R.id.tv_scan_result)).getText().toString());
		commit.findViewById(R.id.btn_commit).performClick();
		assertTrue(AppTestSupport.dialogText(), AppTestSupport.waitUntil(commit::isFinishing, 20000));
	}
}
