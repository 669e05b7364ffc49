/*
 * Lists a policy's yearly dividend entries as rows on screen. onCreate reads the "DividendList"
 * and "DividendDownloadList" lists from the Manager session. When the first list is missing it
 * shows the no-data image. Otherwise showDividendList adds one DividendItem row to lay_dividend
 * for each entry that getDividendList builds.
 */
package com.lanvibex.view;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evletix.einsu.util.Manager;
import com.n22.tplife.service_center.domain.DividendDetailDate;
import com.n22.tplife.service_center.domain.DividendInfo;
import com.n22.tplife.service_center.domain.DividendProductInfo;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.DividendItem;
import com.lanvibex.model.DividendResultInfo;

import java.util.ArrayList;
import java.util.List;

public class DividendInfoView extends CommonActivity {

	public boolean isShow = true;
	private List diviendList;
	private List diviendDownloadList;
	private ImageView img_NoData;
	private LinearLayout lay_dividend;

	/**
	 * Filled by getDividendList and never cleared, so it keeps growing if that method runs more
	 * than once.
	 */
	private List diviendInfoList = new ArrayList();
	
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setView(getInflaterView(this, R.layout.dividendinfo));
		diviendList = (List) Manager.getSession().get("DividendList");
		diviendDownloadList = (List) Manager.getSession().get(
				"DividendDownloadList");
		img_NoData = (ImageView) findViewById(R.id.img_nodata);
		Button btn_back = (Button) findViewById(R.id.back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				btn_back.setAnimation(alphaAnimation);
				finish();
			}
		});

		lay_dividend = (LinearLayout) findViewById(R.id.lay_dividend);

		// Only a null list shows the no-data image; an empty list just adds no rows.
		if (null != diviendList) {
			showDividendList();
		} else {
			img_NoData.setVisibility(View.VISIBLE);
		}
	}

	private void showDividendList() {
		// An exception stops adding rows, and any rows already added stay on screen.
		try {
			List divList = getDividendList();
			for (int i = 0; i < divList.size(); i++) {
				DividendResultInfo dividendResultInfo = (DividendResultInfo) divList
						.get(i);
				DividendItem adapt = new DividendItem(
						DividendInfoView.this, dividendResultInfo);
				lay_dividend.addView(adapt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one entry per dividend date and attaches the download id of the
	 * matching year, if any.
	 */
	private List getDividendList() {

		List resultList = new ArrayList();
		for (int i = 0; i < diviendList.size(); i++) {
			DividendDetailDate dividendDetailDate = (DividendDetailDate) diviendList
					.get(i);
			DividendResultInfo dividendResultInfo = new DividendResultInfo();
			// Each product overwrites the same fields, so the entry ends up with the last
			// product's values. For a date with three products only the third is kept, and an
			// empty date list leaves a blank entry.
			for (int j = 0; j < dividendDetailDate.getDateList().size(); j++) {
				DividendProductInfo dividendProductInfo = (DividendProductInfo) dividendDetailDate
						.getDateList().get(j);
				dividendResultInfo.setProduct_num(dividendProductInfo
						.getProduct_num());
				dividendResultInfo.setProduct_code(dividendProductInfo
						.getProduct_code());
				dividendResultInfo.setProduct_name(dividendProductInfo
						.getProduct_name());
				dividendResultInfo.setReallo_date(dividendProductInfo
						.getReallo_date());
				dividendResultInfo.setAmount_11(dividendProductInfo
						.getAmount_11()+"");
				dividendResultInfo.setAmount_14(dividendProductInfo
						.getAmount_14()+"");
				dividendResultInfo
						.setYear(dividendProductInfo.getYear());
			}
			diviendInfoList.add(dividendResultInfo);
			System.out.println(diviendInfoList.size());
		}
		for (int i = 0; i < diviendInfoList.size(); i++) {
			DividendResultInfo dividendResultInfo = (DividendResultInfo) diviendInfoList
					.get(i);
			// Without a download list the entries are still returned, only without an annual
			// dividend id.
			if(null != diviendDownloadList){
				for (int j = 0; j < diviendDownloadList.size(); j++) {
					DividendInfo dividendInfo = (DividendInfo) diviendDownloadList
							.get(j);
					// Every download entry is checked, so when two entries share a year the later
					// one's id is kept.
					if (dividendResultInfo.getYear() == dividendInfo
							.getDate_year()) {
						dividendResultInfo.setAnnualDividendId(dividendInfo
								.getAnnualDividendId());
					}
				}
				resultList.add(dividendResultInfo);
			}else{
				resultList.add(dividendResultInfo);
			}
			
		}
		return resultList;
	}
}
