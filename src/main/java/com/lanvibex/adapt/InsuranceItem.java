/*
 * Builds one row of the policy status list from a PolicyStatusModel. The constructor inflates the
 * layout, finds five text fields inside the insuranceLayout container, fills them from the model
 * and adds that container to this item. The fields are public, so callers can read or change them
 * after construction.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hessian.model.PolicyStatusModel;
import com.lanvibex.R;

/**
 * @功能描述：保险状态查询，可以同时查询投保单（TBD）和保单状态 列表adpter
 */
public class InsuranceItem extends LinearLayout {
	private Context getContext;
	public TextView policynumbertext;// 投保单号
	public InsuranceItem(Context context, PolicyStatusModel applicationParam) {
		super(context);
		getContext = context;
		ViewGroup item_view = (ViewGroup) LayoutInflater.from(context)
				.inflate(R.layout.insuranceadapt, null);
		RelativeLayout yl = (RelativeLayout) item_view
				.findViewById(R.id.insuranceLayout);
		LinearLayout.LayoutParams yl_1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 180);
		yl_1.setMargins(0, 20, 0, 0);
		insuredDateText = (TextView) yl.findViewById(R.id.insuredDateText);
		insuredNoText = (TextView) yl.findViewById(R.id.insuredNoText);
		theApplicantText = (TextView) yl.findViewById(R.id.theApplicantText);
		insuranceStatustext = (TextView) yl
				.findViewById(R.id.insuranceStatustext);
		chargeStateText = (TextView) yl.findViewById(R.id.chargeStateText);
		// Gives the applicant name a fixed color, passed as a packed ARGB int.
		theApplicantText.setTextColor(-16731410);
		theApplicantText.setText(applicationParam.getRealName()); //投保人姓名
		// Values are set exactly as the model returns them, with no null or format checks.
		insuredNoText.setText(applicationParam.getSendCode());
		insuranceStatustext.setText(applicationParam.getState()); //投保单状态描述//保单状态描述
		chargeStateText.setText(applicationParam.getStatusName());
		//保险日期
		insuredDateText.setText(applicationParam.getHoldDate()); 
		// Only the container found by id is added, not the whole inflated tree.
		addView(yl);
	}

	/**
	 * 保险日期
	 */
	public TextView insuredDateText;
	/**
	 * 保单号
	 */
	public TextView insuredNoText;
	/**
	 * 投保人
	 */
	public TextView theApplicantText;
	/**
	 * 保险状态
	 */
	public TextView insuranceStatustext;
	/**
	 * 缴费状态
	 */
	public TextView chargeStateText;
}
