/*
 * Drives login, auto-login, logout, the back key and module permissions through real screens.
 * Before each test, setUp restarts the back-end on its data file and resets the app's statics, so
 * agent data and unread counts start the same in every test. Tests follow started intents with
 * next(), pump the main looper with waitUntil while worker threads run, and read results from the
 * session's AGENT entry, SharedPreferences and the latest message box. Passing a login is judged
 * by the login screen finishing.
 */
package com.lanvibex.activity;

import static com.lanvibex.AppTestSupport.dialogText;
import static com.lanvibex.AppTestSupport.next;
import static com.lanvibex.AppTestSupport.tap;
import static com.lanvibex.AppTestSupport.text;
import static com.lanvibex.AppTestSupport.type;
import static com.lanvibex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Manager;
import com.lanvibex.AppTestSupport;
import com.lanvibex.R;
import com.lanvibex.view.ClauseSearchView;
import com.lanvibex.view.RateView;
import com.lanvibex.view.RenewalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Log in (captcha, login, remember and auto-login), logout from the bottom bar, the main menu. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest
{
	@Before
	public void setUp() throws Exception
	{
		// fresh restarts the back-end so changes made by other test classes cannot shift module
		// counts or badges; start() also calls startBackend(false), which then finds the port
		// answering and does nothing.
		AppTestSupport.startBackend(true);
		AppTestSupport.start();
	}

	@Test
	public void logInWithAutoLoginThenLogOutFromTheBottomBar() throws Exception
	{
		// The controller is kept so the same menu can be paused and resumed after the login.
		ActivityController<OTMainMenuActivity> c = Robolectric.buildActivity(OTMainMenuActivity.class).setup();
		OTMainMenuActivity menu = c.get();
		assertEquals(View.GONE, menu.findViewById(R.id.weblog).getVisibility());
		// Tapping a module while logged out starts OTLogin instead of the module screen.
		tap(menu, R.id.rate_btn);
		OTLogin login = next();
		String code = AppTestSupport.captcha(login);
		// Auto-login is ticked before confirming, so the setting is saved together with the login.
		login.findViewById(R.id.autologtin).performClick();
		type(login, R.id.userNameEdit, "zhangwei");
		type(login, R.id.passWordEdit, "abc123");
		type(login, R.id.radomEdit, code);
		login.findViewById(R.id.confrimButton).performClick();
		// isFinishing turns true only when the login succeeds and the screen closes.
		assertTrue(waitUntil(login::isFinishing, 20000));
		Agent agent = (Agent) Manager.getSession().get("AGENT");
		assertEquals("A001", agent.getAgentId());
		// The module count comes from this agent's record in the back-end data.
		assertEquals(9, agent.getModuleList().size());
		assertEquals("A001", login.getSharedPreferences("userId", 0).getString("userId", null));
		// Pausing and resuming makes the menu redraw for the logged-in state, which shows the
		// weblog view.
		c.pause().resume();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.weblog).getVisibility());

		// next start: remembered and logged in without typing
		Manager.getSession().set("AGENT", null);
		final OTLogin again = Robolectric.buildActivity(OTLogin.class).setup().get();
		assertEquals("zhangwei", text(again, R.id.userNameEdit));
		// The screen finishes with no click at all, because the remembered auto-login runs by
		// itself.
		assertTrue(waitUntil(again::isFinishing, 20000));
		assertTrue(AppTestSupport.loggedIn());

		// logout from the bottom bar of a module screen
		tap(menu, R.id.clause_btn);
		ClauseSearchView clauses = next();
		clauses.findViewById(R.id.logoutbn).performClick();
		// OK confirms the logout question; the logout clears the agent and starts the main menu.
		AppTestSupport.clickDialog(true);
		assertFalse(AppTestSupport.loggedIn());
		OTMainMenuActivity after = next();
		assertEquals(View.GONE, after.findViewById(R.id.weblog).getVisibility());
		SharedPreferences sp = after.getSharedPreferences("userInfo", 0);
		// The default is true, so reading false proves the logout wrote false.
		assertFalse(sp.getBoolean("AUTO_ISCHECK", true));
		// the login screen now waits for the captcha again, with the remembered name
		OTLogin third = Robolectric.buildActivity(OTLogin.class).setup().get();
		AppTestSupport.captcha(third);
		// The password is still filled in, but no auto-login follows, as the check below shows.
		assertEquals("abc123", text(third, R.id.passWordEdit));
		assertFalse(third.isFinishing());
	}

	@Test
	public void loginMistakes() throws Exception
	{
		OTLogin login = Robolectric.buildActivity(OTLogin.class).setup().get();
		String code = AppTestSupport.captcha(login);
		type(login, R.id.passWordEdit, "abc123");
		type(login, R.id.radomEdit, code);
		login.findViewById(R.id.confrimButton).performClick();
		// The empty user name is reported before any request, so the message shows without
		// waiting.
		assertEquals("请输入用户名", dialogText());
		AppTestSupport.clickDialog(true);

		type(login, R.id.userNameEdit, "zhangwei");
		// Guarantees a wrong code: if the real code happens to be "1234", "4321" is used instead.
		type(login, R.id.radomEdit, code.equals("1234") ? "4321" : "1234");
		login.findViewById(R.id.confrimButton).performClick();
		assertEquals("验证码输入错误", dialogText());
		AppTestSupport.clickDialog(true);
		assertNull(Manager.getSession().get("AGENT"));

		// login() calls start() again, which resets the session before this attempt.
		AppTestSupport.login(null, "zhangwei", "wrong");
		assertEquals("用户名或密码错误", dialogText());
		assertFalse(AppTestSupport.loggedIn());

		// the back-end goes away between the captcha and the login: the attempt ends with a message
		OTLogin offline = Robolectric.buildActivity(OTLogin.class).setup().get();
		String offlineCode = AppTestSupport.captcha(offline);
		type(offline, R.id.userNameEdit, "zhangwei");
		type(offline, R.id.passWordEdit, "abc123");
		type(offline, R.id.radomEdit, offlineCode);
		// Stopping after the captcha has arrived makes only the login request fail.
		AppTestSupport.stopBackend();
		try
		{
			offline.findViewById(R.id.confrimButton).performClick();
			assertTrue(waitUntil(() -> "网络或系统异常，请检查您的网络。".equals(dialogText()), 20000));
			assertFalse(AppTestSupport.loggedIn());
		}
		finally
		{
			// The finally block restarts the back-end even when an assert fails; since the port no
			// longer answers, startBackend(false) does start it.
			AppTestSupport.startBackend(false);
		}
	}

	@Test
	public void backOnTheMainMenuAsksBeforeLeaving() throws Exception
	{
		OTMainMenuActivity menu = Robolectric.buildActivity(OTMainMenuActivity.class).setup().get();
		// Both down and up are sent, as a device sends them for one press.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(dialogText() != null);
		assertFalse(menu.isFinishing());
	}

	@Test
	public void menuModulesFollowTheAgentsPermissionsAndShowTheUnreadBadge() throws Exception
	{
		// A finishing login screen means this agent logged in.
		assertTrue(AppTestSupport.login(null, "lina", "lina2012").isFinishing());
		final OTMainMenuActivity lina = Robolectric.buildActivity(OTMainMenuActivity.class).setup().get();
		// This agent's module list lacks renewal, so the tap shows the permission message instead
		// of opening a screen.
		tap(lina, R.id.renewal_btn);
		assertEquals("当前用户无该功能操作权限", dialogText());
		AppTestSupport.clickDialog(true);
		tap(lina, R.id.rate_btn);
		assertTrue(next() instanceof RateView);
		// The badge fills in only after the menu's message sync, hence the wait; this agent has
		// one unread message.
		assertTrue(waitUntil(() -> "1".equals(text(lina, R.id.msgnumber)), 20000));

		// Logging in again replaces the agent, so the next menu follows the other agent's modules
		// and messages.
		assertTrue(AppTestSupport.login(null, "zhangwei", "abc123").isFinishing());
		final OTMainMenuActivity zhang = Robolectric.buildActivity(OTMainMenuActivity.class).setup().get();
		tap(zhang, R.id.renewal_btn);
		assertTrue(next() instanceof RenewalListView);
		// The same badge shows three for the second agent, and its layout becomes visible.
		assertTrue(waitUntil(() -> "3".equals(text(zhang, R.id.msgnumber)), 20000));
		assertEquals(View.VISIBLE, zhang.findViewById(R.id.msgnumberLayout).getVisibility());
	}
}
