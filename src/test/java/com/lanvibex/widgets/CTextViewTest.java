/*
 * Checks when CScrollView takes over a vertical drag while a CTextView is being touched. The text
 * is placed in the session under TextView and the static CScrollView.isScroll is set to false. The
 * text holds 60 lines in a 100 pixel high box, so it can scroll on its own. The outer view should
 * take the drag only when the text is already at its end in the drag's direction.
 */
package com.lanvibex.widgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.evletix.einsu.util.Manager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CTextViewTest
{
	@After
	public void tearDown()
	{
		// Both values are static and shared between tests, so they are put back after each one.
		CScrollView.isScroll = true;
		Manager.getSession().set("TextView", null);
	}

	/** Whether the scroll view takes over a vertical drag from y0 to y1 while the text is touched. */
	private static boolean outerTakesDrag(CScrollView outer, float y0, float y1)
	{
		// Both events share one down time, with the move 100 ms later at x 20; only the
		// interception result for the move is returned.
		long t = SystemClock.uptimeMillis();
		outer.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y0, 0));
		return outer.onInterceptTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 20, y1, 0));
	}

	@Test
	public void scrollViewTakesDragOnlyPastTheTextsEnd()
	{
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		CScrollView outer = new CScrollView(a);
		CTextView text = new CTextView(a, null);
		StringBuilder lines = new StringBuilder();
		for (int i = 0; i < 60; i++)
		{
			lines.append("reply line ").append(i).append('\n');
		}
		text.setText(lines);
		text.setMovementMethod(ScrollingMovementMethod.getInstance());
		LinearLayout box = new LinearLayout(a);
		box.addView(text, new LinearLayout.LayoutParams(200, 100));
		outer.addView(box);
		a.setContentView(outer);
		outer.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		outer.layout(0, 0, 200, 400);
		Manager.getSession().set("TextView", text);
		CScrollView.isScroll = false;
		// At the top the text cannot go further up, so a downward pull goes to the scroll view.
		assertTrue(outerTakesDrag(outer, 50, 90));
		assertFalse(outerTakesDrag(outer, 90, 50));
		// Scrolling to the layout height minus the 100 pixel box leaves the text at its bottom, so
		// an upward pull now goes to the scroll view.
		text.scrollTo(0, text.getLayout().getHeight() - 100);
		assertTrue(outerTakesDrag(outer, 90, 50));
	}
}
