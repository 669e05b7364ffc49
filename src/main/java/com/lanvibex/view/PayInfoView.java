/*
 * Shows the payment records stored in the session under "PayInfo" as a vertical stack of
 * PayInfoItem rows, one per record, in list order. The back button only plays its fade and
 * finishes the activity.
 */
package com.lanvibex.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evletix.einsu.util.Manager;
import com.n22.tplife.service_center.domain.PayRecords;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.PayInfoItem;

import java.util.List;

/**
 * 模块名：缴费信息
 * 
 * 
 */
public class PayInfoView extends CommonActivity {

	private ViewGroup view;
	private LinearLayout lay_pays;
	/**
	 * Raw list read from the session; each element is cast to PayRecords only when it is shown.
	 */
	private List payList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = (ViewGroup) this.getInflaterView(this, R.layout.payinfo);
		super.setView(view);
		payList = (List) Manager.getSession().get("PayInfo");

		final Button btn_back = (Button) this.findViewById(R.id.back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				btn_back.setAnimation(alphaAnimation);
				finish();
			}
		});

		lay_pays = (LinearLayout) view.findViewById(R.id.lay_pay);

		showPayList();
	}

	/**
	 * 显示缴费清单
	 */
	private void showPayList() {
		// A null list, or an element that is not a PayRecords, throws here. The exception is
		// printed, and rows added before it stay on screen.
		try {
			for (int i = 0; i < payList.size(); i++) {
				PayRecords payRecords = (PayRecords) payList.get(i);
				PayInfoItem adapt = new PayInfoItem(this, payRecords);
				lay_pays.addView(adapt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
