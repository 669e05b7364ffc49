package com.lanvibex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.EditText;

/**
 * An EditText that scrolls its own text inside a CScrollView, as CTextView does: its gesture
 * detector gives the gesture to the scroll view once the text can scroll no further.
 */
public class CEditText extends EditText
{
	private final GestureDetector gestureDetector = CTextView.edgeDetector(this);

	public CEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public GestureDetector getGestureDetector()
	{
		return gestureDetector;
	}
}
