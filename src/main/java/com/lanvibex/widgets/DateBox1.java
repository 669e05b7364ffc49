/*
 * Builds a popup with year and month wheels that fills an EditText with "year-MM" or empties it.
 * The constructor sets up the window, wires the three buttons and then creates the wheels. The
 * buttons read year and month only when clicked, so the wheels are assigned by then even though
 * they are created after the listeners. Each button calls close() before acting.
 */
package com.lanvibex.widgets;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evletix.einsu.util.Global;
import com.lanvibex.R;
import com.lanvibex.ware.NumbericWheelAdapter;
import com.lanvibex.ware.OnWheelChangedListener;
import com.lanvibex.ware.OnWheelScrollListener;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.ware.WheelView;

import java.util.Calendar;

public class DateBox1 extends LWindow {

	private Button cancel;
	private Button confirm;
	private Button clear;
	private EditText editText;

	private WheelView year;
	private WheelView month;

	private boolean timeChanged = false;
	private boolean timeScrolled = false;

	/**
	 * Both values are read at construction. Calendar.MONTH is zero-based, which matches the month
	 * wheel's index: as with the year wheel's currentYear - 1900 offset, index 0 holds the
	 * adapter's first value, 1.
	 */
	private int currentYear = Integer.valueOf(Calendar.getInstance().get(Calendar.YEAR));
	private int currentMonth = Integer.valueOf(Calendar.getInstance().get(Calendar.MONTH));

	public DateBox1(Context context, EditText editText) {
		super(context);
		this.editText = editText;
		getWindow().setWindowAnimations(R.style.tanqiu);
		getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.window_bg));
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.time);
		setSize(Global.widthPixels + 5, PanelMgr.getReal(267));
		getWindow().getAttributes().x = 0;
		getWindow().getAttributes().y = PanelMgr.getReal(174);

		cancel = (Button) findViewById(R.id.time_cancel);
		confirm = (Button) findViewById(R.id.time_confirm);
		clear = (Button) findViewById(R.id.time_clear);

		cancel.setOnClickListener(new View.OnClickListener() {
			// 取消
			@Override
			public void onClick(View v) {
				close();
			}
		});

		confirm.setOnClickListener(new View.OnClickListener() {
			// 确定
			@Override
			public void onClick(View v) {
				close();
				// A one-character month is padded, so "3" becomes "03"; the wheel values can still
				// be read after close().
				String m = month.getTextItem(month.getCurrentItem());
				if (m.length() == 1) {
					m = "0" + m;
				}
				DateBox1.this.editText.setText(year.getTextItem(year.getCurrentItem()) + "-" + m);
			}
		});

		clear.setOnClickListener(new View.OnClickListener() {
			// 清空
			@Override
			public void onClick(View v) {
				close();
				DateBox1.this.editText.setText("");
			}
		});

		year = (WheelView) findViewById(R.id.hour);
		year.setAdapter(new NumbericWheelAdapter(1900, 2050));
		year.setLabel("年");
		year.setCyclic(true);
		// The index is the offset from 1900, so year 1900+k selects item k.
		year.setCurrentItem(currentYear - 1900);

		month = (WheelView) findViewById(R.id.minute);
		month.setAdapter(new NumbericWheelAdapter(1, 12));
		month.setLabel("月");
		month.setCyclic(true);
		month.setCurrentItem(currentMonth);

		OnWheelChangedListener wheelChangedListener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		};

		year.addChangingListener(wheelChangedListener);
		month.addChangingListener(wheelChangedListener);

		OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
				timeScrolled = true;
			}

			public void onScrollingFinished(WheelView wheel) {
				timeScrolled = false;
				timeChanged = true;
				timeChanged = false;
			}
		};

		year.addScrollingListener(scrollListener);
		month.addScrollingListener(scrollListener);
	}

	/**
	 * The window animation is switched before cancel() so the exit uses top2bottom rather than the
	 * style set in the constructor.
	 */
	public void close() {
		getWindow().setWindowAnimations(R.style.top2bottom);
		cancel();
	}
}
