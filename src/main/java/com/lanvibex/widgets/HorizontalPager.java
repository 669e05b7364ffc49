/*
 * Pages through its children as side-by-side screens. Touch events first pass through
 * onInterceptTouchEvent, which decides whether a horizontal drag has begun, then reach
 * onTouchEvent, which scrolls with the finger and, on release, picks a target page. snapToPage
 * starts a Scroller, and the snap runnable, posted on the main looper, steps it frame by frame
 * until it lands exactly on the page. pageSettled then refreshes the dots and tells every
 * listener. currentPage, dragging and the down and last touch positions are shared between the two
 * touch methods.
 */
package com.lanvibex.widgets;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import com.lanvibex.R;

/**
 * Paging view group: each child is one page, side by side, as wide as the pager (or as the
 * pageWidth attribute). A horizontal drag moves the pages; on release the pager snaps to the
 * next page after a fling, else to the nearest one. The dot indicators given to setTokeLayout
 * show the current page.
 */
public class HorizontalPager extends ViewGroup
{
	/** Told of every horizontal move and of the page each move settles on. */
	public interface OnScrollListener
	{
		void onScroll(int scrollX);

		void onViewScrollFinished(int currentPage);
	}

	/**
	 * In pixels per second, because velocity is computed with units of 1000. A release faster than
	 * this moves one page whatever the scroll position.
	 */
	private static final int SNAP_VELOCITY = 1000;

	/**
	 * Zero, the attribute's default, means pages are as wide as the pager itself.
	 */
	private int pageWidthSpec;
	private int currentPage;
	private ImageView[] tokes;
	private final List<OnScrollListener> listeners = new ArrayList<OnScrollListener>();

	private final Scroller scroller;
	private final Handler animation = new Handler(Looper.getMainLooper());
	private VelocityTracker velocityTracker;
	private final int touchSlop;
	private float lastX;
	private float downX;
	private float downY;
	private boolean dragging;

	public HorizontalPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.com_deezapps_widget_HorizontalPager);
		pageWidthSpec = a.getDimensionPixelSize(R.styleable.com_deezapps_widget_HorizontalPager_pageWidth, 0);
		a.recycle();
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	private int getPageWidth()
	{
		// Before the first layout getWidth() is 0, so callers may get a page width of 0.
		return pageWidthSpec > 0 ? pageWidthSpec : getWidth();
	}

	/** Shows the page at once (clamped to the pages there are). */
	public void setCurrentPage(int page)
	{
		scroller.forceFinished(true);
		animation.removeCallbacks(snap);
		// With no children the upper bound is -1, and the outer max turns it into page 0.
		currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
		scrollTo(currentPage * getPageWidth(), 0);
		pageSettled();
		invalidate();
	}

	/** The dots: the one at the current page gets toke_selected, the others toke. */
	public void setTokeLayout(ImageView[] tokes)
	{
		this.tokes = tokes;
		showToke();
	}

	public void addOnScrollListener(OnScrollListener listener)
	{
		listeners.add(listener);
	}

	private void showToke()
	{
		if (tokes == null)
		{
			return;
		}
		for (int i = 0; i < tokes.length; i++)
		{
			if (tokes[i] != null)
			{
				tokes[i].setBackgroundResource(i == currentPage ? R.drawable.toke_selected : R.drawable.toke);
			}
		}
	}

	private void pageSettled()
	{
		showToke();
		for (OnScrollListener l : listeners)
		{
			l.onViewScrollFinished(currentPage);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = pageWidthSpec > 0 ? pageWidthSpec : getMeasuredWidth();
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++)
		{
			getChildAt(i).measure(childWidth, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int width = getPageWidth();
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			// Page i starts at i times the width; with width 480, page 2 starts at x 960.
			child.layout(i * width, 0, i * width + child.getMeasuredWidth(), child.getMeasuredHeight());
		}
		// After a relayout, for example a size change, this re-pins the scroll to the current
		// page, but only when no snap is running, so a snap is not cut short.
		if (scroller.isFinished())
		{
			scrollTo(currentPage * width, 0);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		for (OnScrollListener listener : listeners)
		{
			listener.onScroll(l);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			// A touch that lands while a snap is still moving is taken at once, so the finger
			// catches the pages where they are.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			// The drag is claimed only when horizontal travel passes the slop and exceeds vertical
			// travel, so vertical gestures stay with the children.
			if (dx > touchSlop && dx > Math.abs(ev.getY() - downY))
			{
				dragging = true;
				lastX = ev.getX();
			}
			break;
		default:
			dragging = false;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		if (velocityTracker == null)
		{
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			animation.removeCallbacks(snap);
			downX = lastX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getX() - downX) > touchSlop)
			{
				dragging = true;
			}
			if (dragging)
			{
				int max = Math.max(0, (getChildCount() - 1) * getPageWidth());
				// Clamps between the first and last page starts. With 3 pages of 480 the max is
				// 960, and a finger moving 30 px left adds 30 to the scroll.
				int x = Math.max(0, Math.min(max, getScrollX() + (int) (lastX - ev.getX())));
				scrollTo(x, 0);
			}
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getXVelocity();
			int width = getPageWidth();
			// Rounds to the nearest page: scroll 700 and width 480 give (700 + 240) / 480 = 1. A
			// width of 0 keeps the current page.
			int page = width == 0 ? currentPage : (getScrollX() + width / 2) / width;
			// Positive velocity means the finger moved right, toward the previous page. A fling
			// counts one page from currentPage, not from the rounded page.
			if (velocity > SNAP_VELOCITY && currentPage > 0)
			{
				page = currentPage - 1;
			}
			else if (velocity < -SNAP_VELOCITY && currentPage < getChildCount() - 1)
			{
				page = currentPage + 1;
			}
			snapToPage(page);
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			break;
		}
		return true;
	}

	/** Slides to the page, then settles there. */
	private void snapToPage(int page)
	{
		currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
		int dx = currentPage * getPageWidth() - getScrollX();
		// The duration in ms equals the distance in px, with a minimum of 100; a 480 px slide
		// takes 480 ms.
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.max(100, Math.abs(dx)));
		// Removing the callback before posting keeps only one chain of snap frames running.
		animation.removeCallbacks(snap);
		animation.post(snap);
	}

	private final Runnable snap = new Runnable()
	{
		public void run()
		{
			if (scroller.computeScrollOffset())
			{
				scrollTo(scroller.getCurrX(), 0);
				animation.postDelayed(this, 16);
			}
			else
			{
				// Ends on the exact page offset whatever the last frame was, and only then reports
				// the settled page.
				scrollTo(currentPage * getPageWidth(), 0);
				pageSettled();
			}
		}
	};
}
