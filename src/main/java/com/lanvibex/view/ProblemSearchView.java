/*
 * Shows a search form for problem records and hands its values to ProblemListView. At creation the
 * month fields get default values and the five status labels are loaded. The date fields open a
 * date picker, and the status field opens the inner StatusBox picker, which writes the chosen
 * label back into that field. When search is tapped, check() validates the month range first. Only
 * if it passes is the shared session list "problem_list" emptied and the criteria sent in a
 * Bundle.
 */
package com.lanvibex.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.evletix.einsu.util.DateTool;
import com.evletix.einsu.util.Global;
import com.evletix.einsu.util.Manager;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.CheckUtil;
import com.lanvibex.widgets.DateBox1;
import com.lanvibex.widgets.LWindow;
import com.lanvibex.widgets.MessageBox;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProblemSearchView extends CommonActivity {
	private int type;
	private String status;
	/**
	 * The position of each label in this list sets the numeric status code sent with the search,
	 * so adding or reordering entries changes the codes.
	 */
	private ArrayList<String> statusList;
	private Button back;
	private Button search;
	private EditText categoryType;
	private EditText applicantName;
	private EditText policyNO;
	private EditText createDatestart;
	private EditText createDateto;
	private EditText categoryStatus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the form first opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		this.setView(this.getInflaterView(this, R.layout.problemsearchview));
		initView();
		// Filled after initView(), but every use happens later inside click handlers, so the list
		// is ready by then.
		statusList = new ArrayList<String>();
		statusList.add("待发放");
		statusList.add("已发放");
		statusList.add("已回复");
		statusList.add("已回销");
		statusList.add("异常回销");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fade is attached to the button just before the activity finishes.
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				back.setAnimation(alphaAnimation);
				ProblemSearchView.this.finish();
			}
		});
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				search.setAnimation(alphaAnimation);
				// check() returns an empty string when the input is valid, and otherwise the first
				// failing rule's message, which is shown instead of running the search.
				String msg = check();
				if (!CheckUtil.isEmpty(msg)) {
					MessageBox msgbox = new MessageBox(ProblemSearchView.this, 1);
					msgbox.build(msg);
				} else {
					((List) Manager.getSession().get("problem_list")).clear();
					Intent intent = new Intent(ProblemSearchView.this, ProblemListView.class);
					Bundle bundle = new Bundle();
					bundle.putString("categoryType", categoryType.getText().toString());
					bundle.putString("applicantName", applicantName.getText().toString());
					bundle.putString("policyNO", policyNO.getText().toString());
					bundle.putString("createDatestart", createDatestart.getText().toString());
					bundle.putString("createDateto", createDateto.getText().toString());
					// Sends the status as its 1-based position in statusList, for example "已发放"
					// becomes "2". Text not found in the list gives indexOf -1, so it is sent as
					// "0". An empty field leaves the key out of the bundle.
					if (!CheckUtil.isEmpty(categoryStatus.getText().toString())) {
						bundle.putString("categoryStatus",
								(statusList.indexOf(categoryStatus.getText().toString()) + 1) + "");
					}
					intent.putExtra("problem_search", bundle);
					// If a ProblemListView is already in the back stack, the activities above it
					// are cleared rather than a second copy being stacked.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
		});
		createDatestart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DateBox1(ProblemSearchView.this, createDatestart).show();
			}
		});
		createDateto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DateBox1(ProblemSearchView.this, createDateto).show();
			}
		});
		categoryStatus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new StatusBox(ProblemSearchView.this, categoryStatus).show();
			}
		});
	}

	/**
	 * Binds the form widgets and seeds the two month fields as "year-MM" strings.
	 */
	private void initView() {
		back = (Button) findViewById(R.id.problemsearchview_back);
		search = (Button) findViewById(R.id.problemsearchview_search);
		categoryType = (EditText) findViewById(R.id.problemseachview_categoryType);
		applicantName = (EditText) findViewById(R.id.problemsearchview_name);
		policyNO = (EditText) findViewById(R.id.problemsearchview_policyNO);
		// Makes the policy number field use a phone-style keypad.
		policyNO.setInputType(InputType.TYPE_CLASS_PHONE);
		createDatestart = (EditText) findViewById(R.id.problemsearchview_createDatestart);
		createDateto = (EditText) findViewById(R.id.problemsearchview_createDateto);
		categoryStatus = (EditText) findViewById(R.id.problemsearchview_categoryStatus);

		int year = Integer.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		// Calendar.MONTH is zero-based, so this is the calendar month minus one.
		int month = Integer.valueOf(Calendar.getInstance().get(Calendar.MONTH));
		int day = Integer.valueOf(Calendar.getInstance().get(Calendar.DATE));
		// Keeps the first seven characters of today's formatted date, the year-month part, as the
		// end month.
		createDateto.setText(DateTool.DateToStringYMD(Calendar.getInstance().getTime()).substring(0, 7));
		// With the zero-based month, month - 1 points two calendar months back. In May (4) it
		// yields "Y-03", and a one-digit value is zero-padded. In January (0) or February (1) it
		// wraps to the previous year, giving 11 or 12, which need no padding.
		if (month - 1 > 0) {
			if ((month - 1 + "").length() == 1) {
				createDatestart.setText(year + "-0" + (month - 1));
			} else {
				createDatestart.setText(year + "-" + (month - 1));
			}
		} else {
			createDatestart.setText((year - 1) + "-" + ((month + 12) - 1));
		}
	}

	/**
	 * Each month string gets "-01" appended, so whole months are compared by their first day. The
	 * rules run in order: start against today, end against today, then start against end.
	 */
	public String check() {
		String msg = "";
		if (!CheckUtil.isEmpty(createDatestart.getText().toString())) {
			int timeSpan = DateTool.compareTwoDate(DateTool.DateToStringYMD(Calendar.getInstance().getTime()),
					createDatestart.getText().toString() + "-01");
			// A result of -1 for (today, start) is treated as an error.
			if (timeSpan == -1) {
				msg = "生成起始日期不能大于系统当前日期";
				return msg;
			}
		}
		if (!CheckUtil.isEmpty(createDateto.getText().toString())) {
			int timeSpan = DateTool.compareTwoDate(DateTool.DateToStringYMD(Calendar.getInstance().getTime()),
					createDateto.getText().toString() + "-01");
			if (timeSpan == -1) {
				msg = "生成截止日期不能大于系统当前日期";
				return msg;
			}
		}
		if (!CheckUtil.isEmpty(createDatestart.getText().toString())
				&& !CheckUtil.isEmpty(createDateto.getText().toString())) {
			int timeSpan = DateTool.compareTwoDate(createDatestart.getText().toString() + "-01",
					createDateto.getText().toString() + "-01");
			// Here the start month comes first in the comparison, so a result of 1 is the rejected
			// case. Both fields must be non-empty for this check to run.
			if (timeSpan == 1) {
				msg = "生成起始日期不能大于截止日期";
				return msg;
			}
		}
		return msg;
	}

	/**
	 * A pop-up list holding one button per statusList entry. It reads the outer activity's
	 * statusList, which is why it is an inner class.
	 */
	class StatusBox extends LWindow {
		private EditText editText;

		public StatusBox(Context context, EditText edit) {
			super(context);
			editText = edit;
			setCanceledOnTouchOutside(true);
			getWindow().setWindowAnimations(R.style.tanqiu); // 添加窗口弹出动画
			// Slightly wider than the screen, with a scaled height of 200. It is placed at the
			// left edge and a scaled 174 from the top.
			this.setSize(Global.widthPixels + 5, PanelMgr.getReal(200));
			this.getWindow().getAttributes().x = 0;
			this.getWindow().getAttributes().y = PanelMgr.getReal(174);
			this.getWindow().setBackgroundDrawableResource(R.drawable.window_bg);
			RelativeLayout main = new RelativeLayout(context);
			ScrollView sl = new ScrollView(context);
			RelativeLayout rl = new RelativeLayout(context);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, PanelMgr.getReal(200));
			lp.setMargins(0, PanelMgr.getReal(13), 0, 0);
			main.addView(sl, lp);
			sl.addView(rl);
			this.setContentView(main);
			for (int i = 0; i < statusList.size(); i++) {
				ViewGroup findView = (ViewGroup) LayoutInflater.from(ProblemSearchView.this)
						.inflate(R.layout.status_item, null);
				final Button status = (Button) findView.findViewById(R.id.status_item);
				status.setText(statusList.get(i));
				status.setBackgroundResource(R.drawable.searchline);
				RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(Global.widthPixels - 30, PanelMgr.getReal(34));
				// Rows are stacked by a top margin of i times the scaled 40, so row 3 sits three
				// steps down. Rows beyond the scaled 200 height are reached by scrolling.
				lp1.setMargins(PanelMgr.getReal(6), PanelMgr.getReal(40) * i, 0, 0);
				rl.addView(findView, lp1);
				status.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
						alphaAnimation.setDuration(500);
						status.setAnimation(alphaAnimation);
						// Copies the tapped label into the target field, then closes the pop-up.
						editText.setText(status.getText().toString());
						cancel();
					}
				});
			}
		}
	}
}
