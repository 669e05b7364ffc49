/*
 * Builds one row of a loan-balance list. The constructor inflates a fixed layout into this
 * RelativeLayout, then initView looks up the child views and fills them once from the
 * LoanBalanceInfo it was given. Later changes to that object are not shown unless the row is
 * rebuilt.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.einsu.util.DateTool;
import com.n22.tplife.service_center.domain.LoanBalanceInfo;
import com.lanvibex.R;
import com.lanvibex.widgets.ToolUtil;

public class LoanBalanceViewItem extends RelativeLayout {

	private ImageView genderView ;
	private TextView feeView;
	private TextView ageView;
	private TextView nameView;
	private TextView cardNumT;
	private TextView cardNumText;
	private TextView birthdayText;
	private LoanBalanceInfo lbi;
	private LinearLayout cusLayout;
	
	public LoanBalanceViewItem(Context context, LoanBalanceInfo lbi) {
		super(context);
		this.lbi = lbi;
		ViewGroup vg = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.loanbalanceviewitem, null);
		addView(vg);
		initView();
	}
	/**
	 * Must run after addView, because findViewById on this view searches only children that are
	 * already attached.
	 */
	private void initView(){
		genderView = (ImageView)findViewById(R.id.img_gender);
		feeView = (TextView)findViewById(R.id.txt_fee);
		ageView = (TextView)findViewById(R.id.txt_customerage);
		nameView = (TextView)findViewById(R.id.txt_customername);
		cardNumT = (TextView)findViewById(R.id.txt_cardNumText);
		cardNumText = (TextView)findViewById(R.id.txt_cardNum);
		birthdayText = (TextView)findViewById(R.id.txt_birthday);
		cusLayout = (LinearLayout)findViewById(R.id.policyadapt_cus);
		
		// The gender is trimmed before the comparison, so "M " still counts as "M". Any other
		// value, including an empty string, picks the second drawable, and a null gender throws
		// before either branch runs.
		if("M".equals(lbi.getGender().trim())){
			genderView.setBackgroundResource(R.drawable.nan);
		}else{
			genderView.setBackgroundResource(R.drawable.nv);
		}
		feeView.setText("合计余额:￥"+ToolUtil.convert(lbi.getTotalLoanBalance()));
		// Appending an empty string makes the argument a String. That selects the CharSequence
		// overload of setText rather than setText(int), which would treat a number as a resource
		// id.
		ageView.setText(lbi.getAge()+"");
		nameView.setText(lbi.getApplicant());
		cardNumT.setText(lbi.getCertiType()+":");
		cardNumText.setText(lbi.getCertiCode()+"");
		birthdayText.setText(DateTool.DateToStringYMD(lbi.getBirthday()));
	}

	/**
	 * Returns the container found in initView, or null if the inflated layout has no view with
	 * that id.
	 */
	public LinearLayout getCusLayout() {
		return cusLayout;
	}
	
}
