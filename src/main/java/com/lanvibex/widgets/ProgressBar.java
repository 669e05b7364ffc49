/*
 * A small LWindow that shows a progress bar and a message line from the progressbar layout. It is
 * sized through PanelMgr.getReal and does not close on outside touch.
 */
package com.lanvibex.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvibex.R;
import com.lanvibex.ware.PanelMgr;

public class ProgressBar extends LWindow {
	private ViewGroup view;
	
	/**
	 * Written fully qualified because this class has the same simple name as the platform
	 * ProgressBar.
	 */
	private android.widget.ProgressBar bar;
	
	private TextView text;
	
	public ProgressBar(Context context) {
		super(context);
		getWindow().setBackgroundDrawable(loadImage(R.drawable.notice_back));
		setCanceledOnTouchOutside(false);
		view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.progressbar, null);
		getLayer().addView(view);
		init();
	}
	
	private void init() {
		setSize(PanelMgr.getReal(200), PanelMgr.getReal(100));
		bar = (android.widget.ProgressBar) view.findViewById(R.id.progressBar1);
		text = (TextView) view.findViewById(R.id.progressText);
		bar.bringToFront();
	}
	
	/**
	 * Changes only the text; showing and dismissing use the inherited Dialog methods.
	 */
	public void setMessage(String mess) {
		text.setText(mess);
	}

}
