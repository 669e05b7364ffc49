/*
 * ScrollView whose touch interception can be switched off globally so that gestures go to a text
 * widget instead. The static flags are shared by every instance.
 */
package com.lanvibex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.evletix.einsu.util.Manager;

/**
 * 定制的ScrollView
 */
public class CScrollView extends ScrollView {

	public static boolean isScroll = true;

	public static boolean isFocusable = true;

	public CScrollView(Context context) {
		super(context);
		this.setVerticalScrollBarEnabled(false);
		this.setHorizontalScrollBarEnabled(false);
	}

	public CScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setFocusable(boolean focusable) {
		super.setFocusable(focusable);
	}

	@Override
	public void fling(int velocityY) {
		super.fling(velocityY);
	}

	/**
	 * With isScroll false, interception is decided by the gesture detector of the CTextView stored
	 * in the session under "TextView", or failing that the CEditText under "EditText". With
	 * neither present, normal scrolling applies. A true result means this view takes the touch.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isScroll) {
			return super.onInterceptTouchEvent(ev);
		} else {
			if (Manager.getSession().get("TextView") != null) {
				CTextView text = (CTextView) Manager.getSession().get(
						"TextView");
				return text.getGestureDetector().onTouchEvent(ev);
			} else if (Manager.getSession().get("EditText") != null) {
				CEditText text = (CEditText) Manager.getSession().get(
						"EditText");
				return text.getGestureDetector().onTouchEvent(ev);
			} else {
				return super.onInterceptTouchEvent(ev);
			}
		}
	}
}
