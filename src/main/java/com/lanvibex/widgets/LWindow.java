/*
 * A dialog base whose content is a single RelativeLayout, the layer, which subclasses fill.
 * Chainable setters adjust the window's position, size, dimming and animation. A cancel calls the
 * optional ActionListener once, then clears the window, layer and listener references. After a
 * cancel, the setters and getLayer must not be used.
 */
package com.lanvibex.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lanvibex.R;

public class LWindow extends Dialog {

	private RelativeLayout layer;

	private Window window;

	private ActionListener l;

	public LWindow(Context panel) {
		super(panel, R.style.windowTheme);
		layer = new RelativeLayout(panel);
		setContentView(layer);
		this.window = getWindow();
		// The soft keyboard starts hidden, and the window pans instead of resizing when the
		// keyboard opens.
		this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// If a listener is set, it is called with a new Event before the references below
				// are cleared.
				if (l != null)
					l.perform(new Event());
				window = null;
				layer = null;
				l = null;
				System.gc();
			}
		});
	}

	public void setActionListener(ActionListener l) {
		this.l = l;
	}

	public LWindow setMargins(int toLeft, int toTop) {
		// Top-left gravity makes lp.x and lp.y offsets from that corner. The attributes object is
		// changed in place, without setAttributes.
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = toLeft;
		lp.y = toTop;
		return this;
	}

	public LWindow setScreen() {
		WindowManager.LayoutParams lp = window.getAttributes();
		// A dim amount of 0 leaves the screen behind the dialog undimmed, and setAttributes pushes
		// the change to the window.
		lp.dimAmount = 0f;
		window.setAttributes(lp);
		return this;
	}

	public LWindow setSize(int width, int height) {
		// Edits the attributes in place, like setMargins. getWidth and getHeight read the same
		// fields back.
		window.getAttributes().width = width;
		window.getAttributes().height = height;
		return this;
	}

	public int getWidth() {
		return window.getAttributes().width;
	}

	public int getHeight() {
		return window.getAttributes().height;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// The back key is consumed here, so it does not cancel the dialog and the onCancel
			// listener runs only through other cancel paths.
			case KeyEvent.KEYCODE_BACK:
				return true;
			default:
				return super.onKeyDown(keyCode, event);
		}
	}

	public Drawable loadImage(int code){
		return getContext().getResources().getDrawable(code);
	}
	
	/**
	 * Each animation setter replaces the window's animation style, so only the last one called
	 * takes effect.
	 */
	public LWindow setZoomInOut() {
		window.setWindowAnimations(R.style.zoomIn_zoomOut);
		return this;
	}
	
	public LWindow setLeftToRight() {
		window.setWindowAnimations(R.style.left2right);
		return this;
	}
	
	public LWindow setRightToLeft() {
		window.setWindowAnimations(R.style.right2left);
		return this;
	}
	
	public LWindow setTopToBottom() {
		window.setWindowAnimations(R.style.top2bottom);
		return this;
	}
	
	public LWindow setBottomToTop() {
		window.setWindowAnimations(R.style.bottom2top);
		return this;
	}
	
	public LWindow setLeftToRight_TopToBottom() {
		window.setWindowAnimations(R.style.left2right_top2bottom);
		return this;
	}
	
	public LWindow setLeftToRight_BottomToTop() {
		window.setWindowAnimations(R.style.left2right_bottom2top);
		return this;
	}
	
	public LWindow setRightToLeft_TopToBottom() {
		window.setWindowAnimations(R.style.right2left_top2bottom);
		return this;
	}
	
	public LWindow setRightToLeft_BottomToTop() {
		window.setWindowAnimations(R.style.right2left_bottom2top);
		return this;
	}
	
	public RelativeLayout getLayer() {
		return layer;
	}
	
	/**
	 * Only the stored reference changes; the dialog's content view stays as it was.
	 */
	public void setLayer(RelativeLayout layer) {
		this.layer = layer;
	}
}
