/*
 * Shows the loan balance items of one applicant, all read from the shared session that the
 * previous screen fills before opening this one. onCreate inflates the layout, binds the views,
 * wires the back button, and then calls next(), which runs addView 100 ms later. addView writes
 * the applicant name, stacks one row per item in a RelativeLayout at 160-pixel steps, and puts a
 * total row under the last item. Leaving by the back button clears the list and name entries from
 * the session before finishing.
 */
package com.lanvibex.view;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.einsu.util.Manager;
import com.n22.tplife.service_center.domain.LoanBalanceItem;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.LoanBalanceDetailsViewItem;
import com.lanvibex.widgets.ToolUtil;

import java.util.List;

public class LoanBalanceDetailsView extends CommonActivity {

	private Button backButton;
	private RelativeLayout mainLayout;
	private ImageView nodate;
	private TextView nameText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(getInflaterView(this,R.layout.loanbalancedetailsview));
		initView();
		initListener();
		next();
	}

	/**
	 * Rows are placed by top margin rather than by layout rules: item i sits at 160*i, so the
	 * third item (i=2) starts at 320. The total row goes at 160*size, just under the last item;
	 * with 3 items that is 480. Without a list, only the centered no-data image is shown, and the
	 * total is skipped even if it is set.
	 */
	private void addView() {
		if(Manager.getSession().get("BalanceItemName") != null){
			String name = (String) Manager.getSession().get("BalanceItemName");
			nameText.setText(name);
		}
		if (Manager.getSession().get("BalanceItemList") != null) {
			@SuppressWarnings("unchecked")
			List<LoanBalanceItem> itemList = (List<LoanBalanceItem>) Manager
					.getSession().get("BalanceItemList");
			for (int i = 0; i < itemList.size(); i++) {
				final LoanBalanceItem lbi = itemList.get(i);
				final LoanBalanceDetailsViewItem lbdv = new LoanBalanceDetailsViewItem(
						this, lbi);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						160);
				lp.setMargins(0, 160 * i, 0, 0);
				mainLayout.addView(lbdv, lp);
			}
			if(Manager.getSession().get("TotalLoanBalance") != null){
				String totalLoanBalance = (String) Manager.getSession().get("TotalLoanBalance");
				ViewGroup view = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.totalloanbalance_item, null);
				TextView totalView = (TextView)view.findViewById(R.id.totalloanbalance_item);
				// The session total is a string and is parsed with Double.valueOf. A non-numeric
				// value throws here, after the item rows have been added, and the catch in next()
				// prints the error.
				totalView.setText("合计:￥"+ToolUtil.convert(Double.valueOf(totalLoanBalance)));
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						160);
				lp.setMargins(0, 160 * itemList.size(), 0, 0);
				mainLayout.addView(view,lp);
			}
		} else {
			nodate = new ImageView(this);
			nodate.setImageResource(R.drawable.nodata);
			nodate.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 80);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			mainLayout.addView(nodate, lp);
		}
	}
	private void initListener() {
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				backButton.setAnimation(alphaAnimation);
				// Clears the list and name so a later opening does not show them again;
				// TotalLoanBalance stays set, but it is only read when a list is present.
				Manager.getSession().set("BalanceItemList", null);
				Manager.getSession().set("BalanceItemName", null);
				finish();
			}
		});
	}

	private void initView() {
		backButton = (Button) findViewById(R.id.loanbalancedetailsview_back);
		nameText = (TextView) findViewById(R.id.loanbalancedetailsview_name);
		mainLayout = (RelativeLayout) findViewById(R.id.loanbalancedetailsview_listLayout);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * A Handler built on the main thread posts addView to run 100 ms later on that thread.
	 * Exceptions inside addView are printed and otherwise ignored. The outer catch covers only
	 * scheduling failures; it clears the AGENT session entry and logs the error.
	 */
	public void next(){
		try {
			// fill the list shortly after the activity has been created
			new Handler().postDelayed(new Runnable() {
				public void run() {
					try {
						addView();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 100);

		} catch (Exception e) {
			Manager.getSession().set("AGENT", null);
			Log.e("Splash", e.toString());
			e.printStackTrace();
		}
	}
}
