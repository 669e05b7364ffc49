/*
 * Presents a policy search form and, when the search button passes validation, opens
 * PolicyListView with the criteria in a Bundle stored under the extra "policy_search". initView
 * must run first: it binds every widget the listeners use and pre-fills both acceptance date
 * fields with year-month text. check() compares those year-month values as the first day of each
 * month and returns an empty string when they pass, or one error message, which the search handler
 * shows in a MessageBox instead of navigating. Each date field opens a DateBox1 built for the
 * field that was tapped.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.evletix.einsu.util.DateTool;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.widgets.CheckUtil;
import com.lanvibex.widgets.DateBox1;
import com.lanvibex.widgets.MessageBox;

import java.util.Calendar;

/**
 * 保单查询
 */
public class PolicySearchView extends CommonActivity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the screen opens, even though the form starts with
		// an EditText.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.setView(getInflaterView(this, R.layout.policysearch));
		initView();
		
		//退出
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				back.setAnimation(alphaAnimation);
				finish();
			}
		});
		
		//搜索
		search.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				search.setAnimation(alphaAnimation);
				String temp = check();
				// A non-empty message means a check failed, so the dialog is shown and no search
				// is started.
				if (!CheckUtil.isEmpty(temp)) {
					MessageBox box = new MessageBox(PolicySearchView.this, 1);
					box.build(temp);
				}
				//跳转到下一个界面
				else {
					Intent intent = new Intent(PolicySearchView.this,PolicyListView.class);
					Bundle bundler = new Bundle();
					// Each criterion is added only when its text is non-empty, so a blank field
					// leaves its key out of the bundle instead of storing an empty string.
					if (!CheckUtil.isEmpty(holderName.getText().toString())) {
						bundler.putString("holderName",holderName.getText().toString());
					}
					if (!CheckUtil.isEmpty(policyCode.getText().toString())) {
						System.out.println("PolicyCode--->"+policyCode.getText().toString());
						bundler.putString("policyCode",policyCode.getText().toString());
					}
					if (!CheckUtil.isEmpty(applyCode.getText().toString())) {
						System.out.println("applyCode---->"+applyCode.getText().toString());
						bundler.putString("applyCode",applyCode.getText().toString());
					}
					if (!CheckUtil.isEmpty(acceptBeginDate.getText().toString())) {
						bundler.putString("acceptBeginDate",acceptBeginDate.getText().toString());
					}
					if (!CheckUtil.isEmpty(acceptEndDate.getText().toString())) {
						bundler.putString("acceptEndDate",acceptEndDate.getText().toString());
					}
					if (!CheckUtil.isEmpty(minPeriodPrem.getText().toString())) {
						bundler.putString("minPeriodPrem",minPeriodPrem.getText().toString());
					}
					if (!CheckUtil.isEmpty(maxPeriodPrem.getText().toString())) {
						bundler.putString("maxPeriodPrem",maxPeriodPrem.getText().toString());
					}
					// The orphan-policy flag is sent as 是 (yes) or 否 (no); with neither radio
					// button checked the key is left out.
					if (isOrphanPolicy1.isChecked()) {
						bundler.putString("isOrphanPolicy","是");
					}
					else if (isOrphanPolicy2.isChecked()) {
						bundler.putString("isOrphanPolicy","否");
					}
					intent.putExtra("policy_search", bundler);
					// FLAG_ACTIVITY_CLEAR_TOP reuses a PolicyListView already in the task and
					// clears the activities above it, instead of stacking another copy.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
		});
		
		//起始时间
		acceptBeginDate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DateBox1 box = new DateBox1(PolicySearchView.this,acceptBeginDate);
				box.show();
			}
		});
		
		//结束时间
		acceptEndDate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DateBox1 box = new DateBox1(PolicySearchView.this,acceptEndDate);
				box.show();
			}
		});
	}
	
	/**
	 * Bound by initView and null until it runs, which is why onCreate calls it before attaching
	 * any listener.
	 */
	private Button back;							//返回按钮
	private Button search;							//查询按钮
	private EditText holderName;					//投保人姓名
	private EditText policyCode;					//保单号码
	private EditText applyCode;						//投保单号
	private EditText acceptBeginDate;				//承保起始时间
	private EditText acceptEndDate;					//承保结束时间
	private EditText minPeriodPrem;					//期交保费下线
	private EditText maxPeriodPrem;					//期交保费上限
	private RadioButton isOrphanPolicy1; 			//是否孤儿单(是)
	private RadioButton isOrphanPolicy2; 			//是否孤儿单(否)
	
	//构造界面
	private void initView(){
		back = (Button)this.findViewById(R.id.policysearch_back);
		search = (Button)this.findViewById(R.id.policysearch_search);
		holderName = (EditText)this.findViewById(R.id.policysearch_applicantName);
		policyCode = (EditText)this.findViewById(R.id.policysearch_policyNO);
		applyCode = (EditText)this.findViewById(R.id.policysearch_policyID);
		// The phone input type gives the two code fields a numeric keypad.
		policyCode.setInputType(EditorInfo.TYPE_CLASS_PHONE);
		applyCode.setInputType(EditorInfo.TYPE_CLASS_PHONE);
		acceptBeginDate = (EditText)this.findViewById(R.id.policysearch_startdate);
		acceptEndDate = (EditText)this.findViewById(R.id.policysearch_enddate);
		minPeriodPrem = (EditText)this.findViewById(R.id.policysearch_amount1);
		maxPeriodPrem = (EditText)this.findViewById(R.id.policysearch_amount2);
		isOrphanPolicy1 = (RadioButton)this.findViewById(R.id.policysearch_yes);
		isOrphanPolicy2 = (RadioButton)this.findViewById(R.id.policysearch_no);
		
		Integer year = Integer.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		Integer month = Integer.valueOf(Calendar.getInstance().get(Calendar.MONTH));
        Integer day = Integer.valueOf(Calendar.getInstance().get(Calendar.DATE));
        
        // Calendar.MONTH is zero-based: in June month is 5, so month-1 is 4 and the start text is
        // year-04. For month 0 the text becomes the previous year with 11, and for month 1 the
        // previous year with 12.
        if(month-1>0){
        	// Single-digit values get a leading zero, so 4 becomes -04 while 10 stays -10.
        	if(String.valueOf(month-1).length()==1){
    			acceptBeginDate.setText(year+"-0"+(month-1));
    			
    		}else{
    			acceptBeginDate.setText(year+"-"+(month-1));
    		}
        }else{
        	acceptBeginDate.setText((year-1)+"-"+(month+12-1));
        }
		
		// The end field gets the first seven characters of today's formatted date, which check()
		// extends with -01 to compare as a full day.
		acceptEndDate.setText(DateTool.DateToStringYMD(Calendar.getInstance().getTime()).substring(0,7));
	}
	
	//前端校验
	private String check() {
		String result = "";
		// Rules are tried in order and only the first failure is reported; an empty date field
		// skips the rules that use it. Each month is compared as its first day, so a start in the
		// current month passes the not-after-today rule. A compareTwoDate result of -1 against
		// today is reported as the month lying after the current date.
		if(!CheckUtil.isEmpty(acceptBeginDate.getText().toString()) && DateTool.compareTwoDate(DateTool.DateToStringYMD(Calendar.getInstance().getTime()),acceptBeginDate.getText().toString()+"-01") == -1){
			result = "承保起始日期不能大于系统当前日期";
		}else if(!CheckUtil.isEmpty(acceptEndDate.getText().toString()) && DateTool.compareTwoDate(DateTool.DateToStringYMD(Calendar.getInstance().getTime()),acceptEndDate.getText().toString()+"-01") == -1){
			result = "承保截止日期不能大于系统当前日期";
		}else if(!CheckUtil.isEmpty(acceptBeginDate.getText().toString()) && !CheckUtil.isEmpty(acceptEndDate.getText().toString()) && DateTool.compareTwoDate(acceptBeginDate.getText().toString()+"-01",acceptEndDate.getText().toString()+"-01") == 1){
			result = "承保起始日期不能大于截止日期";
		}
		return result;
	}
}
