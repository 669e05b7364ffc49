/*
 * Search form for insurance applications that validates the application number, applicant name and
 * an application date range, then opens InsuranceListView with the filled-in values. The date
 * fields open DateBox2 pickers when clicked. check() returns an empty string when the input is
 * valid; otherwise it returns the first failing message, which is shown in a MessageBox. Only
 * non-empty fields go into the "Insurance_search" bundle, and the number is first left-padded with
 * zeros to 15 characters.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;

import com.evletix.einsu.util.DateTool;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.widgets.CheckUtil;
import com.lanvibex.widgets.DateBox2;
import com.lanvibex.widgets.MessageBox;

import java.util.Calendar;

public class InsuranceSearchView extends CommonActivity {
	private Button backBtn, completeBtn;
	private EditText dateStart, dateEnd;
	private EditText insuranceNoText;
	private EditText applicantNameText;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the form opens.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		/** 读取布局文件 **/
		setView(getInflaterView(this, R.layout.insurancequery));

		/** 初始化页面 **/
		initView();

		/** 注册监听 **/
		initListener();
	}

	/**
	 * 初始化页面.
	 */
	private void initView() {
		backBtn = (Button) findViewById(R.id.insurancequery_back);
		completeBtn = (Button) findViewById(R.id.insurancequery_finish);
		dateStart = (EditText) findViewById(R.id.insurancequery_fromdate);
		dateEnd = (EditText) findViewById(R.id.insurancequery_todate);

		insuranceNoText = (EditText) findViewById(R.id.insuranceNoText);
		applicantNameText = (EditText) findViewById(R.id.applicantNameText);
		// 3 is InputType.TYPE_CLASS_PHONE, which brings up a numeric phone-style keypad for the
		// number field.
		insuranceNoText.setInputType(3);

	}

	/**
	 * 注册监听.
	 */
	private void initListener() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				backBtn.setAnimation(alphaAnimation);
				finish();
			}
		});
		completeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				completeBtn.setAnimation(alphaAnimation);
				String result = check();
				if (!CheckUtil.isEmpty(result)) {
					MessageBox box = new MessageBox(InsuranceSearchView.this, 1);
					box.build(result);
				} else {
					Intent intent = new Intent(InsuranceSearchView.this,
							InsuranceListView.class);

					// Empty fields are left out. The list screen's getString then returns null for
					// them, and a null filter is not sent.
					Bundle bundler = new Bundle();
					if (!CheckUtil.isEmpty(insuranceNoText.getText()
							.toString()))
						bundler.putString("insuranceNoText", concatZero(insuranceNoText.getText()
								.toString()));
					if (!CheckUtil.isEmpty(applicantNameText.getText()
							.toString()))
						bundler.putString("applicantNameText",
								applicantNameText.getText().toString());
					if (!CheckUtil.isEmpty(dateStart.getText().toString()))
						bundler.putString("dateStart", dateStart.getText()
								.toString());
					if (!CheckUtil.isEmpty(dateEnd.getText().toString()))
						bundler.putString("dateEnd", dateEnd.getText()
								.toString());
					intent.putExtra("Insurance_search", bundler);
					
					// Under the default launch mode, CLEAR_TOP finishes an existing list screen
					// and recreates it, so onCreate reads the new bundle with page reset to 1.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					InsuranceSearchView.this.startActivity(intent);
				}
			}
		});
		dateStart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Each date field gets its own DateBox2 bound to that EditText.
				DateBox2 datebox = new DateBox2(InsuranceSearchView.this,
						dateStart);
				datebox.show();
			}
		});
		dateEnd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				DateBox2 datebox = new DateBox2(InsuranceSearchView.this,
						dateEnd);
				datebox.show();
			}
		});
	}

	/**
	 * The checks run in order and only the first failure is reported. The number must pass
	 * CheckUtil.isNumber, and the two dates must be given together or not at all. Neither date may
	 * come after today, the start may not follow the end, and the span may not exceed tenDays.
	 */
	private String check() {
		String result = "";
		if (!CheckUtil.isNumber(insuranceNoText.getText().toString())) {
			result = "投保号码必须为数字";
		} else if (CheckUtil.isEmpty(dateStart.getText().toString())
				&& !CheckUtil.isEmpty(dateEnd.getText().toString())) {
			result = "请选择投保起始日期";
		} else if (!CheckUtil.isEmpty(dateStart.getText().toString())
				&& CheckUtil.isEmpty(dateEnd.getText().toString())) {
			result = "请选择投保截止日期";
		} else if (!CheckUtil.isEmpty(dateStart.getText().toString())
				&& DateTool.compareTwoDate(
						DateTool.DateToStringYMD(Calendar.getInstance()
								.getTime()), dateStart.getText().toString()) == -1) {
			result = "投保日期不得晚于当前日期且时间范围不得超过10天 ";
		} else if (!CheckUtil.isEmpty(dateEnd.getText().toString())
				&& DateTool.compareTwoDate(
						DateTool.DateToStringYMD(Calendar.getInstance()
								.getTime()), dateEnd.getText().toString()) == -1) {
			result = "投保日期不得晚于当前日期且时间范围不得超过10天 ";
		} else if (!CheckUtil.isEmpty(dateStart.getText().toString())
				&& !CheckUtil.isEmpty(dateEnd.getText().toString())) {
			// A result of 1 from compareTwoDate(start, end) is rejected with the start-after-end
			// message. By the same convention, the -1 tests above mark a date later than today.
			if (DateTool.compareTwoDate(dateStart.getText().toString(),
					dateEnd.getText().toString()) == 1) {
				result = "投保起始日期不能大于截止日期";
			} else {
				// The interval is DateTool.getDiff(end, start); any value above tenDays fails with
				// the range message.
				long tenDays = 777600L;
				long timeInterval = DateTool.getDiff(DateTool
						.StringToDate(dateEnd.getText().toString()), DateTool
						.StringToDate(dateStart.getText().toString()));
				if (timeInterval > tenDays) {
					result = "投保日期不得晚于当前日期且时间范围不得超过10天 ";
				}
			}

		}
		// An empty string means every check passed.
		return result;
	}

	/*
	 * 补十五位的0
	 * */
	public String concatZero(String policyNO) {
		int length = policyNO.length();
		String newPolicyNO = "";
		for (int i = 0; i < (15 - length); i++) {
			newPolicyNO += "0";
		}
		newPolicyNO += policyNO;
		System.out.println("concatZero----->" + newPolicyNO);
		return newPolicyNO;
	}
}
