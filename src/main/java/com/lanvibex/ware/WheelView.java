/*
 * Draws up to seven rows of adapter text around a highlighted middle row and turns them under
 * touch. Touch events go to a GestureDetector. A drag calls doScroll directly. A fling starts the
 * Scroller, and the turn runnable, reposted every 16 ms on the main-thread Handler, feeds the
 * scroller's moves to doScroll. doScroll keeps a pixel offset and moves currentItem one step for
 * each whole itemHeight; when motion stops, justify animates the leftover offset away and turn
 * then ends the scroll.
 */
package com.lanvibex.ware;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * Wheel picker: the adapter's items stacked vertically, the current one in the middle. Dragging
 * or flinging turns the wheel, which then settles on the nearest item. Each change of the current
 * item goes to the changing listeners; the start and end of a turn go to the scrolling listeners.
 */
public class WheelView extends View
{
	/**
	 * Five rows fit in the measured height; onDraw draws one extra row beyond each end, so rows
	 * that come in during a turn are already there.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem;
	private String label;
	private boolean cyclic;

	private final TextPaint itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private final TextPaint valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private int itemHeight;

	/** How far the wheel is turned away from the current item, in pixels (down is positive). */
	private int scrollingOffset;
	private boolean scrolling;
	/**
	 * The scroller's last Y, so each step passes only the change since the previous step to
	 * doScroll; it is reset to 0 whenever a new scroll starts at 0.
	 */
	private int lastScrollY;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final Handler animation = new Handler(Looper.getMainLooper());

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, context.getResources().getDisplayMetrics());
		itemPaint.setTextSize(size);
		itemPaint.setColor(Color.GRAY);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setTextSize(size);
		valuePaint.setColor(Color.BLACK);
		valuePaint.setFakeBoldText(true);
		linePaint.setColor(Color.LTGRAY);
		// The row height is twice the 20sp text size; for example, 30 px text gives 60 px rows.
		itemHeight = (int) (size * 2);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onDown(MotionEvent e)
			{
				if (scrolling)
				{
					// Touching during a fling or a settle stops the wheel where it is; scrolling
					// stays true, so the release still settles the wheel and no second start is
					// announced.
					scroller.forceFinished(true);
					animation.removeCallbacks(turn);
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
			{
				startScrolling();
				// distanceY is the previous finger Y minus the current one, so its negation is the
				// downward move, which doScroll treats as positive.
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
			{
				startScrolling();
				lastScrollY = 0;
				// Starts at 0 with only a vertical velocity and with bounds far beyond any list,
				// so the fling ends by friction, not at a limit.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
				animation.post(turn);
				return true;
			}
		});
	}

	/** One animation step: turns the wheel by the scroller's move, then settles it. */
	private final Runnable turn = new Runnable()
	{
		public void run()
		{
			if (scroller.computeScrollOffset())
			{
				int y = scroller.getCurrY();
				doScroll(y - lastScrollY);
				lastScrollY = y;
				// Repeats until the scroller finishes; justify then settles any leftover offset,
				// and a later pass with offset 0 ends the scroll.
				animation.postDelayed(this, 16);
			}
			else if (scrollingOffset != 0)
			{
				justify();
			}
			else
			{
				finishScrolling();
			}
		}
	};

	public WheelAdapter getAdapter()
	{
		return adapter;
	}

	/** A shorter adapter keeps the current item within its range. */
	public void setAdapter(WheelAdapter adapter)
	{
		this.adapter = adapter;
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (currentItem >= count)
		{
			currentItem = Math.max(0, count - 1);
		}
		scrollingOffset = 0;
		// The measured width depends on the adapter's longest item, so layout has to run again.
		requestLayout();
		invalidate();
	}

	public void setLabel(String label)
	{
		this.label = label;
		invalidate();
	}

	public void setCyclic(boolean cyclic)
	{
		this.cyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem()
	{
		return currentItem;
	}

	/** Out-of-range indexes wrap round on a cyclic wheel and are ignored on another. */
	public void setCurrentItem(int index)
	{
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0)
		{
			return;
		}
		if (index < 0 || index >= count)
		{
			if (!cyclic)
			{
				return;
			}
			// The double modulo keeps the result non-negative: with 10 items, -3 gives 7 and 12
			// gives 2.
			index = ((index % count) + count) % count;
		}
		if (index != currentItem)
		{
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener l : changingListeners)
			{
				l.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	/** The adapter's text at index (wrapped round on a cyclic wheel), or null past either end. */
	public String getTextItem(int index)
	{
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0)
		{
			return null;
		}
		if (cyclic)
		{
			index = ((index % count) + count) % count;
		}
		return index < 0 || index >= count ? null : adapter.getItem(index);
	}

	public void addChangingListener(OnWheelChangedListener listener)
	{
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener)
	{
		scrollingListeners.add(listener);
	}

	private void startScrolling()
	{
		if (!scrolling)
		{
			scrolling = true;
			for (OnWheelScrollListener l : scrollingListeners)
			{
				l.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling()
	{
		if (scrolling)
		{
			scrolling = false;
			for (OnWheelScrollListener l : scrollingListeners)
			{
				l.onScrollingFinished(this);
			}
		}
	}

	/** Turns the wheel by delta pixels: every whole item height moves the current item by one. */
	private void doScroll(int delta)
	{
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0)
		{
			return;
		}
		scrollingOffset += delta;
		// Division truncates toward zero, so the leftover keeps the sign of the turn: itemHeight
		// 60, currentItem 5 and offset 130 give items 2, pos 3 and a leftover of 10.
		int items = scrollingOffset / itemHeight;
		int pos = currentItem - items;
		if (!cyclic)
		{
			if (pos < 0)
			{
				// At the top, the move is cut to the rows that exist: currentItem 1 with offset
				// 200 and itemHeight 60 gives pos 0 and a leftover of 140.
				items = currentItem;
				pos = 0;
			}
			else if (pos >= count)
			{
				// At the bottom, items is negative, so subtracting it below shrinks a negative
				// offset in the same way.
				items = currentItem - count + 1;
				pos = count - 1;
			}
		}
		scrollingOffset -= items * itemHeight;
		if (!cyclic && (pos == 0 && scrollingOffset > 0 || pos == count - 1 && scrollingOffset < 0))
		{
			// Past an end of a plain wheel, the pull is limited to half a row, so the 140 above
			// becomes 30.
			scrollingOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scrollingOffset));
		}
		setCurrentItem(pos);
		invalidate();
	}

	/** Settles the wheel on the nearest item (back on the current one at the end of a plain wheel). */
	private void justify()
	{
		int count = adapter.getItemsCount();
		int distance = -scrollingOffset;
		boolean atEnd = !cyclic && (currentItem == 0 && scrollingOffset > 0 || currentItem == count - 1 && scrollingOffset < 0);
		if (!atEnd && scrollingOffset > itemHeight / 2)
		{
			// More than half a row down finishes the turn instead: with itemHeight 60 and offset
			// 40, distance is 20, so the offset reaches 60 and doScroll moves to the previous item
			// with offset 0.
			distance = itemHeight - scrollingOffset;
		}
		else if (!atEnd && scrollingOffset < -itemHeight / 2)
		{
			distance = -itemHeight - scrollingOffset;
		}
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, distance, 200);
		animation.post(turn);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (adapter == null || !isEnabled())
		{
			return true;
		}
		// A release that ends a fling is handled by the detector and left to turn; any other
		// release settles here.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP)
		{
			if (scrollingOffset != 0)
			{
				justify();
			}
			else
			{
				finishScrolling();
			}
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int chars = adapter == null ? 2 : Math.max(2, adapter.getMaximumLength());
		int width = (int) (itemPaint.measureText("0") * (chars + 2) + (label == null ? 0 : valuePaint.measureText(label)));
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (adapter == null)
		{
			return;
		}
		int centerX = getWidth() / 2;
		int centerY = getHeight() / 2;
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
		// ascent is negative, so this puts the middle of the text on centerY, shifted by the
		// current turn offset.
		float baseline = centerY - (itemPaint.ascent() + itemPaint.descent()) / 2 + scrollingOffset;
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++)
		{
			String text = getTextItem(currentItem + i);
			if (text != null)
			{
				TextPaint paint = i == 0 ? valuePaint : itemPaint;
				// Set every time because the label below switches valuePaint to left alignment.
				paint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(text, centerX, baseline + i * itemHeight, paint);
			}
		}
		if (label != null && label.length() > 0)
		{
			valuePaint.setTextAlign(Paint.Align.LEFT);
			// The label starts 4 px to the right of half the longest item's width from the centre,
			// so it sits beside the middle value.
			canvas.drawText(label, centerX + itemPaint.measureText("0") * adapter.getMaximumLength() / 2 + 4,
					centerY - (itemPaint.ascent() + itemPaint.descent()) / 2, valuePaint);
		}
	}
}
