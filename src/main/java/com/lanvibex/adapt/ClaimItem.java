/*
 * Shows one claim case. The constructor inflates claimadapt and caches seven text views.
 * setClaimInfo stores the case, and showClaimInfo then copies the id, number, status name,
 * description and three dates into the views. showClaimInfo must follow setClaimInfo, since it
 * reads the stored claimInfo field.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.einsu.util.DateTool;
import com.n22.tplife.service_center.domain.ClaimInfo;
import com.lanvibex.R;

/**
 * 理赔案件item
 */

public class ClaimItem extends LinearLayout {
		private TextView txt_CaseId,txt_CaseNo,txt_StatusName,txt_ReportDate,txt_SubscribeDesc,txt_SubscribeTime,txt_FinishTime;
		private ViewGroup view;
		private ClaimInfo claimInfo;
		
		private Context getContext;
		
		public ClaimInfo getClaimInfo() {
			return claimInfo;
		}

		public void setClaimInfo(ClaimInfo claimInfo) {
			this.claimInfo = claimInfo;
		}

		public ClaimItem(Context context) {
		super(context);
		view=(ViewGroup) LayoutInflater.from(context).inflate(R.layout.claimadapt, null);
		// Views are found on the inflated tree before it is added, so the cached references are
		// ready as soon as the constructor returns.
		txt_CaseId=(TextView) view.findViewById(R.id.txt_caseid);
		txt_CaseNo=(TextView) view.findViewById(R.id.txt_casenum);
		txt_StatusName=(TextView) view.findViewById(R.id.txt_status);
		txt_ReportDate=(TextView) view.findViewById(R.id.txt_reportdate);
		txt_SubscribeDesc=(TextView) view.findViewById(R.id.txt_subscribedesc);
		txt_SubscribeTime=(TextView) view.findViewById(R.id.txt_subscribetime);
		txt_FinishTime=(TextView) view.findViewById(R.id.txt_finishtime);
		addView(view);
		
	}

	/**
	 * The report, subscribe and finish times are each formatted through DateTool.DateToStringYMD;
	 * the other fields are shown exactly as the getters return them.
	 */
	public void showClaimInfo() {
		txt_CaseId.setText(claimInfo.getCaseId());
		txt_CaseNo.setText(claimInfo.getCaseNo());
		txt_StatusName.setText(claimInfo.getCaseStatusName());
		txt_ReportDate.setText(DateTool.DateToStringYMD(claimInfo.getReportTime()));
		txt_SubscribeDesc.setText(claimInfo.getSubscribeDesc());
		txt_SubscribeTime.setText(DateTool.DateToStringYMD(claimInfo.getSubscribeTime()));
		txt_FinishTime.setText(DateTool.DateToStringYMD(claimInfo.getFinishTime()));
	}
}
