/*
 * A dialog that shows a note in the notice layout and closes when its OK button is pressed. The
 * window is sized from the number of lines in the note.
 */
package com.lanvibex.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.einsu.util.Global;
import com.lanvibex.R;

public class Notice extends Dialog {

	Context context;
	private RelativeLayout.LayoutParams lp;
	private TextView tip;
	private Button ok;
	private String note;
	private Window window;
	public Notice(Context context, String note) {
		super(context);
		this.note = note;
		this.context = context;
		this.window =getWindow();
		ViewGroup v = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.notice, null);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The content must be added before initView runs, because its findViewById calls look
		// inside this content.
		addContentView(v, lp);
		getWindow().setBackgroundDrawableResource(R.drawable.notice_back);
		setCanceledOnTouchOutside(false);
		initView();
	}

	private void initView() {
		tip = (TextView) findViewById(R.id.notice_tip);
		tip.setText(note);
		// split drops trailing empty strings, so trailing newlines do not count as lines.
		String[] str = note.split("\n");
		System.out.println("HEIGHT"+str.length*35);
		// Height is 35 per line times Global.DENSITY, then clamped, while width is always 350
		// times DENSITY. For example, 3 lines give 200, 6 lines give 210 and 12 lines give 400,
		// each times DENSITY.
		setSize(350*Global.DENSITY, str.length*(35*Global.DENSITY));
		if(str.length<=4){
			setSize(350*Global.DENSITY, 200*Global.DENSITY);
		}
		if(str.length>10){
			setSize(350*Global.DENSITY, 400*Global.DENSITY);
		}
		ok = (Button) findViewById(R.id.notice_okButton);
		ok.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
	}

	public  void setSize(float width,float height){
		// The int casts truncate fractional sizes.
		this.window.getAttributes().width = (int) width;
		this.window.getAttributes().height =(int) height;
	}

}
