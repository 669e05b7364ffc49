/*
 * Acts as a menu for one policy. Its three tiles open the customer, policy and loan-balance
 * screens, each with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance is brought forward instead
 * of a new one being stacked. The policy is read from the session under "Policy" when the views
 * are set up. Leaving through the system back key first clears several session keys.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evletix.einsu.util.Manager;
import com.n22.tplife.service_center.domain.Policy;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;

/**
 * 模块名称：选择系统详细信息 点击区域分转入各个模块
 */
public class PolicyAndCusMessageView extends CommonActivity {
	private Button back;
	private Policy policy;
	private RelativeLayout btn_custinfo1;
	private RelativeLayout btn_policyinfo1;
	private RelativeLayout btn_loanbalance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		this.setView(this.getInflaterView(this,
				R.layout.policyandcusmessageview));
		initview();
		initListener();
	}

	private void initview() {
		policy = (Policy) Manager.getSession().get("Policy");// 得到保单信息对象
		back = (Button) this.findViewById(R.id.policyandcusmessageview_back);// 返回按钮
		btn_custinfo1 = (RelativeLayout) findViewById(R.id.btn_custinfo);
		btn_policyinfo1 = (RelativeLayout) findViewById(R.id.btn_policyinfo);
		btn_loanbalance = (RelativeLayout) findViewById(R.id.btn_loanbalance);
	}

	private void initListener() {
		back.setOnClickListener(new View.OnClickListener() {// 返回

			private Intent bin;

			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				back.setAnimation(alphaAnimation);
				// finish() is called directly, so this button does not pass through onBackPressed
				// and leaves the session keys cleared there in place.
				finish();
			}
		});

		btn_custinfo1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// 客户信息模块
				Intent intent1 = new Intent(PolicyAndCusMessageView.this,
						CustomerInforView.class);
				intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent1);
			}
		});

		btn_policyinfo1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// 保单信息模块
				Intent intent3 = new Intent(PolicyAndCusMessageView.this,
						PolicyInforView.class);
				intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent3);
			}
		});
		btn_loanbalance.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// 贷款余额查询模块
				Intent intent3 = new Intent(PolicyAndCusMessageView.this,
						LoanBalanceView.class);
				intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent3);
			}
		});

	}

	@Override
	public void onBackPressed() {
		// 清空缓存
		Manager.getSession().set("ApplicantName", null);
		Manager.getSession().set("PolicyCode", null);
		Manager.getSession().set("ApplicantId", null);
		Manager.getSession().set("cusDetial_To", null);
		super.onBackPressed();
	}
}
