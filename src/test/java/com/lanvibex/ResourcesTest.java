/*
 * Checks the built app's packed resources and manifest against the compiled R class in three
 * independent tests. The first scans the main source tree for R references and resolves each name
 * two ways: by reflection on R's nested class, and through Resources.getIdentifier. The second
 * inflates every layout that R declares and the package actually holds. The third sets up
 * dictionaries, a temporary storage root, a stored message and session entries, then builds and
 * sets up each manifest activity. Each test collects failures in a list so one run reports them
 * all, and pins a count so a scan that finds nothing cannot pass.
 */
package com.lanvibex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;

import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Manager;
import com.evletix.einsu.util.Session;
import com.evletix.intserv.insu.ipad.model.system.VersionResult;
import com.lanvibex.activity.MainActivity;
import com.lanvibex.database.SysMessageDAO;
import com.n22.sfss.sms.domain.SystemMessage;
import com.n22.tplife.service_center.domain.PersonDetail;
import com.n22.tplife.service_center.domain.PersonWork;
import com.n22.tplife.service_center.domain.PolicyDetail;
import com.n22.tplife.service_center.domain.ProductLife;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The packed resources against the committed R.java: every resource the app's code names exists at
 * R.java's id, every layout inflates, and every Activity of the manifest opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest
{
	/**
	 * The word boundary stops a longer identifier ending in R from matching, and only these seven
	 * types are checked; for "R.id.bn", group 1 is "id" and group 2 is "bn", which later resolve
	 * to class R$id and field bn.
	 */
	private static final Pattern REF = Pattern.compile("\\bR\\.(anim|color|drawable|id|layout|string|style)\\.(\\w+)");

	@Test
	public void everyResourceTheCodeNamesHasItsRJavaId() throws Exception
	{
		Resources res = RuntimeEnvironment.getApplication().getResources();
		List<String> bad = new ArrayList<String>();
		int n = 0;
		// The path is relative to the working directory; try-with-resources closes the directory
		// handles the walk holds open.
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java/com/lanvibex")))
		{
			// Path.endsWith compares whole name elements, so only a file named exactly R.java is
			// skipped, not one whose name merely ends in those letters.
			for (Path p : files.filter(f -> f.toString().endsWith(".java") && !f.endsWith("R.java")).collect(Collectors.toList()))
			{
				// Each file is read whole and decoded as UTF-8, because a reference can sit
				// anywhere in the text.
				Matcher m = REF.matcher(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
				while (m.find())
				{
					n++;
					// A name absent from R makes getField throw NoSuchFieldException, which fails
					// the test at once instead of being added to the list.
					int expected = Class.forName("com.lanvibex.R$" + m.group(1)).getField(m.group(2)).getInt(null);
					// getIdentifier returns 0 for a name the packed resources lack, so a missing
					// resource counts as a mismatch just as a renumbered one does.
					if (res.getIdentifier(m.group(2), m.group(1), "com.lanvibex") != expected)
						bad.add(p.getFileName() + ": R." + m.group(1) + "." + m.group(2));
				}
			}
		}
		// If the working directory lacked the source tree, the walk would find no references and
		// the empty list would pass; the count rules that out.
		assertTrue(n > 1000);
		assertEquals("missing or misplaced", new ArrayList<String>(), bad);
	}

	@Test
	public void everyPackedLayoutInflates() throws Exception
	{
		// A set-up plain Activity supplies the themed context that inflation needs.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Resources res = activity.getResources();
		LayoutInflater inflater = LayoutInflater.from(activity);
		List<String> bad = new ArrayList<String>();
		int packed = 0;
		for (Field f : R.layout.class.getFields())
		{
			// R can declare layouts the package does not contain; those resolve to 0 and are
			// skipped, so only packed layouts are counted.
			if (res.getIdentifier(f.getName(), "layout", "com.lanvibex") == 0)
				continue;
			packed++;
			try
			{
				// The null parent means the root's layout params are not applied; only
				// InflateException is collected, and any other exception fails the test at once.
				inflater.inflate(f.getInt(null), null);
			}
			catch (InflateException e)
			{
				bad.add(f.getName() + ": " + e.getMessage());
			}
		}
		assertEquals(110, packed);
		assertEquals(new ArrayList<String>(), bad);
	}

	@Test
	public void everyActivityOfTheManifestOpens() throws Exception
	{
		// the dictionaries (assets) load through the launcher's static context, as on a device
		MainActivity.context = RuntimeEnvironment.getApplication();
		// initDict reads its assets through MainActivity.context, so that context must be set
		// first.
		Manager.initDict();
		Path root = Files.createTempDirectory("sdcard");
		// The root is passed with a trailing separator, the same form MessageJobsTest passes with
		// "/".
		com.evletix.einsu.util.Path.setRootPath(root.toString() + File.separator);
		// the message reader opens on a message of the inbox
		SystemMessage msg = new SystemMessage();
		msg.setMsgId("m1");
		// User "1" and category "10" match the agent id and the categoryId extra that arrive()
		// supplies, so the message reader finds this message.
		msg.setUserId("1");
		msg.setCategoryId("10");
		msg.setMsgTitle("生日提醒");
		msg.setMsgContent("客户生日");
		msg.setMsgDate(System.currentTimeMillis());
		msg.setLastUpdateTime(System.currentTimeMillis());
		msg.setReadStatus(1);
		msg.setRemoveStatus(1);
		msg.setMsgSetting(0);
		msg.setUpdateStatus(1);
		new SysMessageDAO(RuntimeEnvironment.getApplication()).insert(msg);
		// Without GET_ACTIVITIES, the package info would leave its activities array unfilled.
		ActivityInfo[] acts = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo("com.lanvibex", PackageManager.GET_ACTIVITIES).activities;
		List<String> bad = new ArrayList<String>();
		for (ActivityInfo a : acts)
		{
			try
			{
				Robolectric.buildActivity(Class.forName(a.name).asSubclass(Activity.class), arrive(a.name)).setup();
			}
			catch (Throwable e)
			{
				bad.add(a.name + ": " + e);
			}
		}
		assertEquals(57, acts.length);
		assertEquals(new ArrayList<String>(), bad);
	}

	/** What the screen before hands over: the session entries and extras each screen reads at start. */
	private static Intent arrive(String activity)
	{
		// Called once per activity; each set replaces the previous entry, so every screen starts
		// with fresh objects in the shared session.
		Session s = Manager.getSession();
		Agent agent = new Agent();
		agent.setAgentId("1");
		s.set("AGENT", agent);
		s.set("BaseInfo", new PolicyDetail());
		s.set("PersonDetail", new PersonDetail());
		s.set("PersonWork", new PersonWork());
		s.set("Product", new ProductLife());
		VersionResult version = new VersionResult();
		// A single entry gives any screen that lists update messages something to show.
		version.setUpdateMsgs(Arrays.asList("1.1"));
		s.set("versionResult", version);
		s.set("birthdayList", new ArrayList<SystemMessage>());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		intent.putExtra("DownLoadId", "1");
		intent.putExtra("Kind", "newview");
		intent.putExtra("categoryId", 10);
		Bundle rate = new Bundle();
		// The occupation code is the one AppStartTest looks up in the occupation table.
		for (String[] kv : new String[][] { { "AGE", "30" }, { "GENDER", "1" }, { "SMOKE", "0" }, { "OccupationCode", "010101" }, { "PRODUCT_CODE", "1101" } })
			rate.putString(kv[0], kv[1]);
		intent.putExtra("RATE", rate);
		return intent;
	}
}
