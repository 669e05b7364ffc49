package com.lanvibex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletix.einsu.util.Global;
import com.evletix.einsu.util.Manager;
import com.evletix.einsu.util.Session;
import com.lanvibex.activity.MainActivity;
import com.lanvibex.activity.OTLogin;
import com.lanvibex.activity.OTMainMenuActivity;
import com.lanvibex.adapt.ModuleIcon;
import com.lanvibex.widgets.MessageBox;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the app's screen tests share: the back-end stand-in on 127.0.0.1:18080 (started once, left
 * running when something already answers there), the permissions the app asks for, logging in
 * through the OTLogin screen, waiting for a screen's worker thread to post its result, and the
 * taps, swipes and look-ups of views the screens need.
 */
public class AppTestSupport
{
	private static final int PORT = 18080;

	/**
	 * Starts the stand-in unless the port already answers; grants the manifest's permissions; and
	 * gives the app the state of a fresh process (its statics outlive a Robolectric test).
	 */
	public static void start() throws Exception
	{
		startBackend(false);
		Manager.setSession(new Session());
		Global.ISTIMEOUT = false;
		Global.isLocked = true;
		Global.PHOTO = null;
		MainActivity.context = RuntimeEnvironment.getApplication();
		com.evletix.einsu.service.ISClientHttp.baseUrl = com.evletix.einsu.util.ClientProperty.getProperty("einsu_config",
				"EINSU_SERVER_URL");
		// what the launcher sets up for every screen: the clause dictionary and the storage paths
		Manager.initDict();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
				"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
				"android.permission.CALL_PHONE", "android.permission.INTERNET");
	}

	/**
	 * The stand-in runs once per JVM, outside Robolectric's sandboxes (loaded by the system class
	 * loader), so every test class reaches the same one; fresh: restart it on its data file (a test
	 * whose asserts rest on the stand-in's data calls this first: other tests change that data).
	 */
	public static synchronized void startBackend(boolean fresh) throws Exception
	{
		Class<?> backend = ClassLoader.getSystemClassLoader().loadClass("stubs.backend.Backend");
		if (fresh)
			backend.getMethod("stop").invoke(null);
		if (!answers())
			backend.getMethod("start", int.class, File.class).invoke(null, PORT, new File("stubs/data"));
	}

	/** Stops the stand-in startBackend started. */
	public static synchronized void stopBackend() throws Exception
	{
		ClassLoader.getSystemClassLoader().loadClass("stubs.backend.Backend").getMethod("stop").invoke(null);
	}

	/** Whether something listens on the stand-in's port. */
	private static boolean answers()
	{
		try (Socket s = new Socket())
		{
			s.connect(new InetSocketAddress("127.0.0.1", PORT), 500);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** Runs the main looper's work of the next millis milliseconds. */
	public static void idle(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Idles the main looper until the condition holds; false on timeout. */
	public static boolean waitUntil(Callable<Boolean> condition, long timeoutMillis) throws Exception
	{
		long end = System.currentTimeMillis() + timeoutMillis;
		while (true)
		{
			idle(50);
			if (Boolean.TRUE.equals(condition.call()))
				return true;
			if (System.currentTimeMillis() > end)
				return false;
			Thread.sleep(50);
		}
	}

	/**
	 * Logs in as the user does on OTLogin (opened by intent, e.g. the one the menu started, or a
	 * plain one when null): waits for the captcha picture, reads its code, types user, password and
	 * code, clicks confirm and waits until the screen closes (logged in) or shows a message box.
	 * Returns the login screen; the agent is then in Manager.getSession().get("AGENT"). Calls start()
	 * first, so the session starts empty.
	 */
	public static OTLogin login(Intent intent, String user, String password) throws Exception
	{
		start();
		if (intent == null)
			intent = new Intent(RuntimeEnvironment.getApplication(), OTLogin.class);
		final OTLogin login = Robolectric.buildActivity(OTLogin.class, intent).setup().get();
		String code = captcha(login);
		type(login, R.id.userNameEdit, user);
		type(login, R.id.passWordEdit, password);
		type(login, R.id.radomEdit, code);
		final Dialog before = ShadowDialog.getLatestDialog();
		login.findViewById(R.id.confrimButton).performClick();
		waitUntil(() -> login.isFinishing() || ShadowDialog.getLatestDialog() != before && dialogText() != null, 20000);
		return login;
	}

	/** Waits for OTLogin's captcha picture (ac_022) and returns its code, as the user reads it. */
	public static String captcha(OTLogin login) throws Exception
	{
		final ImageView picture = (ImageView) login.findViewById(R.id.verificationCodeView);
		// the layout's placeholder shows until the decoded captcha replaces it
		if (!waitUntil(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap() == ReflectionHelpers.getField(login, "verificationBitMap"),
				20000))
			throw new AssertionError("no captcha shown");
		return (String) ReflectionHelpers.getField(login, "verificationCode");
	}

	/** Opens the screen the app started last (Robolectric records startActivity), or null. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next() throws Exception
	{
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (i == null || i.getComponent() == null)
			return null;
		Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
		return (T) Robolectric.buildActivity(c, i).setup().get();
	}

	public static void type(Activity a, int id, String text)
	{
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Types a four-digit PIN into SafetyLockView's boxes, a digit a box. */
	public static void typePin(Activity lock, String pin)
	{
		int[] ids = { R.id.lock_text1, R.id.lock_text2, R.id.lock_text3, R.id.lock_text4 };
		for (int i = 0; i < 4; i++)
			type(lock, ids[i], pin.substring(i, i + 1));
	}

	/** The text of the message box shown last, or null when none shows. */
	public static String dialogText()
	{
		Dialog d = ShadowDialog.getLatestDialog();
		if (!(d instanceof MessageBox) || !d.isShowing())
			return null;
		return ((TextView) d.findViewById(R.id.messagebox_text)).getText().toString();
	}

	/** Clicks OK (or cancel) on the message box shown last, as the user does. */
	public static void clickDialog(boolean ok)
	{
		View b = (View) ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), ok ? "ok" : "canel");
		b.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether an agent is logged in. */
	public static boolean loggedIn()
	{
		return Manager.getSession().get("AGENT") != null;
	}

	/** The screen the activity started last, opened with its intent. */
	public static <T extends Activity> T next(Activity from, Class<T> type)
	{
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Clicks a module icon of the main menu, once the menu's message sync is over as it is by the
	 * time a user taps (its calls and a query's share the client's key), and opens the screen it starts.
	 */
	public static <T extends Activity> T fromMenu(int icon, Class<T> type) throws Exception
	{
		OTMainMenuActivity menu = Robolectric.buildActivity(OTMainMenuActivity.class).setup().get();
		AppTestSupport.waitUntil(() -> shadowOf(Looper.getMainLooper()).isIdle() && Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.isAlive() && t.getName().startsWith("Thread-")), 10000);
		tap(menu, icon);
		return next(menu, type);
	}

	/** Taps a module icon of the main menu. */
	public static void tap(Activity menu, int icon)
	{
		((ModuleIcon) menu.findViewById(icon)).getImageView().performClick();
	}

	/** The end of the latest gesture; the clock starts again at each test, this does not. */
	private static long touchClock;

	/**
	 * A finger moves across the view from (x0, y0) to (x1, y1) in even steps over millis, rests for
	 * hold, lifts, and the view settles. The gesture starts a second after the latest one ended, as
	 * Robolectric's pooled velocity tracker keeps old samples, which a new gesture must be newer than.
	 */
	private static void gesture(View v, float x0, float y0, float x1, float y1, int steps, long millis, long hold)
	{
		idle(Math.max(0, touchClock + 1000 - SystemClock.uptimeMillis()));
		long t = SystemClock.uptimeMillis();
		touchClock = t + millis + hold;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= steps; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + millis * i / steps, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps,
					y0 + (y1 - y0) * i / steps, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, touchClock, MotionEvent.ACTION_UP, x1, y1, 0));
		idle(2000);
	}

	/** A finger moves across the view from x0 to x1 in ten steps over millis, lifts, and the view settles. */
	public static void swipe(View v, float x0, float x1, long millis)
	{
		gesture(v, x0, 50, x1, 50, 10, millis, 0);
	}

	/** A finger drags up or down the view from y0 to y1 in small steps and lifts without a fling. */
	public static void drag(View v, float y0, float y1)
	{
		gesture(v, 10, y0, 10, y1, 40, 2000, 500);
	}

	/** The first view under root (root included) that matches, or null. */
	public static View find(View root, Predicate<View> match)
	{
		if (match.test(root))
			return root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
		{
			View v = find(((ViewGroup) root).getChildAt(i), match);
			if (v != null)
				return v;
		}
		return null;
	}

	/** The rows of this class a list layout shows, once it shows any. */
	public static <T> List<T> rows(Activity a, int layout, Class<T> type) throws Exception
	{
		final ViewGroup g = (ViewGroup) a.findViewById(layout);
		AppTestSupport.waitUntil(() -> g.getChildCount() > 0, 20000);
		List<T> list = new ArrayList<T>();
		for (int i = 0; i < g.getChildCount(); i++)
		{
			if (type.isInstance(g.getChildAt(i)))
				list.add(type.cast(g.getChildAt(i)));
		}
		return list;
	}

	public static String text(View v, int id)
	{
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id)
	{
		return text(a.getWindow().getDecorView(), id);
	}
}
