/*
 * Shows the claim records stored in the session under "ClaimInfo" as a vertical stack of ClaimItem
 * views. When that entry is null it shows a no-data image instead.
 */
package com.lanvibex.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evletix.einsu.util.Manager;
import com.n22.tplife.service_center.domain.ClaimInfo;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.ClaimItem;

import java.util.List;

public class ClaimInfoView extends CommonActivity {
	private ViewGroup view;
	private List claimList;
	private LinearLayout lay_claim;
	private ImageView img_NoData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		view = (ViewGroup) getInflaterView(this, R.layout.claiminfo);
		super.setView(view);
		// Raw list from the session, whose elements are cast to ClaimInfo later. An empty list
		// shows neither rows nor the no-data image, because only null turns the image on.
		claimList = (List) Manager.getSession().get("ClaimInfo");
		img_NoData = (ImageView) findViewById(R.id.img_nodata);

		final Button btn_back = (Button) findViewById(R.id.back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AlphaAnimation aa = new AlphaAnimation(0.5f, 1.5f);
				aa.setDuration(500);
				btn_back.setAnimation(aa);
				finish();
			}
		});

		lay_claim = (LinearLayout) findViewById(R.id.lay_claim);

		if (claimList != null) {
			showClaimList();
		} else {
			img_NoData.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Adds one ClaimItem per element, in list order. An exception stops the loop, keeps the rows
	 * already added and only prints the stack trace.
	 */
	private void showClaimList() {
		try {
			for (int i = 0; i < claimList.size(); i++) {

				ClaimInfo claimInfo = (ClaimInfo) claimList.get(i);

				ClaimItem claimSearchView = new ClaimItem(ClaimInfoView.this);
				claimSearchView.setClaimInfo(claimInfo);
				claimSearchView.showClaimInfo();

				lay_claim.addView(claimSearchView);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
