/*
 * Builds one commission detail row. It inflates commissiondetails and adds its cdt view as this
 * view's only child. detailname, detailtext and rl are public so callers can fill and style them
 * directly. buildView only wraps the constructor.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvibex.R;
import com.lanvibex.ware.PanelMgr;

/**
 * 佣金信息item
 */
public class CommissionDetailItem extends RelativeLayout {
	public TextView detailname, detailtext;
	public RelativeLayout rl;

	public CommissionDetailItem(Context context) {
		super(context);

		// The child added is the view with id cdt found inside the inflated tree, not necessarily
		// that tree's root.
		RelativeLayout cdl = (RelativeLayout) LayoutInflater.from(context)
				.inflate(R.layout.commissiondetails, null).findViewById(R.id.cdt);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, PanelMgr.getReal(34));
		lp.setMargins(0, PanelMgr.getReal(15), 0, 0);

		detailname = (TextView) cdl.findViewById(R.id.detailname);
		detailtext = (TextView) cdl.findViewById(R.id.detailtext);
		rl = (RelativeLayout) cdl.findViewById(R.id.rl);

		addView(cdl);
	}

	public static CommissionDetailItem buildView(Context c) {

		CommissionDetailItem v = new CommissionDetailItem(c);

		return v;
	}

}
