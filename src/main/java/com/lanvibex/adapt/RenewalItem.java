/*
 * Builds one list-row view for a Renewal in the same way: the constructor inflates renewaladapt,
 * fills name, age, policy code, dates and premium behind fixed label prefixes, and attaches the
 * tree to this LinearLayout. The overdue-days line gets extra handling that turns its number red
 * when it is above zero. getPolicyCode reads straight from the Renewal, not from the views.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.einsu.util.DateTool;
import com.n22.tplife.service_center.domain.Renewal;
import com.lanvibex.R;
import com.lanvibex.widgets.CheckUtil;
import com.lanvibex.widgets.ToolUtil;

public class RenewalItem extends LinearLayout {

	private TextView txt_CustomerName;
	private TextView txt_Age;
	private TextView txt_PolicyCode;
	private TextView txt_PolicyDate;
	private TextView txt_PayDate;
	private TextView txt_OverDay;
	private TextView txt_Fee;

	private ImageView img_Gender;

	private Context getContext;

	private LinearLayout renadapter_cus;

	private ViewGroup view;
	private Renewal renewal;

	public RenewalItem(Context context, Renewal renewal) {
		super(context);
		this.getContext = context;
		this.renewal = renewal;
		view = (ViewGroup) LayoutInflater.from(context)
				.inflate(R.layout.renewaladapt, null);
		txt_CustomerName = (TextView) view.findViewById(R.id.txt_customername);
		txt_Age = (TextView) view.findViewById(R.id.txt_customerage);
		txt_PolicyCode = (TextView) view.findViewById(R.id.txt_policycode);
		txt_PolicyDate = (TextView) view.findViewById(R.id.txt_policydate);
		txt_PayDate = (TextView) view.findViewById(R.id.txt_paydate);
		txt_OverDay = (TextView) view.findViewById(R.id.txt_overdata);
		img_Gender = (ImageView) view.findViewById(R.id.img_gender);
		txt_Fee = (TextView) view.findViewById(R.id.txt_fee);
		renadapter_cus = (LinearLayout) view.findViewById(R.id.renewladapt_cus);
		addView(view);

		// equals is called on the gender value itself, so the Renewal must carry a non-null gender
		// name; any value other than "M" gets the nv drawable.
		if (renewal.getGenderName().equals("M")) {
			img_Gender.setBackgroundResource(R.drawable.nan);
		} else {
			img_Gender.setBackgroundResource(R.drawable.nv);
		}

		txt_CustomerName.setText(renewal.getReal_Name());
		txt_Age.setText(renewal.getAgeName() + "岁");

		txt_PolicyCode.setText("保单号码：" + renewal.getPolicy_Code());
		txt_PolicyDate.setText("承保日期："
				+ DateTool.DateToStringYMD(renewal.getAccept_date()));
		txt_PayDate.setText("应缴日期："
				+ DateTool.DateToStringYMD(renewal.getDue_Time()));

		// An empty overdue value, as CheckUtil judges it, leaves only the label. Any other value
		// must parse as an integer for the check below, or Integer.valueOf throws out of the
		// constructor.
		if (CheckUtil.isEmpty(renewal.getOverdue_time())) {
			txt_OverDay.setText("逾期天数：");
		} else {
			txt_OverDay.setText("逾期天数：" + renewal.getOverdue_time());
			// Zero or a negative count keeps the uncolored text set just above.
			if (Integer.valueOf(renewal.getOverdue_time()) > 0) {
				SpannableString sp = new SpannableString("逾期天数："
						+ renewal.getOverdue_time());

				ForegroundColorSpan colorSpan = new ForegroundColorSpan(
						Color.RED);
				// The label prefix is five characters long, so the span runs from index 5 to the
				// end and colors only the number. For an overdue value of "12" the text is 7 long,
				// and indices 5 to 7 turn red. txt_OverDay.length() reads the plain text set just
				// above, which is the same string as sp, so both ends line up.
				sp.setSpan(colorSpan, 5, txt_OverDay.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				txt_OverDay.setText(sp);
			}
		}

		txt_Fee.setText("￥" + ToolUtil.convert(renewal.getPeriod_Prem()));
	}

	public String getPolicyCode() {
		return renewal.getPolicy_Code();
	}

	public LinearLayout getRenadapter_cus() {
		return renadapter_cus;
	}

	/**
	 * Replaces only the field; the container already in the view tree is unchanged.
	 */
	public void setRenadapter_cus(LinearLayout renadapter_cus) {
		this.renadapter_cus = renadapter_cus;
	}

}
