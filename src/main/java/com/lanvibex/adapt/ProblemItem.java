/*
 * Builds one list-row view for a PolicyProblem, entirely in the constructor. The constructor
 * inflates problemadapt, looks up its text and image children, adds the inflated tree as this
 * LinearLayout's only child, and fills every view from the given object. Nothing refreshes later
 * if the PolicyProblem changes. Callers read the displayed send code back through getPolicyNum and
 * can reach the inner problemadapt_cus container through its getter.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.einsu.util.DateTool;
import com.n22.tplife.service_center.domain.PolicyProblem;
import com.lanvibex.R;

public class ProblemItem extends LinearLayout {

	private TextView txt_CustomerName;
	private TextView txt_Age;
	private TextView txt_PolicyCode;
	private TextView txt_SendCode;
	private TextView txt_InsertDate;
	private TextView txt_SendDate;
	private TextView txt_status;
	private TextView txt_type;

	private ImageView img_Gender;

	private Context getContext;

	private LinearLayout proadapter_cus;

	private ViewGroup view;
	private PolicyProblem policyProblem;

	public ProblemItem(Context context, PolicyProblem policyProblem) {
		super(context);
		this.policyProblem = policyProblem;
		this.getContext = context;
		// Inflating with a null parent drops the root's layout_* attributes from the XML, so the
		// tree gets this LinearLayout's default params when addView attaches it below.
		view = (ViewGroup) LayoutInflater.from(context)
				.inflate(R.layout.problemadapt, null);
		txt_CustomerName = (TextView) view.findViewById(R.id.txt_customername);
		txt_Age = (TextView) view.findViewById(R.id.txt_customerage);
		txt_PolicyCode = (TextView) view.findViewById(R.id.txt_policycode);
		txt_SendCode = (TextView) view.findViewById(R.id.txt_sendcode);
		txt_InsertDate = (TextView) view.findViewById(R.id.txt_insertdate);
		txt_SendDate = (TextView) view.findViewById(R.id.txt_senddate);
		txt_status = (TextView) view.findViewById(R.id.txt_status);
		txt_type = (TextView) view.findViewById(R.id.txt_type);

		img_Gender = (ImageView) view.findViewById(R.id.img_gender);
		proadapter_cus = (LinearLayout) view
				.findViewById(R.id.problemadapt_cus);
		addView(view);

		// The constant is on the left, so a null gender does not throw; null and any value other
		// than "M" both get the nv drawable.
		if ("M".equals(policyProblem.getGender())) {
			img_Gender.setBackgroundResource(R.drawable.nan);
		} else {
			img_Gender.setBackgroundResource(R.drawable.nv);
		}

		txt_CustomerName.setText(policyProblem.getApplicantName());
		txt_Age.setText(policyProblem.getAge() + "岁");

		txt_PolicyCode.setText(policyProblem.getPolicyCode());
		txt_SendCode.setText(policyProblem.getSendCode());
		txt_InsertDate.setText(DateTool.DateToStringYMD(policyProblem
				.getInsertTime()));

		// Only the send time is null-checked: a missing send time shows an empty string, while the
		// insert time above goes to DateTool as is.
		txt_SendDate
				.setText(policyProblem.getSendTime() == null ? ""
						: DateTool.DateToStringYMD(policyProblem.getSendTime()));

		txt_status.setText(policyProblem.getStatusNote());
		
		txt_type.setText(policyProblem.getCategoryType());
	}

	/**
	 * Returns the text the constructor placed in the send-code view, so the value comes from
	 * getSendCode(), not from getPolicyCode().
	 */
	public String getPolicyNum() {
		return txt_SendCode.getText().toString();
	}

	public LinearLayout getProadapter_cus() {
		return proadapter_cus;
	}

	/**
	 * Swaps only the field; the container in the view tree built by the constructor stays in
	 * place, and the new layout is not attached anywhere.
	 */
	public void setProadapter_cus(LinearLayout proadapter_cus) {
		this.proadapter_cus = proadapter_cus;
	}

}
