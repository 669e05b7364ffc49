/*
 * Builds one list row for a Policy. The constructor inflates the aspolicyholderitem layout, adds
 * it as this view's only child, then fills each field from the policy in initView. The type passed
 * in decides which party the row names. The policy number is drawn blue and underlined, and
 * getPolicyNoView hands that view to the caller after construction.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.einsu.util.DateTool;
import com.n22.tplife.service_center.domain.Policy;
import com.lanvibex.R;
import com.lanvibex.widgets.ToolUtil;

/**
 * 保单所有人与保单被保人
 */

public class AsPolicyHolderOrInsuredItem extends RelativeLayout {

	private TextView policyNo;			//保单号
	private TextView isService;			//是否孤儿单
	private TextView nameText;			//姓名
	private TextView name;
	private TextView policyId;			//投保单号
	private TextView fee;				//缴费金额
	private TextView date;			//日期
	private TextView status;			//保单状态
	private Context context;
	/**
	 * Only 0 is tested, so any other value, not just 1, takes the insured branch and shows the
	 * holder's name.
	 */
	private int type=0;							//0代表保单持有人  1代表被保险人
	private Policy policy;

	
	public AsPolicyHolderOrInsuredItem(Context context,Policy policy,int type) {
		super(context);
		this.type=type;
		this.context=context;
		this.policy=policy;
		// Inflated with no parent, so the layout root's own layout_ attributes are not applied;
		// addView then gives it default parameters.
		ViewGroup view=(ViewGroup) LayoutInflater.from(context).inflate(R.layout.aspolicyholderitem, null);
		addView(view);
		// Must run after addView, because findViewById on this view only searches children that
		// are already attached.
		initView();
		initListener();
	}

	private void initListener() {		
	}

	/**
	 * Covers the single-argument Html.fromHtml call used to underline the policy number.
	 */
	@SuppressWarnings("deprecation")
	private void initView() {
		policyNo=(TextView) findViewById(R.id.aspolicyholderitem_policyNo);
		nameText=(TextView) findViewById(R.id.aspolicyholderitem_nameText);
		name=(TextView) findViewById(R.id.aspolicyholderitem_name);
		policyId=(TextView) findViewById(R.id.aspolicyholderitem_policyId);
		fee=(TextView) findViewById(R.id.aspolicyholderitem_amount);
		date=(TextView) findViewById(R.id.aspolicyholderitem_date);
		status=(TextView) findViewById(R.id.aspolicyholderitem_status);
		isService=(TextView) findViewById(R.id.aspolicyholderitem_service);

		// Each row names the other party: the insured where the customer is holder (type 0), the
		// holder where the customer is insured.
		if(type==0)
		{
			nameText.setText("被保人");
			name.setText(policy.getInsuredName());					
		}
		else
		{
			nameText.setText("投保人");
			name.setText(policy.getCustomerName());					
		}
		policyNo.setTextColor(Color.BLUE);
		// Wrapping the code in u tags makes fromHtml return underlined text; the code is inserted
		// as is, so it is parsed as HTML too.
		policyNo.setText(Html.fromHtml("<u>"+policy.getPolicyCode()+"</u>"));
		policyId.setText(policy.getApplyCode());
		// Concatenating with "" turns whatever ToolUtil.convert returns into a String before it is
		// shown.
		fee.setText(""+ToolUtil.convert(policy.getPeriodPrem()));
		date.setText(DateTool.DateToStringYMD(policy.getAcceptDate()));
		status.setText(policy.getPolicyState());
		isService.setText(policy.getIsOrphanPolicy());



		
	}
	public TextView getPolicyNoView() {
		return policyNo;
	}
}
