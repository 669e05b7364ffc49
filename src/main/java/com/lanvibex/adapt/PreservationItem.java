/*
 * Shows one PreservationInfo record as seven text fields. The constructor inflates the layout and
 * finds the fields before calling showPreservation, which depends on those lookups. The record is
 * kept, so showPreservation can be called again to rewrite the fields from it.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.einsu.util.DateTool;
import com.n22.tplife.service_center.domain.PreservationInfo;
import com.lanvibex.R;

public class PreservationItem extends LinearLayout {

	private ViewGroup view;
	private PreservationInfo preservationInfo;
	private TextView txt_NoticeCode;
	private TextView txt_ServiceName;
	private TextView txt_ApplyTime;
	private TextView txt_AcceptTime;
	private TextView txt_ValidateTime;
	private TextView txt_ChangeStatus;
	private TextView txt_PolicyCode;
	private Context getContext;
	public PreservationItem(Context context, PreservationInfo preservationInfo) {
		super(context);
		this.preservationInfo = preservationInfo;
		this.view = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.preservationadapt, null);
		addView(view);
		this.txt_NoticeCode = (TextView)view.findViewById(R.id.txt_noticecode);
		this.txt_ServiceName= (TextView)view.findViewById(R.id.txt_servicename);
		this.txt_ApplyTime = (TextView)view.findViewById(R.id.txt_applydate);
		this.txt_AcceptTime= (TextView)view.findViewById(R.id.txt_acceptdate);
		this.txt_ValidateTime= (TextView)view.findViewById(R.id.txt_validate);
		this.txt_ChangeStatus= (TextView)view.findViewById(R.id.txt_changestatusname);
		this.txt_PolicyCode= (TextView)view.findViewById(R.id.txt_policycode);
		showPreservation();
	}
	/**
	 * Codes, names and the status come straight from the getters. Only the three times go through
	 * the date formatter.
	 */
	public void showPreservation(){
		this.txt_NoticeCode.setText(this.preservationInfo.getNoticeCode());
		this.txt_ServiceName.setText(this.preservationInfo.getServiceName());
		this.txt_ApplyTime.setText(DateTool.DateToStringYMD(this.preservationInfo.getApplyTime()));
		// A null accept or validate time shows as an empty field rather than reaching the
		// formatter. The apply time above is passed to the formatter unchecked.
		this.txt_AcceptTime.setText(this.preservationInfo.getAcceptTime() ==null ? "":DateTool.DateToStringYMD(this.preservationInfo.getAcceptTime()));
		this.txt_ValidateTime.setText(this.preservationInfo.getValidateTime() == null ? "":DateTool.DateToStringYMD(this.preservationInfo.getValidateTime()));
		this.txt_ChangeStatus.setText(this.preservationInfo.getChangeStatusName());
		this.txt_PolicyCode.setText(this.preservationInfo.getPolicyCode());
		
	}
}
