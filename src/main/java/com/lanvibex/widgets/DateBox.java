/*
 * Opens a date picker for an EditText and writes the chosen year and month back as "yyyy-MM-01".
 * The constructor seeds mYear, mMonth and mDay with today, and show() builds a fresh dialog from
 * them each time. mDateSetListener updates them on a pick, so a later show() reopens at the last
 * picked date. mMonth is zero-based as in Calendar, which is why titles and text add 1.
 */
package com.lanvibex.widgets;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;
import java.util.Date;

public class DateBox {

	private int mYear;
	private int mMonth;
	private int mDay;

	private EditText showDate = null;

	DatePickerDialog datePickerDialog;
	Date date;

	public DateBox(EditText edit, Date date) {
		this.showDate = edit;
		this.date = date;
		/* Get day */
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

	}

	public DateBox(EditText edit) {
		this(edit, null);
	}

	public void show() {
		this.datePickerDialog = new DatePickerDialog(showDate.getContext(), mDateSetListener, mYear, mMonth, mDay);
		this.datePickerDialog.setTitle(mYear + "年" + (mMonth+1) + "月");
		this.datePickerDialog.setButton2("清空",new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				showDate.setText("");
			}
			
		});
		
		this.datePickerDialog.setButton3("取消",new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				datePickerDialog.dismiss();
			}
			
		});
		
		
		this.datePickerDialog.show();

		// The search runs after show(), once the dialog has built its views, and the third child
		// of the picker's first child is hidden only if it exists.
		DatePicker dp = findDatePicker((ViewGroup) datePickerDialog.getWindow().getDecorView());
		if (dp != null) {
			View container = dp.getChildAt(0);
			if (container instanceof ViewGroup && ((ViewGroup) container).getChildCount() > 2) {
				((ViewGroup) container).getChildAt(2).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * A depth-first search returns the first DatePicker found, or null for a null group or when
	 * none exists.
	 */
	private DatePicker findDatePicker(ViewGroup group) {
		if (group != null) {
			for (int i = 0, j = group.getChildCount(); i < j; i++) {
				View child = group.getChildAt(i);
				if (child instanceof DatePicker) {
					return (DatePicker) child;
				} else if (child instanceof ViewGroup) {
					DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null)
						return result;
				}
			}
		}
		return null;
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			System.out.println("[TNT]DATE:" + year + "," + monthOfYear + "," + dayOfMonth);
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;

			// Writes the picked month into showDate.
			updateDateDisplay();
			date = null;
			datePickerDialog.setTitle(mYear + "年" + (mMonth+1) + "月");
		}
	};

	/**
	 * The month is padded to two digits, so index 2 gives "-03-" and index 10 gives "-11-"; the
	 * day is always "01".
	 */
	private void updateDateDisplay() {
		showDate.setText(new StringBuilder().append(mYear).append("-")
				.append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1)).append("-").append("01"));
		System.out.println("[TNT]DATE:" + showDate.getText());
	}
}
