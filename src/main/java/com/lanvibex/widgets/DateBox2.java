/*
 * A dialog of three cyclic wheels picks a year, month and day, and on confirm writes the date into
 * the given EditText as year-month-day, with month and day padded to two digits. The wheels start
 * at today's date. Whenever the year or month wheel moves, the day wheel gets a new adapter sized
 * to that month, 28 to 31 days, by the Gregorian leap-year rule. Confirm, cancel and clear each
 * close the dialog first, and only confirm and clear change the text field.
 */
package com.lanvibex.widgets;

import android.content.Context;
import android.util.Log;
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

public class DateBox2 extends LWindow {

	private WheelView year;
	private WheelView month;
	private WheelView day;
	private Button confirm;
	private Button cancel;
	private Button clear;
	/**
	 * Neither flag is read anywhere in this class; only the scroll listener at the end of the
	 * constructor writes them.
	 */
	private boolean timeChanged = false;
	private boolean timeScrolled = false;
	private EditText editText;

	/**
	 * All three values are taken once, when the dialog is built, so a dialog kept open past
	 * midnight still starts from the day it was created.
	 */
	private int currentYear = Integer
			.valueOf(Calendar.getInstance().get(Calendar.YEAR));
	// 1月的int值是0
	private int currentMonth = Integer
			.valueOf(Calendar.getInstance().get(Calendar.MONTH));
	/**
	 * Day of month is 1-based, unlike the month, so its wheel index is this value minus one.
	 */
	private int currentday = Integer.valueOf(Calendar.getInstance().get(
			Calendar.DAY_OF_MONTH));

	public DateBox2(Context context,final EditText editText2) {
		super(context);
		this.editText = editText2;
		getWindow().setWindowAnimations(R.style.tanqiu);
		getWindow().setBackgroundDrawable(
				context.getResources().getDrawable(R.drawable.window_bg));
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.time1);
		setSize(Global.widthPixels + 5, PanelMgr.getReal(267));

		getWindow().getAttributes().x = 0;
		getWindow().getAttributes().y = PanelMgr.getReal(174);

		cancel = (Button) findViewById(R.id.time_cancel);
		confirm = (Button) findViewById(R.id.time_confirm);
		clear = (Button) findViewById(R.id.time_clear);

		cancel.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		// The handler reads the year, month and day fields, which are assigned further down this
		// constructor; it only runs on a click, after they are set.
		confirm.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancel();
				
				// Month "3" becomes "03" and day "9" becomes "09", giving for example
				// "2024-03-09".
				String d = month.getTextItem(month.getCurrentItem());
				if(d.length()==1){
					d = "0"+d;
				}
				String dd = day.getTextItem(day.getCurrentItem());
				Log.v("d", dd+"");
				if(dd.length()==1){
					dd = "0"+dd;
				}
				editText2.setText(year.getTextItem(year.getCurrentItem())+"-"+d+"-"+dd);
			}
		});
		
		clear.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancel();
				editText2.setText("");
			}
		});

		year = (WheelView) findViewById(R.id.hour);
		year.setAdapter(new NumbericWheelAdapter(1900, 2050));
		year.setLabel("年");
		year.setCyclic(true);
		// The wheel index is an offset from 1900, so a current year of 2024 selects item 124.
		year.setCurrentItem(currentYear - 1900);

		month = (WheelView) findViewById(R.id.minute);
		month.setAdapter(new NumbericWheelAdapter(1, 12));
		month.setLabel("月");
		month.setCyclic(true);
		// Calendar.MONTH is 0-based and the adapter starts at 1, so March (2) selects item 2,
		// whose text is "3".
		month.setCurrentItem(currentMonth);

		day = (WheelView) findViewById(R.id.day);
		// The initial day count comes from today's month, for example 30 in April, and stays until
		// the year or month wheel first changes.
		day.setAdapter(new NumbericWheelAdapter(1, Calendar.getInstance()
				.getActualMaximum(Calendar.DAY_OF_MONTH)));
		day.setLabel("日");
		day.setCyclic(true);
		day.setCurrentItem(currentday - 1);

		// 月份监听
		OnWheelChangedListener monthListener = new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The current items of both wheels are read instead of newValue, so the one
				// listener gives the right day count whether the year or the month moved.
				int m = month.getCurrentItem();
				int y = year.getCurrentItem();
				String year_s = year.getAdapter().getItem(y);
				String month_s = month.getAdapter().getItem(m);
				// 2000 is divisible by 400 and so is a leap year, with February 29; 1900 is
				// divisible by 4 and by 100 but not by 400, so February gets 28.
				if ((Integer.valueOf(year_s) % 4 == 0 && Integer.valueOf(year_s)
						% 100 != 0)
						|| Integer.valueOf(year_s) % 400 == 0) {
					if (month_s.equals("2")) {
						System.out.print("\n" + year_s + "年是闰年");
						day.setAdapter(new NumbericWheelAdapter(1, 29));
					} else if (month_s.equals("1") || month_s.equals("3")
							|| month_s.equals("5") || month_s.equals("7")
							|| month_s.equals("8") || month_s.equals("10")
							|| month_s.equals("12")) {
						day.setAdapter(new NumbericWheelAdapter(1, 31));
					} else {
						day.setAdapter(new NumbericWheelAdapter(1, 30));
					}
				} else {
					if (month_s.equals("2")) {
						System.out.print("\n" + year_s + "年是平年");
						day.setAdapter(new NumbericWheelAdapter(1, 28));
					} else if (month_s.equals("1") || month_s.equals("3")
							|| month_s.equals("5") || month_s.equals("7")
							|| month_s.equals("8") || month_s.equals("10")
							|| month_s.equals("12")) {
						day.setAdapter(new NumbericWheelAdapter(1, 31));
					} else {
						day.setAdapter(new NumbericWheelAdapter(1, 30));
					}
				}
			}
		};
		// Registering on both wheels recomputes the day range when either the year or the month
		// changes.
		month.addChangingListener(monthListener);
		year.addChangingListener(monthListener);

		// 天数监听
		day.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int m = month.getCurrentItem();
				int d = day.getCurrentItem();
				String month_s = month.getAdapter().getItem(m);
				String day_s = day.getAdapter().getItem(d);
				Log.i("PDA", "国家：" + d + "||城市：" + day_s);
			}
		});

		OnWheelChangedListener wheelListener_country = new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, final int oldValue,
					final int newValue) {
			}
		};

		year.addChangingListener(wheelListener_country);
		month.addChangingListener(wheelListener_country);

		// time scrolled listener
		OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
			// timeScrolled stays true from the start to the end of a scroll on any of the three
			// wheels, since all three share this listener.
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
		day.addScrollingListener(scrollListener);

	}

}
