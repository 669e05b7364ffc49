/*
 * Shows the detail screen of one insurance policy, using the PolicyDetail stored in the session
 * under "BaseInfo". onCreate first binds the views, then attaches the listeners, then fills every
 * field. setValue depends on iniView having loaded policyDetail and looked up the TextViews. Dates
 * are formatted with DateTool.DateToStringYMD and premium amounts with ToolUtil.convert. The back
 * button closes the screen, and the detail icon shows the full payment address in a message box.
 */
package com.lanvibex.view;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletix.einsu.util.DateTool;
import com.evletix.einsu.util.Manager;
import com.n22.tplife.service_center.domain.PolicyDetail;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ToolUtil;

/**
 * 功能说明：保单关联人查询-保单列表-保单基本信息
 */
public class BaseInfoView extends CommonActivity {
	/**
	 * Root of the inflated baseinfo layout, handed to setView so that later findViewById calls can
	 * find the fields.
	 */
	private View view;
	/** 返回按钮 */
	private Button btn_back;
	/** 保单信息*/
	private TextView txt_ApplyCode;//保单号
	private TextView txt_Status;   //保单状态 
	private TextView txt_ApplyDate;//投保日期
	private TextView txt_PolicyNum;//投保单号
	private TextView txt_PayStatus;//交费状态
	private TextView txt_HoldProp; //持股比例 
	private TextView txt_IsHighPolicy;//高额保单
	private TextView txt_PayWay;   //交费方式
	private TextView txt_NextWay;  //下期交费方式
	private TextView txt_ValidateDate;//生效日期
	private TextView txt_AcceptDate;  //核保日期
	private TextView txt_EndDate;     //满期日期
	private TextView txt_PolicyYear;  //保险年期
	private TextView txt_PolicyPeriod;//缴费期限
	private TextView txt_NomalPrem;   //标准保费
	private TextView txt_WeakPrem;    //加费
	private TextView txt_JobPrem;     //职业加费
	private TextView txt_PeriodPrem;  //本期保险费
	private TextView txt_BalancePrem; //保费余额
	private TextView txt_Address;     //缴费地址
	private TextView txt_ZipCode;     //邮编
	private TextView txt_Bank;        //开户行
	private TextView txt_Account;     //账号
	private TextView txt_ServiceType; //服务经理类型
	private TextView txt_OverDue;     //保费逾期服务经理
	/**保单主要人员*/
	private TextView txt_AgentCode;   //代理人代码
	private TextView txt_AgentName;   //代理人名称
	private TextView txt_HolderName;  //投保人名称
	private TextView txt_FirstName;   //被保人名称
	private TextView txt_UpdateDate;  //服务日期
	private TextView txt_UpdateName;  //服务人名称
	/**
	 * Icon that opens the payment-address message box.
	 */
	private ImageView addDetail;
	/**
	 * Set only in iniView; setValue reads it without a null check.
	 */
	private PolicyDetail policyDetail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = getInflaterView(this,R.layout.baseinfo);
		super.setView(view);
		// Order matters: iniView loads policyDetail and the views, which iniListener and setValue
		// both use.
		iniView();
		iniListener();
		setValue();
	}
	

	/**
	 * Back fades the button and closes the screen. The detail icon opens a message box whose OK
	 * button closes it.
	 */
	private void iniListener() {

		btn_back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				btn_back.setAnimation(alphaAnimation);
				BaseInfoView.this.finish();		
			}
		});
		addDetail.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				final MessageBox exitTip = new MessageBox(
					BaseInfoView.this,1);
				exitTip.setOkListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						exitTip.close();
					}
				});
				// Reads the address from the TextView at tap time, so it shows whatever setValue
				// wrote there.
				exitTip.build("缴费地址：", txt_Address.getText().toString());
			 }
		});
	}

	private void iniView() {
		// Precondition: the session must hold a PolicyDetail under "BaseInfo" before this screen
		// starts, or the cast or setValue will fail.
		policyDetail = (PolicyDetail) Manager.getSession().get("BaseInfo");
		addDetail=(ImageView)findViewById(R.id.btn_add_detail);
		txt_ApplyCode=(TextView)findViewById(R.id.txt_applycode);
		txt_Status=(TextView)findViewById(R.id.txt_status);
		txt_ApplyDate=(TextView)findViewById(R.id.txt_applydate);
		txt_PolicyNum=(TextView)findViewById(R.id.txt_policynum);
		txt_PayStatus=(TextView)findViewById(R.id.txt_paystatus);
		txt_HoldProp=(TextView)findViewById(R.id.txt_holdprop);
		txt_IsHighPolicy=(TextView)findViewById(R.id.txt_ishighpolicy);
		txt_PayWay=(TextView)findViewById(R.id.txt_payway);
		txt_NextWay=(TextView)findViewById(R.id.txt_nextway);
		txt_ValidateDate=(TextView)findViewById(R.id.txt_validatedate);
		txt_AcceptDate=(TextView)findViewById(R.id.txt_acceptdate);
		txt_EndDate=(TextView)findViewById(R.id.txt_enddate);
		txt_PolicyYear=(TextView)findViewById(R.id.txt_policyyear);
		txt_PolicyPeriod=(TextView)findViewById(R.id.txt_policyperiod);
		txt_NomalPrem=(TextView)findViewById(R.id.txt_normalprem);
		txt_WeakPrem=(TextView)findViewById(R.id.txt_weakprem);
		txt_JobPrem=(TextView)findViewById(R.id.txt_jobprem);
		txt_PeriodPrem=(TextView)findViewById(R.id.txt_periodprem);
		txt_BalancePrem=(TextView)findViewById(R.id.txt_balanceprem);
		txt_Address=(TextView)findViewById(R.id.txt_address);
		txt_ZipCode=(TextView)findViewById(R.id.txt_zipcode);
		txt_Bank=(TextView)findViewById(R.id.txt_bank);
		txt_Account=(TextView)findViewById(R.id.txt_account);
		txt_ServiceType=(TextView)findViewById(R.id.txt_servicetype);
		txt_OverDue=(TextView)findViewById(R.id.txt_overdue);
		txt_AgentCode=(TextView)findViewById(R.id.txt_agentcode);
		txt_AgentName=(TextView)findViewById(R.id.txt_agentname);
		txt_HolderName=(TextView)findViewById(R.id.txt_holdername);
		txt_FirstName=(TextView)findViewById(R.id.txt_firstname);
		txt_UpdateDate=(TextView)findViewById(R.id.txt_updatedate);
		txt_UpdateName=(TextView)findViewById(R.id.txt_updatename);
		btn_back = (Button) findViewById(R.id.back);
	}
	/**
	 * Copies each PolicyDetail field into its TextView, one to one. It runs once, from onCreate.
	 */
	private void setValue(){
		txt_ApplyCode.setText(policyDetail.getPolicyCode());//保单号
		txt_Status.setText(policyDetail.getPolicyState());  //保单状态
		// Date fields go through DateTool.DateToStringYMD, the same as the validate, accept, end
		// and update dates below.
		txt_ApplyDate.setText(DateTool.DateToStringYMD(policyDetail.getApplyDate()));  //投保日期
		txt_PolicyNum.setText(policyDetail.getApplyCode()); //投保单号
		txt_PayStatus.setText(policyDetail.getPayState());  //交费状态
		txt_HoldProp.setText(policyDetail.getHoldProp());   //持股比例
		txt_IsHighPolicy.setText(policyDetail.getIsHighPolicy());//高额保单
		txt_PayWay.setText(policyDetail.getPayWayName());   //交费方式
		txt_NextWay.setText(policyDetail.getPayNextName()); //下期交费方式
		txt_ValidateDate.setText(DateTool.DateToStringYMD(policyDetail.getValidateDate()));//生效日期
		txt_AcceptDate.setText(DateTool.DateToStringYMD(policyDetail.getAcceptDate()));  //核保日期
		txt_EndDate.setText(DateTool.DateToStringYMD(policyDetail.getEndDate()));     //满期日期
		// Appending "" turns the value into a String, so the text overload of setText is used; an
		// int passed directly would be read as a string resource id.
		txt_PolicyYear.setText(policyDetail.getPolicyYear()+"");  //保险年期
		txt_PolicyPeriod.setText(policyDetail.getPolicyPeriod()+"");//缴费期限
		// Premium amounts are passed through ToolUtil.convert and then turned into text by
		// appending "".
		txt_NomalPrem.setText(ToolUtil.convert(policyDetail.getNormalPrem())+"");   //标准保费
		txt_WeakPrem.setText(ToolUtil.convert(policyDetail.getWeakPrem())+"");    //加费
		txt_JobPrem.setText(ToolUtil.convert(policyDetail.getJobPrem())+"");     //职业加费
		txt_PeriodPrem.setText(ToolUtil.convert(policyDetail.getPeriodPrem())+"");  //本期保险费
		txt_BalancePrem.setText(ToolUtil.convert(policyDetail.getBalancePrem())+"");//保费余额
		txt_Address.setText(policyDetail.getAddressFee());   //缴费地址
		txt_ZipCode.setText(policyDetail.getZipLink());    //邮编
		txt_Bank.setText(policyDetail.getBankName());       //开户行
		txt_Account.setText(policyDetail.getBankAccount());    //账号
		txt_ServiceType.setText(policyDetail.getServiceTypeName()); //服务经理类型
		txt_OverDue.setText(policyDetail.getOverdueManageName());    //保费逾期服务经理
		/**保单主要人员*/
		txt_AgentCode.setText(policyDetail.getAgentCode());     //代理人代码
		txt_AgentName.setText(policyDetail.getAgentName());    //代理人名称
		txt_HolderName.setText(policyDetail.getCustomerName()); //投保人名称
		txt_FirstName.setText(policyDetail.getFirstName()); //被保人名称
		// Like the other dates, the update time is formatted with DateToStringYMD before display.
		txt_UpdateDate.setText(DateTool.DateToStringYMD(policyDetail.getUpdateTime()));    //服务日期
		txt_UpdateName.setText(policyDetail.getUpdateName());      //服务人名称
	}
}
