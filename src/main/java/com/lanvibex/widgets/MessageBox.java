/*
 * A modal message dialog built on LWindow, with a title, a text area and buttons placed at fixed
 * scaled offsets. The two-argument constructor builds through init into the inherited layer and
 * chooses buttons by type. The one-argument constructor builds through init1, which replaces the
 * content view and always adds both buttons. Outside touches do not dismiss it and LWindow
 * swallows the back key, so it closes only through close or a button listener. Callers set
 * listeners, then call build to fill in the text and show it.
 */
package com.lanvibex.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvibex.R;
import com.lanvibex.ware.PanelMgr;

public class MessageBox extends LWindow {

	private RelativeLayout rl;

	private TextView textView, titleView;

	private Context context;

	private View view;

	/**
	 * Type 1 gives a single OK button that closes the box; type 2 gives OK and Cancel, where only
	 * Cancel closes. The field stays 0 with the one-argument constructor.
	 */
	private int type;
	public final static int MessageBox_OK = 1;
	public final static int MessageBox_OK_CANEL = 2;
	
	private LButton ok;
	private LButton canel;
	
	private View.OnClickListener okAction;
	private View.OnClickListener canelAction;

	public MessageBox(Context context, int type) {
		super(context);
		this.context = context;
		this.type = type;
		getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.notice_back));
		setCanceledOnTouchOutside(false);
		setSize(PanelMgr.getReal(280), PanelMgr.getReal(160));
		init();
		// Only this constructor sets the zoom animation.
		setZoomInOut();
	}
	
	public MessageBox(Context _context){
		super(_context);
		this.context = _context;
		getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.notice_back));
		setCanceledOnTouchOutside(false);
		setSize(PanelMgr.getReal(280), PanelMgr.getReal(160));
		init1();
	}
	

	public void init(){
		rl = new RelativeLayout(context);
		view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.messagebox_text1, null);
		titleView = (TextView) view.findViewById(R.id.messagebox_title);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(PanelMgr.getReal(200), PanelMgr.getReal(40));
		lp.setMargins(PanelMgr.getReal(34), 0, 0, 0);
		rl.addView(view, lp);

		ViewGroup viewb = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.messagebox_text, null);
		textView = (TextView) viewb.findViewById(R.id.messagebox_text);
		lp = new RelativeLayout.LayoutParams(PanelMgr.getReal(334), PanelMgr.getReal(80));
		lp.setMargins(PanelMgr.getReal(14), PanelMgr.getReal(40), 0, 0);
		rl.addView(viewb, lp);
		getLayer().addView(rl, new RelativeLayout.LayoutParams(PanelMgr.getReal(267), PanelMgr.getReal(200)));
		
		// Any type other than 1 or 2 adds no buttons and leaves ok and canel null. setOkListener
		// and setCanelListener would then fail.
		if(type == 1){
			ok = new LButton(context, R.drawable.ok_down, R.drawable.ok_up);
			ok.setParams(PanelMgr.getReal(90), PanelMgr.getReal(115), PanelMgr.getReal(94), PanelMgr.getReal(34));
			ok.setOnClickListener(new CloseAction());
			rl.addView(ok);
		}else if(type == 2){
			ok = new LButton(context, R.drawable.ok_down, R.drawable.ok_up);
			ok.setParams(PanelMgr.getReal(27), PanelMgr.getReal(134), PanelMgr.getReal(94),PanelMgr.getReal(34));
			// In type 2 the OK button has no listener until setOkListener is called.
			rl.addView(ok);
			canel = new LButton(context, R.drawable.canel_down, R.drawable.canel_up);
			canel.setParams(PanelMgr.getReal(127), PanelMgr.getReal(134),PanelMgr.getReal(94), PanelMgr.getReal(34));
			rl.addView(canel);
			canel.setOnClickListener(new CloseAction());
		}
	}
	
	public void init1(){
		rl = new RelativeLayout(context);
		view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.messagebox_text1, null);
		titleView = (TextView) view.findViewById(R.id.messagebox_title);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(PanelMgr.getReal(200), PanelMgr.getReal(40));
		lp.setMargins(PanelMgr.getReal(34), 0, 0, 0);
		rl.addView(view, lp);

		ViewGroup viewb = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.messagebox_text, null);
		textView = (TextView) viewb.findViewById(R.id.messagebox_text);
		lp = new RelativeLayout.LayoutParams(PanelMgr.getReal(334), PanelMgr.getReal(80));
		lp.setMargins(PanelMgr.getReal(7), PanelMgr.getReal(40), 0, 0);
		rl.addView(viewb, lp);
		// setContentView replaces the inherited layer as the dialog content, so getLayer no longer
		// returns what is shown.
		setContentView(rl, new RelativeLayout.LayoutParams(PanelMgr.getReal(267), PanelMgr.getReal(200)));
		
		// Cancel sits on the left and OK on the right here, the reverse of the type 2 layout in
		// init.
		canel = new LButton(context, R.drawable.canel_down, R.drawable.canel_up);
		canel.setParams(PanelMgr.getReal(27), PanelMgr.getReal(115), PanelMgr.getReal(94),PanelMgr.getReal(34));
		rl.addView(canel);
		
		ok = new LButton(context, R.drawable.ok_down, R.drawable.ok_up);
		ok.setParams(PanelMgr.getReal(147), PanelMgr.getReal(115), PanelMgr.getReal(94),PanelMgr.getReal(34));
		rl.addView(ok);
		
		canel.setOnClickListener(new CloseAction());
	}

	/**
	 * The title stays as inflated, or as set by an earlier two-argument build.
	 */
	public void build(String text) {
		textView.setText(text);
		show();
	}
	
	public void build(String title, String text) {
		titleView.setText(title);
		textView.setText(text);
		show();
	}

	public void close() {
		dismiss();
	}

	/**
	 * This replaces any earlier OK listener, including the closing one set for type 1. The new
	 * listener has to call close itself if the box should shut.
	 */
	public void setOkListener(View.OnClickListener l) {
		this.okAction = l;
		ok.setOnClickListener(l);
	}

	public void setCanelListener(View.OnClickListener l) {
		this.canelAction = l;
		canel.setOnClickListener(l);
	}

	/**
	 * Dismisses the box. It is attached to the buttons that close without caller logic.
	 */
	class CloseAction implements View.OnClickListener {
		public void onClick(View view) {
			close();
		}
	}

}
