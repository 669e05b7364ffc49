/*
 * Shows one payment record as a row of five text fields. The constructor inflates the layout and
 * looks up every field before calling showPayInfo, which depends on those lookups. Calling
 * showPayInfo again rewrites the fields from the same PayRecords object.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.einsu.util.DateTool;
import com.n22.tplife.service_center.domain.PayRecords;
import com.lanvibex.R;
import com.lanvibex.widgets.ToolUtil;

public class PayInfoItem extends LinearLayout {

	private PayRecords payRecords;
	private ViewGroup view;
	private TextView txt_Receipt;
	private TextView txt_FeeType;
	private TextView txt_FeeStatus;
	private TextView txt_Fee;
	private TextView txt_FeeDate;
	public PayInfoItem(Context context, PayRecords payRecords) {
		super(context);
		this.payRecords = payRecords;
		this.view = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.payinfoadapt, null);
		addView(view);
		this.txt_Receipt = (TextView)view.findViewById(R.id.txt_receipt);
		this.txt_FeeType= (TextView)view.findViewById(R.id.txt_feetype);
		this.txt_FeeStatus = (TextView)view.findViewById(R.id.txt_feestatus);
		this.txt_Fee= (TextView)view.findViewById(R.id.txt_fee);
		this.txt_FeeDate= (TextView)view.findViewById(R.id.txt_feedate);
		showPayInfo();
	}
	public void showPayInfo(){
		this.txt_Receipt.setText(this.payRecords.getReceiptCode());
		this.txt_FeeType.setText(this.payRecords.getTypeName());
		this.txt_FeeStatus.setText(this.payRecords.getFeeStatusName());
		// Appending "" makes the argument a String whatever convert returns; a null result would
		// show as the text "null".
		this.txt_Fee.setText(ToolUtil.convert(this.payRecords.getFeeAmount())+"");
		// A missing entry time shows an empty field instead of being passed to the date formatter.
		this.txt_FeeDate.setText(this.payRecords.getCheckEnterTime()==null?"":DateTool.DateToStringYMD(this.payRecords.getCheckEnterTime()));
		
	}
}
