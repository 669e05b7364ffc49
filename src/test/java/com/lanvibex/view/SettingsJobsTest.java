/*
 * Covers the settings side of the app under Robolectric: the update offer at start and its failure
 * path, and the PIN lock from first set through unlock, change and relock after Home. It also
 * covers the account password change, the version and agent screens with the avatar picker, and
 * three screens started only by intent. setUp starts the back end and then the app before each
 * test. Tests that stop the back end or change a password start it again in finally, whatever
 * their outcome. Most steps wait up to 20000 ms on background work, then follow the started
 * activity with next.
 */
package com.lanvibex.view;

import static com.lanvibex.AppTestSupport.dialogText;
import static com.lanvibex.AppTestSupport.next;
import static com.lanvibex.AppTestSupport.text;
import static com.lanvibex.AppTestSupport.type;
import static com.lanvibex.AppTestSupport.typePin;
import static com.lanvibex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.evletix.einsu.util.Manager;
import com.evletix.einsu.util.Path;
import com.lanvibex.AppTestSupport;
import com.lanvibex.R;
import com.lanvibex.activity.FileListActivity;
import com.lanvibex.activity.MainActivity;
import com.lanvibex.activity.OTMainMenuActivity;
import com.lanvibex.database.MyOpenHelp;
import com.lanvibex.database.StaticResourceDAO;
import com.lanvibex.widgets.ShowProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** PIN lock, change password, settings and about me, the update offer and the intent-only screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest
{
	/**
	 * Runs before every test: the back end first, then the app through AppTestSupport.start.
	 */
	@Before
	public void setUp() throws Exception
	{
		AppTestSupport.startBackend(true);
		AppTestSupport.start();
	}

	/**
	 * Reads the PIN from the shared preferences file password under the key password; null means
	 * no PIN has been saved.
	 */
	static String pin(Activity a)
	{
		return a.getSharedPreferences("password", 0).getString("password", null);
	}

	@Test
	public void updateOfferDownloadsTheNewVersionIntoTheAppsPath() throws Exception
	{
		// Earlier .apk files in the folder are deleted first, so the file checked below comes from
		// this run's download.
		File dir = new File("/sdcard/evletix");
		for (File f : dir.exists() ? dir.listFiles() : new File[0])
		{
			if (f.getName().endsWith(".apk"))
				f.delete();
		}
		// Starting MainActivity brings up the update offer asynchronously, so the test waits for
		// any dialog text before checking it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(waitUntil(() -> dialogText() != null, 20000));
		assertEquals("发现新版本，是否升级？", dialogText());
		// Accepting the offer downloads the package; MainActivity then finishes and an ACTION_VIEW
		// intent names the saved file.
		AppTestSupport.clickDialog(true);
		assertTrue(waitUntil(main::isFinishing, 20000));
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		File apk = new File(install.getData().getPath());
		assertEquals(dir, apk.getParentFile());
		// An APK is a zip archive, and a zip file begins with the letter P, so the first byte
		// shows a real package was written.
		assertEquals('P', Files.readAllBytes(apk.toPath())[0]);
	}

	@Test
	public void aFailedUpdateDownloadSaysSoAndTheStartGoesOn() throws Exception
	{
		try
		{
			// at the start: the back-end goes away between the offer and the download
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			assertTrue(waitUntil(() -> dialogText() != null, 20000));
			// The back end is stopped only after the offer is shown, so the version check succeeds
			// and only the download fails.
			AppTestSupport.stopBackend();
			AppTestSupport.clickDialog(true);
			assertTrue(waitUntil(() -> "更新下载失败，请检查您的网络。".equals(dialogText()), 20000));
			// Once the failure dialog is up, no ShowProgress dialog may still be showing.
			for (Dialog d : ShadowDialog.getShownDialogs())
				assertFalse(d instanceof ShowProgress && d.isShowing());
			// Dismissing the failure dialog lets the start go on: MainActivity finishes and starts
			// HelpView.
			AppTestSupport.clickDialog(true);
			assertTrue(main.isFinishing());
			assertEquals(HelpView.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

			// the update screen says so too and stays
			UpdateView update = Robolectric.buildActivity(UpdateView.class).setup().get();
			// From UpdateView the same failure shows the same text, but this screen must not
			// finish.
			update.findViewById(R.id.updateConfirm).performClick();
			assertTrue(waitUntil(() -> "更新下载失败，请检查您的网络。".equals(dialogText()), 20000));
			assertFalse(update.isFinishing());
		}
		finally
		{
			// Starts the back end again even when an assertion fails, because this test stopped
			// it.
			AppTestSupport.startBackend(true);
		}
	}

	@Test
	public void pinSetWithAMismatchThenUnlockChangeAndRelockAfterHome() throws Exception
	{
		// set, as the first run hands over: the second entry differs, so it is asked again
		Manager.getSession().set("value", 1);
		Intent set = new Intent(RuntimeEnvironment.getApplication(), SafetyLockView.class).putExtra("handler", "onCreate");
		// typePin enters the digits on the given lock screen.
		typePin(Robolectric.buildActivity(SafetyLockView.class, set).setup().get(), "1357");
		// next() with no arguments returns the activity started last; each PIN entry starts a new
		// SafetyLockView rather than updating the current one.
		SafetyLockView confirm = next();
		typePin(confirm, "2468");
		// After a mismatch nothing is stored; the PIN is saved only once two entries agree, as the
		// retry with 1357 then shows.
		assertNull(pin(confirm));
		confirm = next();
		assertEquals("两次输入密码不一致", text(confirm, R.id.lock_tip));
		typePin(confirm, "1357");
		assertEquals("1357", pin(confirm));
		// A completed first set moves straight on to the main menu.
		assertTrue(next() instanceof OTMainMenuActivity);

		// the next start asks for it: a wrong PIN is refused, the right one opens the menu
		confirm.getSharedPreferences("firstIn", 0).edit().putString("firstIn", "firstIn").commit();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(waitUntil(() -> dialogText() != null, 20000));
		// Declining the update offer lets the start go on to the lock screen.
		AppTestSupport.clickDialog(false);
		SafetyLockView unlock = next();
		assertEquals("请输入密码开启程序", text(unlock, R.id.lock_tip));
		// A full back press, down and then up, must leave the unlock screen open.
		unlock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		unlock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(unlock.isFinishing());
		// A wrong PIN starts a fresh lock screen that carries the error tip.
		typePin(unlock, "0000");
		unlock = next();
		assertEquals("密码不正确，请重新输入密码", text(unlock, R.id.lock_tip));
		typePin(unlock, "1357");
		// The menu is built from the intent the correct PIN started, and its controller is kept so
		// the menu can be paused and restarted later.
		ActivityController<OTMainMenuActivity> menu = Robolectric.buildActivity(OTMainMenuActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();

		// change it from the settings: old, new, confirm
		MoreView more = Robolectric.buildActivity(MoreView.class).setup().get();
		// A change takes three lock screens in turn: old PIN, new PIN, then the confirmation; only
		// the confirmation saves the new PIN.
		more.findViewById(R.id.moreview_safetyLock).performClick();
		SafetyLockView change = next();
		assertEquals("请输入旧密码", text(change, R.id.lock_tip));
		typePin(change, "1357");
		change = next();
		assertEquals("请输入新密码", text(change, R.id.lock_tip));
		typePin(change, "9753");
		change = next();
		typePin(change, "9753");
		assertEquals("9753", pin(change));

		// Home, then back: the lock screen asks again
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		menu.pause().stop().restart();
		// On restart the menu starts the lock screen with handler onRestart, which is what the
		// relock check looks for.
		assertEquals("onRestart", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("handler"));
	}

	@Test
	public void changePasswordWithAMismatchThenForReal() throws Exception
	{
		try
		{
			// Logs in with the current password; the finally block starts the back end again
			// whatever happens here.
			AppTestSupport.login(null, "lina", "lina2012");
			MoreView more = Robolectric.buildActivity(MoreView.class).setup().get();
			more.findViewById(R.id.moreview_changepassword).performClick();
			ChangePasswordView change = next();
			type(change, R.id.originalPasswordEdit, "lina2012");
			type(change, R.id.newPasswordEdit, "Lina#1357");
			// The confirmation differs in its last character, so the screen refuses with a dialog
			// and asks for it again.
			type(change, R.id.confirmNewPassEdit, "Lina#1358");
			change.findViewById(R.id.completeBtn).performClick();
			assertEquals("请再次输入确认密码", dialogText());
			AppTestSupport.clickDialog(true);
			type(change, R.id.confirmNewPassEdit, "Lina#1357");
			change.findViewById(R.id.completeBtn).performClick();
			// If the screen never finishes, the assertion message carries whatever dialog is
			// showing.
			assertTrue(String.valueOf(dialogText()), waitUntil(change::isFinishing, 20000));
			// After the change the old password is refused, and the new one logs in, which the
			// login screen finishing shows.
			AppTestSupport.login(null, "lina", "lina2012");
			assertEquals("用户名或密码错误", dialogText());
			assertTrue(AppTestSupport.login(null, "lina", "Lina#1357").isFinishing());
		}
		finally
		{
			AppTestSupport.startBackend(true);
		}
	}

	/**
	 * Native graphics give real PNG encoding and decoding, which the check on the decoded avatar's
	 * height needs.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void settingsShowTheVersionAndAboutMeTheAgentCardAndNewAvatar() throws Exception
	{
		AppTestSupport.login(null, "zhangwei", "abc123");
		MoreView more = Robolectric.buildActivity(MoreView.class).setup().get();
		assertEquals("版本号：V1.0", text(more, R.id.moreview_version));
		more.findViewById(R.id.moreview_aboutself).performClick();
		AgentMessageView me = next();
		assertEquals("张伟", text(me, R.id.agentview_name));
		assertEquals("上海分公司营业一部", text(me, R.id.agentview_company));
		assertEquals("800001", text(me, R.id.agentview_agentcode));
		assertEquals("高级业务经理", text(me, R.id.agentview_gradName));
		me.findViewById(R.id.agent_img).performClick();
		assertEquals("上海分公司营业一部", dialogText());
		AppTestSupport.clickDialog(true);

		// new avatar from the gallery, which writes the picture where the screen asks
		me.findViewById(R.id.agentview_photo).performClick();
		android.view.View pick = ShadowDialog.getLatestDialog().findViewById(R.id.takepjotosview_findPictures);
		long t = SystemClock.uptimeMillis();
		pick.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		pick.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		// The gallery is started for a result, and its EXTRA_OUTPUT names where the picture is to
		// go: A001.png in the photo path.
		Intent gallery = shadowOf(me).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		File out = new File(((Uri) gallery.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		assertEquals(new File(Path.getPhotoPath(), "A001.png"), out);
		try (OutputStream o = new FileOutputStream(out))
		{
			// A 48 by 64 PNG is written at that path and RESULT_OK is returned; an avatar 64
			// pixels high proves the screen loaded that file.
			Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		shadowOf(me).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(out)));
		BitmapDrawable photo = (BitmapDrawable) me.findViewById(R.id.agentview_photo).getBackground();
		assertEquals(64, photo.getBitmap().getHeight());
		out.delete();

		// the camera, put away without a shot: the picture store keeps no empty row
		PictureStore store = Robolectric.setupContentProvider(PictureStore.class, MediaStore.AUTHORITY);
		me.findViewById(R.id.agentview_photo).performClick();
		android.view.View shoot = ShadowDialog.getLatestDialog().findViewById(R.id.takepjotosview_takepjoto);
		t = SystemClock.uptimeMillis();
		shoot.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		shoot.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		Intent camera = shadowOf(me).getNextStartedActivityForResult().intent;
		// Starting the camera inserts exactly one row for the shot, and the cancelled result must
		// delete it again.
		assertEquals(1, store.rows.size());
		shadowOf(me).receiveResult(camera, Activity.RESULT_CANCELED, new Intent());
		assertTrue(store.rows.isEmpty());
	}

	/** The picture store as the camera path uses it: empty rows, and the scan of the file the camera is to write. */
	public static class PictureStore extends ContentProvider
	{
		/**
		 * Uris of rows that were inserted and not yet deleted; the test reads only its size.
		 */
		final Set<Uri> rows = new HashSet<>();

		public boolean onCreate()
		{
			return true;
		}

		public Uri insert(Uri uri, ContentValues values)
		{
			// The new row's id is the current row count plus one, so the first insert returns id 1
			// appended to the given uri.
			Uri row = ContentUris.withAppendedId(uri, rows.size() + 1);
			rows.add(row);
			return row;
		}

		public int delete(Uri uri, String where, String[] args)
		{
			// Reports one row deleted only when that exact uri is held.
			return rows.remove(uri) ? 1 : 0;
		}

		/**
		 * Every call, such as the scan request, gets an empty bundle.
		 */
		public Bundle call(String method, String arg, Bundle extras)
		{
			return new Bundle();
		}

		public Cursor query(Uri uri, String[] projection, String where, String[] args, String order)
		{
			// Queries, types and updates are not served: they return null or zero.
			return null;
		}

		public String getType(Uri uri)
		{
			return null;
		}

		public int update(Uri uri, ContentValues values, String where, String[] args)
		{
			return 0;
		}
	}

	@Test
	public void intentOnlyScreensDoTheirWork() throws Exception
	{
		// UpdateView: the update notes the version check left in the session
		Manager.getSession().set("versionResult", new com.evletix.einsu.service.IServiceCenterService().updateVersion("1.0"));
		UpdateView update = Robolectric.buildActivity(UpdateView.class).setup().get();
		assertEquals("新增贷款余额查询\n优化保单查询分页\n修正消息同步问题\n", text(update, R.id.updateMessage));
		update.findViewById(R.id.updateConfirm).performClick();
		// With the back end up, confirming downloads the update and finishes the screen.
		assertTrue(waitUntil(update::isFinishing, 20000));

		// DividendDetailView: the notice of the id handed over is saved and opened as a PDF
		AppTestSupport.login(null, "zhangwei", "abc123");
		// The PDF is deleted first, so the header checked below must come from this download.
		File pdf = new File("/sdcard/D2012P0000001.pdf");
		pdf.getParentFile().mkdirs();
		pdf.delete();
		Intent notice = new Intent(RuntimeEnvironment.getApplication(), DividendDetailView.class).putExtra("DownLoadId", "D2012P0000001");
		Robolectric.buildActivity(DividendDetailView.class, notice).setup();
		// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
		// take it after the file check.
		assertTrue(waitUntil(() -> {
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
			return started != null && "application/pdf".equals(started.getType());
		}, 20000));
		// The first four bytes, read as ISO-8859-1, must be the PDF signature.
		assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, "ISO-8859-1"));
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/pdf", view.getType());
		pdf.delete();

		// FileListActivity: the resource list is synced into the database and its first file fetched
		final StaticResourceDAO dao = new StaticResourceDAO(RuntimeEnvironment.getApplication());
		final File first = new File("/sdcard/evletix/staticResource/test/F0001.html");
		first.delete();
		Robolectric.buildActivity(FileListActivity.class).setup();
		// The completion toast is the signal to go on; only then are the file and the database
		// checked.
		assertTrue(waitUntil(() -> "下载完毕".equals(ShadowToast.getTextOfLatestToast()), 20000));
		assertTrue(first.length() > 0);
		// The resource list must now hold rows for RS01 in the table behind StaticResourceDAO.
		assertFalse(dao.findByStaticResourceID("RS01").isEmpty());
	}

	@Test
	public void aSecondResourceSyncWithNothingNewKeepsTheScreen() throws Exception
	{
		Robolectric.buildActivity(FileListActivity.class).setup();
		// The first sync must have recorded exactly one row before the second screen starts.
		assertTrue(waitUntil(() -> resourceSyncs() == 1 && "下载完毕".equals(ShadowToast.getTextOfLatestToast()), 20000));
		// asked from the first sync's time, the stand-in has no newer resource: nothing to merge or fetch
		FileListActivity again = Robolectric.buildActivity(FileListActivity.class).setup().get();
		// The second sync adds a second row, and the screen must stay open.
		assertTrue(waitUntil(() -> resourceSyncs() == 2, 20000));
		assertFalse(again.isFinishing());
	}

	/** The static-resource syncs ResourceManager recorded: a globleConfig row (key 000002) each. */
	static long resourceSyncs()
	{
		// Opens the sfss_message database through the app's helper and counts the rows whose
		// globleKey is 000002, closing it in finally.
		SQLiteDatabase db = new MyOpenHelp(RuntimeEnvironment.getApplication(), "sfss_message").getReadableDatabase();
		try
		{
			return DatabaseUtils.queryNumEntries(db, "globleConfig", "globleKey = ?", new String[] { "000002" });
		}
		finally
		{
			db.close();
		}
	}
}
