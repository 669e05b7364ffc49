/*
 * Lists preservation records read from the shared session under "PreservationInfo". It adds one
 * PreservationItem view per record to the lay_preservation container, or shows the no-data image
 * when that session entry is null.
 */
package com.lanvibex.view;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evletix.einsu.util.Manager;
import com.n22.tplife.service_center.domain.PreservationInfo;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.PreservationItem;

import java.util.List;

/**
 * 保全查询页面
 */
public class PreservationInfoView extends CommonActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = (ViewGroup)getInflaterView(this, R.layout.preservationinfo);
		super.setView(view);
		preservationList = (List)Manager.getSession().get("PreservationInfo");
		img_NoData = (ImageView) this.findViewById(R.id.img_nodata);
		
		//返回按钮
		final Button btn_back = (Button)this.findViewById(R.id.back);
		btn_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				btn_back.setAnimation(alphaAnimation);
				finish();
			}
		});
		
		//保全信息列表
		lay_preservations = (LinearLayout)view.findViewById(R.id.lay_preservation);
		//展示保全信息列表
		if(preservationList != null){
			showPreservationList();
		}else{
			img_NoData.setVisibility(View.VISIBLE);
		}
	}
	
	private ViewGroup view;					//页面
	private LinearLayout lay_preservations;	//保全信息
	private List preservationList;			//列表
	private ImageView img_NoData;			//展示无数据的界面
	
	//展示保全信息列表
	private void showPreservationList(){
		// An element that is not a PreservationInfo throws at the cast. The stack trace is printed
		// and rows already added stay, but any later records are skipped.
		try{
			for(int i=0;i<preservationList.size();i++){	
				PreservationInfo preservationInfo = (PreservationInfo)preservationList.get(i);
				PreservationItem adapt = new PreservationItem(this,preservationInfo);
				lay_preservations.addView(adapt);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
