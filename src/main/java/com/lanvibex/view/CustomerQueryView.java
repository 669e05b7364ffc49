/*
 * Collects customer search criteria: name, mobile number and a birth-date range picked through
 * DateBox1 dialogs. The finish button runs check first. On failure it shows a type-1 message box
 * with the returned text. Otherwise it empties the session's customer list and opens CustomerView
 * with the criteria packed in a Bundle under "CUS_Search". The back button closes the screen.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;

import com.evletix.einsu.util.DateTool;
import com.evletix.einsu.util.Manager;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.widgets.CheckUtil;
import com.lanvibex.widgets.DateBox1;
import com.lanvibex.widgets.MessageBox;

import java.util.Calendar;
import java.util.List;

/**
 * 客户查询页面
 */
public class CustomerQueryView extends CommonActivity {

	private EditText name;
	private EditText mobile;
	private EditText startBirth;
	private EditText endBirth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setView(getInflaterView(this, R.layout.customerquery));

		name = (EditText) findViewById(R.id.customerquery_custname);
		mobile = (EditText) findViewById(R.id.customerquery_teleedit);
		// Phone input type brings up a numeric phone keypad for this field.
		mobile.setInputType(InputType.TYPE_CLASS_PHONE);
		startBirth = (EditText) findViewById(R.id.customerquery_fromdate);
		endBirth = (EditText) findViewById(R.id.customerquery_todate);

		final Button back = (Button) findViewById(R.id.customerquery_back);
		final Button finish = (Button) findViewById(R.id.customerquery_finish);

		Calendar calendar = Calendar.getInstance();

		int y = Integer.valueOf(calendar.get(Calendar.YEAR)).intValue();
		int m = Integer.valueOf(calendar.get(Calendar.MONTH)).intValue();
		int d = Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH)).intValue();

		finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				final AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				finish.setAnimation(alphaAnimation);

				String result = check();
				if (!CheckUtil.isEmpty(result)) {

					MessageBox box = new MessageBox(CustomerQueryView.this, 1);
					box.build(result);
				} else {
					
					// Before launching, the list stored in the session under CUSTOMER_cusList is
					// emptied. This assumes that key already holds a List.
					Intent intent = new Intent(CustomerQueryView.this, CustomerView.class);
					((List) Manager.getSession().get("CUSTOMER_cusList")).clear();

					Bundle b = new Bundle();
					b.putString("NAME", name.getText().toString());
					b.putString("MOBILE", mobile.getText().toString());
					b.putString("startBirthday", startBirth.getText().toString());
					b.putString("endBirthday", endBirth.getText().toString());

					intent.putExtra("CUS_Search", b);
					// With CLEAR_TOP, if CustomerView is already on the task stack, the activities
					// above it are finished instead of stacking a second copy.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					CustomerQueryView.this.startActivity(intent);
				}
			}

		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				final AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				back.setAnimation(alphaAnimation);
				finish();
			}
		});
		startBirth.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping either date field opens a DateBox1 bound to that field.
				new DateBox1(CustomerQueryView.this, startBirth).show();
			}

		});

		endBirth.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new DateBox1(CustomerQueryView.this, endBirth).show();
			}

		});
	}

	/**
	 * Returns null when the input is valid, otherwise the message for the first failed rule. The
	 * rules are: start date not after today, end date not after today, start not after end. Empty
	 * fields skip their rules. "-01" is appended to each field before comparing, so the field text
	 * serves as everything but the day. compareTwoDate returning -1 means the first argument is
	 * earlier, so today earlier than the start date fails the first rule.
	 */
	public String check() {
		String result = null;
		if (!CheckUtil.isEmpty(startBirth.getText().toString())
				&& DateTool.compareTwoDate(DateTool.DateToStringYMD(Calendar.getInstance().getTime()),
						startBirth.getText().toString() + "-01") == -1) {
			result = "出生起始日期不能大于系统当前日期";
		} else if (!CheckUtil.isEmpty(endBirth.getText().toString())
				&& DateTool.compareTwoDate(DateTool.DateToStringYMD(Calendar.getInstance().getTime()),
						endBirth.getText().toString() + "-01") == -1) {
			result = "出生截止日期不能大于系统当前日期";
		} else if (!CheckUtil.isEmpty(startBirth.getText().toString())
				&& !CheckUtil.isEmpty(endBirth.getText().toString())
				&& DateTool.compareTwoDate(startBirth.getText().toString() + "-01",
						endBirth.getText().toString() + "-01") == 1) {
			// Reached only when both fields are filled and compareTwoDate returns 1, meaning the
			// start is later than the end.
			result = "出生起始日期不能大于截止日期";
		}
		return result;
	}
}
