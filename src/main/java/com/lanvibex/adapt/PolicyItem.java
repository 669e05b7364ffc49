/*
 * Builds one policy row. It inflates a layout, finds its widgets inside baoLayout, adds that
 * layout to this view and fills it from a Policy. The orphan marker, the gender icon and the text
 * colours are chosen from the policy's fields. The customer container is exposed through getCus
 * and setCus.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.einsu.util.DateTool;
import com.n22.tplife.service_center.domain.Policy;
import com.lanvibex.R;
import com.lanvibex.widgets.ToolUtil;

public class PolicyItem extends LinearLayout {
	
	public ImageView orderImage;
	public ImageView icon;
	public TextView moneytext,agetext,nametext,numbertext,simpletext,datatext;
	private Policy policy;
	private Context getContext;
	private LinearLayout cus;

	public PolicyItem(Context context,Policy policy ) {
		super(context);
		this.getContext = context;
		this.policy = policy;
		LayoutInflater m = LayoutInflater.from(context);
		ViewGroup vg = (ViewGroup) m.inflate(R.layout.policyadapt, null);
		RelativeLayout layout = (RelativeLayout)vg.findViewById(R.id.baoLayout);
		LayoutParams lp = new LayoutParams(-1, 150);
		lp.setMargins(0, 20, 0, 0);
		orderImage = (ImageView)layout
				.findViewById(R.id.policyadapt_orderImage);
		icon = (ImageView)layout
				.findViewById(R.id.img_gender);
		moneytext = (TextView) layout.findViewById(R.id.txt_fee);
		agetext = (TextView) layout.findViewById(R.id.txt_customerage);
		nametext = (TextView) layout.findViewById(R.id.txt_customername);
		numbertext = (TextView) layout.findViewById(R.id.txt_applycode);
		simpletext = (TextView) layout.findViewById(R.id.txt_policycode);
		datatext = (TextView) layout.findViewById(R.id.txt_policydate);
		cus = (LinearLayout) layout.findViewById(R.id.policyadapt_cus);
		addView(layout);
		// The orphan marker is only ever made visible here; otherwise it keeps whatever visibility
		// the layout gives it.
		if ("是".equals(policy.getIsOrphanPolicy())) {//是否为孤儿单
			orderImage.setVisibility(View.VISIBLE);
		}
		if("M".equals(policy.getCusGenderName())){//性别是否为男
			//设置图片为男
			icon.setImageResource(sex[0]);
		}else {
			//设置图片为女
			icon.setImageResource(sex[1]);
		}
		nametext.setText(policy.getCustomerName());
		agetext.setText(policy.getAge()+"岁");
		numbertext.setText("投保单号："+policy.getApplyCode());
		simpletext.setText("保单号码："+policy.getPolicyCode());
		datatext.setText("承保日期："+DateTool.DateToStringYMD(policy.getAcceptDate()));
		moneytext.setText("￥"+ToolUtil.convert(policy.getPeriodPrem()));
		// Any non-null state other than the literal "有效" turns the texts grey and sets the amount
		// to black. A null state leaves the layout colours unchanged.
		if(policy.getPolicyState() != null&&
				!policy.getPolicyState().equals("有效")){
			nametext.setTextColor(Color.GRAY);
			agetext.setTextColor(Color.GRAY);
			numbertext.setTextColor(Color.GRAY);
			simpletext.setTextColor(Color.GRAY);
			datatext.setTextColor(Color.GRAY);
			moneytext.setTextColor(Color.BLACK);
		}
		
	}
	
	/**
	 * Field initialisers run before the constructor body, so this array is already filled when the
	 * constructor reads sex[0] or sex[1], even though it is declared below the constructor.
	 */
	int[] sex = { R.drawable.nan,
			R.drawable.nv };

	public LinearLayout getCus() {
		return cus;
	}

	/**
	 * Only replaces the stored reference. The view hierarchy is not touched, so the container that
	 * was found during construction stays in the layout.
	 */
	public void setCus(LinearLayout cus) {
		this.cus = cus;
	}
     
}
