package com.lanvibex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A TextView that scrolls its own text inside a CScrollView. While a finger is on it the scroll view
 * hands its touches to getGestureDetector(), which answers true (the scroll view takes the
 * gesture over) only once the text can scroll no further in the finger's direction.
 */
public class CTextView extends TextView
{
	private final GestureDetector gestureDetector = edgeDetector(this);

	public CTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** The detector described above, for this class and CEditText. */
	static GestureDetector edgeDetector(final TextView text)
	{
		return new GestureDetector(text.getContext(), new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
			{
				return Math.abs(distanceY) > Math.abs(distanceX) && !text.canScrollVertically(distanceY > 0 ? 1 : -1);
			}
		});
	}

	public GestureDetector getGestureDetector()
	{
		return gestureDetector;
	}
}
