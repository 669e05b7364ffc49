package com.lanvibex;

import static com.lanvibex.AppTestSupport.dialogText;
import static com.lanvibex.AppTestSupport.next;
import static com.lanvibex.AppTestSupport.typePin;
import static com.lanvibex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvibex.activity.OTMainMenuActivity;
import com.lanvibex.database.OccupationDAO;
import com.lanvibex.view.OccupationDict;
import com.lanvibex.view.HelpView;
import com.lanvibex.view.SafetyLockView;
import com.lanvibex.widgets.HorizontalPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the back-end stand-in on loopback, the manifest's launcher activity, splash, version
 * check (the update offer declined), first-run help to its last page, PIN set twice, and the main
 * menu, whose picture is left in target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest
{
	@Test
	public void startsThroughHelpAndPinIntoTheMainMenu() throws Exception
	{
		AppTestSupport.start();
		float platformTextSize = new TextView(RuntimeEnvironment.getApplication()).getTextSize();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lanvibex");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Robolectric.buildActivity(launcher, launch).setup();
		// splash, then ad_027: the stand-in has a newer version, which the user declines
		assertTrue(waitUntil(() -> dialogText() != null, 20000));
		assertEquals("发现新版本，是否升级？", dialogText());
		AppTestSupport.clickDialog(false);

		HelpView help = next();
		Button enable = (Button) help.findViewById(R.id.bn);
		HorizontalPager pager = (HorizontalPager) help.findViewById(R.id.helpview_gallery);
		// the button shows on the last of the three pages only
		int w = pager.getWidth();
		AppTestSupport.swipe(pager, w * 0.9f, w * 0.2f, 300);
		assertEquals(View.GONE, enable.getVisibility());
		AppTestSupport.swipe(pager, w * 0.9f, w * 0.2f, 300);
		assertEquals(2 * w, pager.getScrollX());
		assertEquals(View.VISIBLE, enable.getVisibility());
		enable.performClick();

		SafetyLockView lock = next();
		typePin(lock, "2468");
		typePin((SafetyLockView) next(), "2468");
		OTMainMenuActivity menu = next();
		assertTrue(menu.findViewById(R.id.rate_btn).isShown());
		// the menu's labels keep the platform's text size through MainActivity's setScale
		TextView label = (TextView) menu.findViewById(R.id.rate_btn).findViewById(R.id.imageText);
		assertEquals(platformTextSize, label.getTextSize(), 0f);
		// and the last row's longest label shows whole, on one line
		label = (TextView) menu.findViewById(R.id.loanbalance_btn).findViewById(R.id.imageText);
		Rect shown = new Rect();
		assertTrue(label.getGlobalVisibleRect(shown) && shown.height() == label.getHeight() && label.getLineCount() == 1);
		assertEquals("2468", menu.getSharedPreferences("password", 0).getString("password", null));
		// the first run also filled the occupation table from assets dict/occupation.xml
		final OccupationDAO occupations = new OccupationDAO(menu);
		assertTrue(waitUntil(() -> occupations.findOccupationALL().size() == OccupationDict.getCodeList().size(), 20000));
		assertEquals("010101", occupations.SelectBycode("010101").get(0).getCode());

		View root = menu.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		new File("target").mkdirs();
		try (OutputStream out = new FileOutputStream("target/app-start.png"))
		{
			assertTrue(shot.compress(Bitmap.CompressFormat.PNG, 100, out));
		}
	}
}
