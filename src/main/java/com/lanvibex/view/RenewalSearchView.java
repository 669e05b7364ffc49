/*
 * Presents a renewal search form with policy number, applicant name and a due-date range in
 * year-month form, prefilled with a default range. Pressing finish runs check() and shows the
 * first validation message in a MessageBox. When every check passes, it empties the session's
 * "renewalList" and passes the four field values in a Bundle to RenewalListView. Tapping either
 * date field opens a DateBox1 bound to that field, and back simply closes the screen.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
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
import java.util.Map;

public class RenewalSearchView extends CommonActivity {
	
	private Button back, finish;
	private EditText policyCode, appName, dueDateYearFrom, dueDateYearTo ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//屏蔽软键盘的自动弹出
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		setView(getInflaterView(this, R.layout.renewalsearchview));	
		// initView must run before the listeners below are attached, because it assigns the fields
		// their callbacks dereference.
		this.initView();
		
		//设置监听器
		back.setOnClickListener(new OnClickListener(){
			/**
			 * @see Button --> 退回上级页面
			 */
			public void onClick(View v) {
				//添加退出动画
				AlphaAnimation a = new AlphaAnimation(0.5f, 1.5f);
		        a.setDuration(500);
		        back.setAnimation(a);
				RenewalSearchView.this.finish();
			}
		});
		
		finish.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				//添加退出动画
				AlphaAnimation a = new AlphaAnimation(0.5f, 1.5f);
		        a.setDuration(500);
		        finish.setAnimation(a);
				
				//获取表格中填入的保单号等字段
				//判断是否为空和合理性校验
				String message = check();
				// A null or empty result from check() means every rule passed.
				if (!CheckUtil.isEmpty(message)){
					MessageBox msg = new MessageBox(RenewalSearchView.this, 1);
					msg.build(message);
				}else{
					//将在该session中存储在"renewalList"中的变量污染抹掉
					@SuppressWarnings("unchecked")
					List<Map<String, String>> welcomeList = (List<Map<String, String>>) Manager.getSession().get("renewalList");
					// The list is cleared in place, so the very object kept under "renewalList" in
					// the session is empty before RenewalListView opens.
					welcomeList.clear();
					//跳转到后台RenewalListView
					Intent intent = new Intent(RenewalSearchView.this, RenewalListView.class);
					
					//将输入的上述信息返回到下一界面
					Bundle bundler = new Bundle();
					bundler.putString("policyCode", policyCode.getText().toString());
					bundler.putString("appName", appName.getText().toString());
					bundler.putString("dueDateYearFrom", dueDateYearFrom.getText().toString());
					bundler.putString("dueDateYearTo", dueDateYearTo.getText().toString());
					// The four values travel as one nested Bundle under the extra key
					// "renewal_search"; blank fields arrive as empty strings.
					intent.putExtra("renewal_search", bundler);
					// With CLEAR_TOP, an existing RenewalListView in the task is reused and the
					// activities above it are removed instead of a second copy being stacked.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
					startActivity(intent);
				}
			}
		});
		
		dueDateYearFrom.setOnClickListener(new OnClickListener() {
		  	
		  	public void onClick(View arg0) {
		  		// A fresh DateBox1 is built on every tap and handed the field it is bound to.
		  		DateBox1 fbtn = new DateBox1(RenewalSearchView.this, dueDateYearFrom);
		  		fbtn.show();
		  	}
	  	});
		
		dueDateYearTo.setOnClickListener(new OnClickListener() {
		  	
		  	public void onClick(View arg0) {
		  		DateBox1 fbtn = new DateBox1(RenewalSearchView.this,dueDateYearTo);
		  		fbtn.show();
		  	}
	  	});
	} 
	
	private void initView() {
		back = (Button) findViewById(R.id.renewalsearchview_back);
		finish = (Button) findViewById(R.id.renewalsearchview_finish);	
		policyCode = (EditText) findViewById(R.id.renewalsearchview_policyNO);
		// The phone input type gives a numeric keypad for the policy number.
		policyCode.setInputType(InputType.TYPE_CLASS_PHONE);
		appName = (EditText) findViewById(R.id.renewalsearchview_applicantname);
		dueDateYearFrom = (EditText) findViewById(R.id.renewalsearchview_dueDateYearFrom);
		dueDateYearTo = (EditText) findViewById(R.id.renewalsearchview_dueDateYearTo);

		// Calendar.MONTH is zero-based, so currentMonth - 1 read as a one-based month lands two
		// months back: in March MONTH is 2, which gives "YYYY-01".
		Integer currentYear = Integer.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		Integer currentMonth = Integer.valueOf(Calendar.getInstance().get(Calendar.MONTH));
		Integer currentDay = Integer.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
		//默认显示当前年月
		dueDateYearTo.setText(DateTool.DateToStringYMD(Calendar.getInstance().getTime()).substring(0,7));
		//默认显示由0起算的月份减一得到的年月（即两个月前）
		if(currentMonth.intValue() - 1 > 0){
			// Single-digit months get a "-0" prefix, e.g. 5 becomes "-05", so the text keeps the
			// YYYY-MM shape that check() extends with "-01".
			if((new StringBuilder(String.valueOf(currentMonth.intValue() - 1)).toString()).length()==1){
				dueDateYearFrom.setText(new StringBuilder(String.valueOf(currentYear))
						.append("-0").append(currentMonth.intValue() - 1).toString());
			}else{
				// Only 10 reaches this branch, from December where MONTH is 11.
				dueDateYearFrom.setText(new StringBuilder(String.valueOf(currentYear)).
						append("-").append(currentMonth.intValue() - 1).toString());
			}
		}else {
			// MONTH 0 or 1 (January or February) wraps into the previous year as 11 or 12. For
			// example, January 2024 yields "2023-11". Both values have two digits, so no padding
			// is needed.
			dueDateYearFrom.setText(new StringBuilder(String.valueOf(currentYear - 1)).
					append("-").append(currentMonth.intValue() - 1 + 12).toString());
		}
	}
	
	 /**
     * @see 录入信息合理性校验
     */
	public String check() {
		// Stays null when no rule fails; the branches are exclusive, so only the first failing
		// rule's message is returned.
		String msg = null;
		//合理性校验，只返回第一个不通过的提示
		if(!CheckUtil.isEmpty(dueDateYearFrom.getText().toString())
				//大于系统当前时间
				&& DateTool.compareTwoDate(DateTool.DateToStringYMD(Calendar.getInstance().getTime()), 
						dueDateYearFrom.getText().toString()+"-01") == -1){
			// The field text is completed to a full date by appending "-01", e.g. "2024-05"
			// becomes "2024-05-01"; a blank field skips this rule.
			msg = "应缴起始日期不能大于系统当前日期";
		}else if(!CheckUtil.isEmpty(dueDateYearTo.getText().toString())
				//大于系统当前时间
				&& DateTool.compareTwoDate(DateTool.DateToStringYMD(Calendar.getInstance().getTime()), 
						dueDateYearTo.getText().toString()+"-01") == -1){
			msg = "应缴截止日期不能大于系统当前日期";
		}else if(!CheckUtil.isEmpty(dueDateYearFrom.getText().toString()) 
				&& !CheckUtil.isEmpty(dueDateYearTo.getText().toString())
				//若起始日期大于截止日期
				&& DateTool.compareTwoDate(dueDateYearFrom.getText().toString()+"-01", dueDateYearTo.getText().toString()+"-01") == 1){
			msg = "应缴起始日期不能大于截止日期";
		}
		
		return msg;
	}
	
}
