/*
 * Tests HorizontalPager with three 300 pixel wide pages and one ImageView dot per page. It checks
 * the scroll position, which dot shows the selected drawable, and the page numbers passed to
 * onViewScrollFinished. Drags go through AppTestSupport.swipe, whose duration sets the speed. A
 * slow drag snaps to the nearest page, while a quick short one moves on to the neighbouring page.
 */
package com.lanvibex.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanvibex.AppTestSupport;
import com.lanvibex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HorizontalPagerTest
{
	private HorizontalPager pager;
	/**
	 * One dot per page, handed to the pager with setTokeLayout after layout.
	 */
	private ImageView[] tokes = new ImageView[3];
	/**
	 * Page numbers from onViewScrollFinished, in the order they were reported.
	 */
	private final List<Integer> settled = new ArrayList<Integer>();

	@Before
	public void setUp()
	{
		Context c = RuntimeEnvironment.getApplication();
		pager = new HorizontalPager(c, null);
		for (int i = 0; i < 3; i++)
		{
			pager.addView(new View(c));
			tokes[i] = new ImageView(c);
		}
		pager.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 300, 100);
		pager.setTokeLayout(tokes);
		pager.addOnScrollListener(new HorizontalPager.OnScrollListener()
		{
			public void onScroll(int scrollX)
			{
			}

			public void onViewScrollFinished(int currentPage)
			{
				settled.add(currentPage);
			}
		});
	}

	/** The page whose dot shows toke_selected, after checking the others show toke. */
	private int selectedDot()
	{
		int selected = -1;
		for (int i = 0; i < tokes.length; i++)
		{
			// getCreatedFromResId tells which drawable resource each dot's background was built
			// from.
			int res = shadowOf(tokes[i].getBackground()).getCreatedFromResId();
			if (res == R.drawable.toke_selected)
			{
				selected = i;
			}
			else
			{
				assertEquals(R.drawable.toke, res);
			}
		}
		return selected;
	}

	/** Moves a finger from x0 to x1 over the given time, then lifts it and lets the pager settle. */
	private void swipe(float x0, float x1, long millis)
	{
		AppTestSupport.swipe(pager, x0, x1, millis);
	}

	@Test
	public void setCurrentPageShowsPageAndMovesDot()
	{
		assertEquals(0, selectedDot());
		pager.setCurrentPage(2);
		// Page 2 at a width of 300 means scrollX 600.
		assertEquals(600, pager.getScrollX());
		assertEquals(2, selectedDot());
		// Page 7 is past the last page, so the pager stays at 600 but still reports settling on
		// page 2.
		pager.setCurrentPage(7);
		assertEquals(600, pager.getScrollX());
		assertEquals("[2, 2]", settled.toString());
	}

	@Test
	public void dragSnapsToNearestPageAndFlingToNext()
	{
		// A slow 200 pixel drag to the left passes half a page, so the pager snaps to page 1.
		swipe(250, 50, 2000);
		assertEquals(300, pager.getScrollX());
		assertEquals(1, selectedDot());
		// A slow 50 pixel drag is short of half a page and snaps back to page 1, which is reported
		// again; the same drag in 30 ms moves on to page 2.
		swipe(200, 150, 2000);
		assertEquals(300, pager.getScrollX());
		swipe(200, 150, 30);
		assertEquals(600, pager.getScrollX());
		assertEquals(2, selectedDot());
		// A quick 240 pixel drag to the right goes back just one page, to page 1.
		swipe(50, 290, 30);
		assertEquals(300, pager.getScrollX());
		assertEquals("[1, 1, 2, 1]", settled.toString());
	}
}
