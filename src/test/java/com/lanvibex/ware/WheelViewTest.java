/*
 * Tests WheelView on its own and inside DateBox2 under Robolectric. The wheel helper builds a
 * wheel over a NumbericWheelAdapter and records change and scroll events in the events list. It
 * also lays the wheel out at its natural size, so drags have item heights in pixels to move by.
 * The last test sets the year, month and day wheels of DateBox2 and checks that the day count
 * follows the chosen month and year.
 */
package com.lanvibex.ware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.lanvibex.AppTestSupport.drag;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.lanvibex.R;
import com.lanvibex.widgets.DateBox2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest
{
	/**
	 * The listeners add old>new for each change and start or end for scrolling; JUnit makes a new
	 * instance per test, so each test starts with an empty list.
	 */
	private final List<String> events = new ArrayList<String>();

	private WheelView wheel(int min, int max, boolean cyclic)
	{
		WheelView w = new WheelView(RuntimeEnvironment.getApplication(), null);
		w.setAdapter(new NumbericWheelAdapter(min, max));
		w.setCyclic(cyclic);
		w.addChangingListener(new OnWheelChangedListener()
		{
			public void onChanged(WheelView wheel, int oldValue, int newValue)
			{
				events.add(oldValue + ">" + newValue);
			}
		});
		w.addScrollingListener(new OnWheelScrollListener()
		{
			public void onScrollingStarted(WheelView wheel)
			{
				events.add("start");
			}

			public void onScrollingFinished(WheelView wheel)
			{
				events.add("end");
			}
		});
		// UNSPECIFIED specs let the wheel choose its own size; the drag test divides that height
		// by five to get one item.
		w.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		w.layout(0, 0, w.getMeasuredWidth(), w.getMeasuredHeight());
		return w;
	}

	@Test
	public void setCurrentItemNotifiesAndWrapsOnCyclicWheel()
	{
		WheelView month = wheel(1, 12, true);
		// Index 11 shows 12, and on a cyclic wheel index 12 wraps to 0, showing 1; setting 0 again
		// records no change, so there are two events.
		month.setCurrentItem(11);
		assertEquals("12", month.getTextItem(month.getCurrentItem()));
		month.setCurrentItem(12);
		assertEquals("1", month.getTextItem(month.getCurrentItem()));
		month.setCurrentItem(0);
		assertEquals("[0>11, 11>0]", events.toString());
		// A negative index wraps as well: -1 gives the last item, 12.
		assertEquals("12", month.getTextItem(-1));
	}

	@Test
	public void plainWheelIgnoresOutOfRangeAndShorterAdapterClamps()
	{
		WheelView day = wheel(1, 31, false);
		day.setCurrentItem(30);
		// Index 31 is past the end of 31 items, so a plain wheel ignores it and stays at 30; its
		// text is null.
		day.setCurrentItem(31);
		assertEquals(30, day.getCurrentItem());
		assertNull(day.getTextItem(31));
		// A 28-item adapter clamps the current index from 30 down to 27, which shows 28.
		day.setAdapter(new NumbericWheelAdapter(1, 28));
		assertEquals("28", day.getTextItem(day.getCurrentItem()));
	}

	@Test
	public void dragTurnsWheelByWholeItemsAndSettles()
	{
		WheelView age = wheel(0, 60, false);
		int item = age.getMeasuredHeight() / 5;
		age.setCurrentItem(30);
		events.clear();
		// A downward drag of 2.2 items turns the value back from 30 to 28 and settles on a whole
		// item; four events are recorded, from start to end.
		drag(age, 100, 100 + item * 2.2f);
		assertEquals("28", age.getTextItem(age.getCurrentItem()));
		assertEquals("start", events.get(0));
		assertEquals("end", events.get(events.size() - 1));
		assertEquals(events.toString(), 4, events.size());
		// Past the first item a plain wheel stops at it.
		drag(age, 100, 100 + item * 40);
		assertEquals(0, age.getCurrentItem());
	}

	@Test
	public void dateBoxMonthAndYearWheelsResizeDayWheel()
	{
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		EditText field = new EditText(a);
		DateBox2 box = new DateBox2(a, field);
		box.show();
		WheelView year = (WheelView) box.findViewById(R.id.hour);
		WheelView month = (WheelView) box.findViewById(R.id.minute);
		WheelView day = (WheelView) box.findViewById(R.id.day);
		// 2024 is a leap year, so going from January 31st to February shrinks the day wheel to 29.
		year.setCurrentItem(2024 - 1900);
		month.setCurrentItem(0);
		day.setCurrentItem(30);
		month.setCurrentItem(1);
		assertEquals(29, day.getAdapter().getItemsCount());
		// on February 29th, the year wheel alone moves to a common year
		day.setCurrentItem(28);
		// From February 29th, moving the year alone to 2023 shrinks it to 28, and turning the
		// month away and back keeps 28.
		year.setCurrentItem(2023 - 1900);
		assertEquals(28, day.getAdapter().getItemsCount());
		month.setCurrentItem(0);
		month.setCurrentItem(1);
		assertEquals(28, day.getAdapter().getItemsCount());
		box.findViewById(R.id.time_confirm).performClick();
		// Confirming writes the chosen date into the field as year-month-day with two-digit parts.
		assertEquals("2023-02-28", field.getText().toString());
	}
}
