/*
 * A button that shows one drawable at rest and another while pressed, switching them from both its
 * touch listener and setPressed. It can also place itself inside a RelativeLayout by margins.
 */
package com.lanvibex.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class LButton extends Button {

	private int upId;
	private int downId;

	public LButton(Context context, int _downId, int _upId) {
		super(context);
		this.downId = _downId;
		this.upId = _upId;
		setBackgroundDrawable(getResources().getDrawable(_upId));
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					setBackgroundDrawable(getResources().getDrawable(downId));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					setBackgroundDrawable(getResources().getDrawable(upId));
				}
				// Returning false leaves the event to normal Button handling, so clicks still
				// reach the OnClickListener.
				return false;
			}
		});
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		if (pressed) {
			setBackgroundDrawable(getResources().getDrawable(downId));
		} else {
			setBackgroundDrawable(getResources().getDrawable(upId));
		}
	}

	/**
	 * The position is set only through left and top margins on RelativeLayout params, so the
	 * button must sit in a RelativeLayout parent.
	 */
	public void setParams(int left, int top, int width, int height) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
		lp.setMargins(left, top, 0, 0);
		this.setLayoutParams(lp);
	}
}
