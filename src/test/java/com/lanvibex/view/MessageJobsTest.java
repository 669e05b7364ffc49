/*
 * Exercises the message centre and problem feedback as a logged-in agent, logging in before each
 * test. Because these tests mark messages read, delete them and submit feedback, the back-end is
 * restarted on its data file both before and after every test. Message tests open the menu, wait
 * for the unread badge to reach three, then follow MessageView, MessageContentView and
 * DeleteMessageView through the intents each one starts, reading counts from the tab labels.
 * Feedback tests point the storage root at a JUnit temporary folder, fill ProblemFeedBackNewView,
 * answer its gallery request through the shadowed activity result, and check the list and detail
 * screens. Private state is read through ReflectionHelpers.
 */
package com.lanvibex.view;

import static com.lanvibex.AppTestSupport.fromMenu;
import static com.lanvibex.AppTestSupport.idle;
import static com.lanvibex.AppTestSupport.next;
import static com.lanvibex.AppTestSupport.rows;
import static com.lanvibex.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;
import java.util.List;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evletix.einsu.util.Manager;
import com.evletix.einsu.util.Path;
import com.lanvibex.AppTestSupport;
import com.lanvibex.R;
import com.lanvibex.activity.OTMainMenuActivity;
import com.lanvibex.adapt.FeedBackItem;
import com.lanvibex.adapt.ProblemFeedItem;
import com.lanvibex.database.MyOpenHelp;
import com.lanvibex.database.SysMessageDAO;
import com.lanvibex.widgets.ListAdapter;
import com.lanvibex.widgets.ToolUtil;
import com.n22.sfss.sms.domain.SystemMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The message centre and problem feedback as the agent uses them. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest
{
	/**
	 * JUnit creates the folder before each test and deletes it afterwards; feedbackHome uses it as
	 * the storage root.
	 */
	@Rule
	public TemporaryFolder sdcard = new TemporaryFolder();

	@Before
	public void logIn() throws Exception
	{
		// these jobs change the stand-in's data: start each on the data file
		AppTestSupport.startBackend(true);
		AppTestSupport.login(null, "zhangwei", "abc123");
		// If the login fails, the assertion's message is the dialog text, which shows why.
		assertTrue(AppTestSupport.dialogText(), AppTestSupport.loggedIn());
	}

	@After
	public void restoreData() throws Exception
	{
		// Other test classes rely on the data being as loaded; restarting after each test undoes
		// this test's changes.
		AppTestSupport.startBackend(true);
	}

	/** Row i of a message list as its adapter draws it. */
	static View row(ListView list, int i)
	{
		// With a null convertView, the adapter builds a fresh row each call, independent of
		// whatever rows the ListView has laid out.
		return list.getAdapter().getView(i, null, list);
	}

	static String tabs(MessageView inbox)
	{
		// Joins the three tab labels (all, unread, read) into one string, so a single assert
		// checks all three counts.
		return text(inbox, R.id.messageview_All) + text(inbox, R.id.messageview_unRead)
				+ text(inbox, R.id.messageview_Readed);
	}

	@Test
	public void messagesSyncThenReadWithNextAndPreviousThenDelete() throws Exception
	{
		OTMainMenuActivity menu = Robolectric.buildActivity(OTMainMenuActivity.class).setup().get();
		// The badge reaches three only after the menu's sync has stored the new messages.
		assertTrue(AppTestSupport.waitUntil(() -> "3".equals(text(menu, R.id.msgnumber)), 20000));
		NotificationManager bar = (NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE);
		// The sync also posts a notification with id 110 whose ticker carries the same count.
		assertEquals("您有3条新消息!", shadowOf(bar).getNotification(110).tickerText.toString());
		AppTestSupport.tap(menu, R.id.message_btn);
		MessageView inbox = next(menu, MessageView.class);
		// Idling lets the inbox fill its list before the adapter is read.
		idle(200);
		ListView list = (ListView) inbox.findViewById(R.id.messageview_messagecenterLayout);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("问题件提醒 2012-10-10", text(row(list, 0), R.id.message_titile) + " " + text(row(list, 0), R.id.datetext));
		assertEquals("全部(3)未读(3)已读(0)", tabs(inbox));

		list.performItemClick(row(list, 0), 0, 0);
		MessageContentView read = next(inbox, MessageContentView.class);
		assertEquals("投保单T0000002有待回复的体检问题件。", text(read, R.id.message_text_contenttxt));
		// Next changes the message in place, without starting a new screen, so the content view is
		// looked up again in the window.
		read.findViewById(R.id.nextimgLayout).performClick();
		TextView content = (TextView) read.getWindow().getDecorView().findViewById(R.id.message_text_contenttxt);
		assertEquals("保单P0000002已逾期30天，请尽快联系客户缴费。", content.getText().toString());
		((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
		assertEquals(PolicyDetailView.class.getName(), shadowOf(read).getNextStartedActivity().getComponent().getClassName());
		assertEquals("P0000002", Manager.getSession().get("policynum"));
		read.findViewById(R.id.previousimgLayout).performClick();
		assertEquals("投保单T0000002有待回复的体检问题件。", text(read, R.id.message_text_contenttxt));
		// Back starts a new inbox, whose tabs count the two messages opened above as read.
		read.findViewById(R.id.backbtn).performClick();
		inbox = next(read, MessageView.class);
		assertEquals("全部(3)未读(1)已读(2)", tabs(inbox));
		// The unread tab narrows the list to the single message still unread.
		inbox.findViewById(R.id.messageview_unRead).performClick();
		idle(200);
		list = (ListView) inbox.findViewById(R.id.messageview_messagecenterLayout);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("客户生日提醒", text(row(list, 0), R.id.message_titile));

		inbox.findViewById(R.id.messageview_deletebtn).performClick();
		DeleteMessageView delete = next(inbox, DeleteMessageView.class);
		idle(100);
		ListView rows = (ListView) delete.findViewById(R.id.deleteLayout);
		rows.performItemClick(row(rows, 0), 0, 0);
		delete.findViewById(R.id.deletebtn).performClick();
		((View) ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "ok")).performClick();
		inbox = next(delete, MessageView.class);
		assertEquals("全部(2)未读(0)已读(2)", tabs(inbox));

		// a refresh sends the reads and the delete (sms_003); the inbox then has nothing left to send
		inbox.findViewById(R.id.messageview_refluse).performClick();
		SysMessageDAO dao = new SysMessageDAO(inbox);
		// getmodifiedData returns this agent's unsent reads and deletes; an empty result means the
		// refresh has sent them.
		assertTrue(AppTestSupport.waitUntil(() -> dao.getmodifiedData("A001").isEmpty(), 20000));
		// the refresh fetched the four categories again: each is kept once, for this agent
		SQLiteDatabase db = new MyOpenHelp(inbox, "sfss_message").getReadableDatabase();
		// Re-fetching must not duplicate categories: four rows for this agent means each was kept
		// once.
		assertEquals(4, DatabaseUtils.queryNumEntries(db, "messageCategory", "userId = ?", new String[] { "A001" }));
		db.close();
	}

	/** Opens the inbox from the menu once the sync has counted the three new messages. */
	static MessageView inbox() throws Exception
	{
		OTMainMenuActivity menu = Robolectric.buildActivity(OTMainMenuActivity.class).setup().get();
		assertTrue(AppTestSupport.waitUntil(() -> "3".equals(text(menu, R.id.msgnumber)), 20000));
		AppTestSupport.tap(menu, R.id.message_btn);
		MessageView inbox = next(menu, MessageView.class);
		idle(200);
		return inbox;
	}

	@Test
	public void inboxRowsAskedOutOfOrderShowTheirOwnMessages() throws Exception
	{
		MessageView inbox = inbox();
		ListView list = (ListView) inbox.findViewById(R.id.messageview_messagecenterLayout);
		// The inbox's private message list backs a fresh adapter, so rows can be requested in any
		// order.
		List<SystemMessage> messages = ReflectionHelpers.getField(inbox, "allList");
		ListAdapter rows = new ListAdapter(inbox, messages, "", true);
		// Row 2 is asked for before row 0; each must still show its own title, not a title left
		// over from an earlier call.
		assertEquals("客户生日提醒", text(rows.getView(2, null, list), R.id.message_titile));
		assertEquals("问题件提醒", text(rows.getView(0, null, list), R.id.message_titile));
	}

	@Test
	public void selectAllAfterCheckingOneSelectsEveryMessage() throws Exception
	{
		MessageView inbox = inbox();
		inbox.findViewById(R.id.messageview_deletebtn).performClick();
		DeleteMessageView delete = next(inbox, DeleteMessageView.class);
		idle(100);
		ListView rows = (ListView) delete.findViewById(R.id.deleteLayout);
		// Checking one row first means select-all must add the remaining two, not toggle the
		// selection back.
		rows.performItemClick(row(rows, 0), 0, 0);
		assertEquals("当前选中1条消息", text(delete, R.id.deletepage_selected));
		delete.findViewById(R.id.seleteall_btn).performClick();
		assertEquals("当前选中3条消息", text(delete, R.id.deletepage_selected));
	}

	@Test
	public void deleteAfterPagingBeforeTheFirstMessageRemovesTheShownOne() throws Exception
	{
		MessageView inbox = inbox();
		ListView list = (ListView) inbox.findViewById(R.id.messageview_messagecenterLayout);
		list.performItemClick(row(list, 0), 0, 0);
		MessageContentView read = next(inbox, MessageContentView.class);
		// Previous on the first message stays on it, so the delete below must remove this shown
		// message.
		read.findViewById(R.id.previousimgLayout).performClick();
		assertEquals("投保单T0000002有待回复的体检问题件。", text(read, R.id.message_text_contenttxt));
		read.findViewById(R.id.message_deletebtn).performClick();
		((View) ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "ok")).performClick();
		inbox = next(read, MessageView.class);
		// The deleted message was unread and none was opened as read, so two remain, both unread.
		assertEquals("全部(2)未读(2)已读(0)", tabs(inbox));
	}

	/** Lifts the finger off the view under root that shows this text (the pop-ups act on touch). */
	static boolean touchUp(View root, String text)
	{
		// find searches depth-first and returns the first view whose text matches exactly.
		View v = AppTestSupport.find(root, t -> t instanceof TextView && text.equals(((TextView) t).getText().toString()));
		if (v != null)
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// Returns false when no view shows the text, so the callers' assertTrue fails there.
		return v != null;
	}

	/** The feedback home from the menu, the form's pictures kept under the temporary sdcard. */
	ProblemFeedBackView feedbackHome() throws Exception
	{
		Path.setRootPath(sdcard.getRoot() + "/");
		Path.setProblemPath("problems/");
		// fromMenu waits for the menu's sync threads to finish before tapping, so the feedback
		// queries do not run alongside them.
		return fromMenu(R.id.problemfeedback_btn, ProblemFeedBackView.class);
	}

	static ProblemFeedBackNewView newFeedback(ProblemFeedBackView home)
	{
		// This entry opens the new-feedback form; problemFeedBack1 opens the agent's own list.
		home.findViewById(R.id.problemfeedbackview_problemFeedBack2).performClick();
		ProblemFeedBackNewView form = next(home, ProblemFeedBackNewView.class);
		idle(200);
		return form;
	}

	/** Asks the form for a picture from the gallery; returns the intent that opens the gallery. */
	static Intent pickFromGallery(ProblemFeedBackNewView form)
	{
		form.findViewById(R.id.problemfeedbacknewview_addImage).performClick();
		// The gallery entry's label is read from the dialog itself, then the view showing that
		// label is touched, so the test does not depend on the label's wording.
		assertTrue(touchUp(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text(ShadowDialog.getLatestDialog().getWindow()
				.getDecorView(), R.id.takepjotosview_findPictures)));
		// The activity started for a result is the gallery request; receiveResult later answers it
		// with the same intent.
		return shadowOf(form).getNextStartedActivityForResult().intent;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void feedbackWithPhotoThenOwnListThenDetailWithReplies() throws Exception
	{
		ProblemFeedBackView home = feedbackHome();
		ProblemFeedBackNewView form = newFeedback(home);
		AppTestSupport.type(form, R.id.problemfeedbacknewview_theme, "保单详情打不开");
		form.findViewById(R.id.problemfeedbacknewview_classification).performClick();
		assertTrue(touchUp(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "异常或错误"));
		AppTestSupport.type(form, R.id.problemfeedbacknewview_content, "点击保单后页面空白。");
		AppTestSupport.type(form, R.id.problemfeedbacknewview_mail, "zhangwei@example.com");
		AppTestSupport.type(form, R.id.problemfeedbacknewview_phone, "13800000001");
		AppTestSupport.type(form, R.id.problemfeedbacknewview_agentcode, "800001");
		Intent pick = pickFromGallery(form);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// The form names, under the "output" extra, the file it wants the picture in; the test
		// writes a 32×24 PNG there and returns that same Uri.
		Uri photo = pick.getParcelableExtra("output");
		Bitmap shot = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
		shot.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(photo.getPath()))
		{
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		// Submitting sends the form and the photo; the confirmation dialog carries the number the
		// back-end gave the new problem.
		form.findViewById(R.id.problemfeedbacknewview_select).performClick();
		assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.dialogText() != null, 20000));
		assertEquals("问题已提交，编号 3", AppTestSupport.dialogText());

		home.findViewById(R.id.problemfeedbackview_problemFeedBack1).performClick();
		ProblemFeedBackListView list = next(home, ProblemFeedBackListView.class);
		List<ProblemFeedItem> own = rows(list, R.id.probemfeedbacklistview_listLayout, ProblemFeedItem.class);
		// The agent's list now has three problems, with the new one first and still pending.
		assertEquals(3, own.size());
		assertEquals("保单详情打不开 待处理", text(own.get(0), R.id.problemfeeditem_theme) + " " + text(own.get(0), R.id.problemfeeditem_status));
		own.get(0).getLayout().performClick();
		ProblemFeedBackDetailView detail = next(list, ProblemFeedBackDetailView.class);
		// The detail screen loads its content in the background, hence the wait.
		assertTrue(AppTestSupport.waitUntil(() -> text(detail, R.id.problemfeedbackdetailview_content)
				.equals("点击保单后页面空白。"), 20000));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.imgButton).getVisibility());
		// the stand-in sent back the photo it received
		assertEquals(32, ToolUtil.getBitmap(ReflectionHelpers.getField(detail, "problemImageStr")).getWidth());
		detail.findViewById(R.id.problemfeedbackdetailview_back).performClick();

		// The third row is an earlier problem that already has two replies.
		own.get(2).getLayout().performClick();
		List<FeedBackItem> replies = rows(next(list, ProblemFeedBackDetailView.class), R.id.problemfeedbackdetailview_feedbackLayout,
				FeedBackItem.class);
		assertEquals(2, replies.size());
		// The first reply's time and text are joined to check both in one assert.
		assertEquals("2012-09-21 10:00:00 已优化分页查询，请更新到最新版本。", text(replies.get(0), R.id.problemfeedbackdetailview_time1) + " "
				+ text(replies.get(0), R.id.problemfeedbackdetailview_content1));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPictureChosenInTheGalleryIsAttached() throws Exception
	{
		ProblemFeedBackNewView form = newFeedback(feedbackHome());
		Intent pick = pickFromGallery(form);
		// the gallery hands back the picture where it keeps it, and writes nothing where the form asked
		java.io.File chosen = sdcard.newFile("chosen.png");
		try (FileOutputStream out = new FileOutputStream(chosen))
		{
			Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
		Bitmap attached = ReflectionHelpers.getField(form, "bitmap");
		// A missing bitmap maps to 0, so it fails as an assertion rather than a
		// NullPointerException.
		assertEquals(32, attached == null ? 0 : attached.getWidth());
	}
}
