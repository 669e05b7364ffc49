/*
 * Shows the commission breakdown for one month as a stack of labelled amounts. `onCreate` reads
 * the year and month from the launching intent and shows the progress bar. It then wires the back
 * button and starts `getCommisionDetail`. That method sends the session agent's id with the year
 * and month to the service on a worker thread. It hands the response back to the UI thread through
 * `back.post`, which either shows a message box or fills `comminfoList` and calls `addView` to lay
 * out one row per entry.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.evletix.intserv.insu.ipad.service_center.domain.SCommisionInfoQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SCommissionQueryRequest;
import com.n22.tplife.service_center.domain.CommisionDetailInfo;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.CommissionDetailItem;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;
import com.lanvibex.widgets.ToolUtil;

import java.util.List;

public class CommissionDetailsView extends CommonActivity {
	private RelativeLayout mainLayout;
	private Button back;
	/**
	 * Filled from the "YEAR" intent extra and sent unchanged in the request; it is null if the
	 * launching intent lacks that extra.
	 */
	private String year;
	private String month;
	private ProgressBar bar;
	/**
	 * Set only on the UI thread inside the posted callback, and read by `addView`; it stays null
	 * when the response is null or carries no list.
	 */
	private List<CommisionDetailInfo> comminfoList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(getInflaterView(this, R.layout.commissiondetailsview));
		bar = new ProgressBar(this);
		// Each branch of the posted callbacks cancels this bar, so it is dismissed on success, on
		// an error code and on an exception.
		bar.show();
		
		
		Intent intent = getIntent();
		year = intent.getStringExtra("YEAR");
		month = intent.getStringExtra("MONTH");
		
		
		// `initView` must run first because the query's callbacks post through `back`, which
		// `initView` assigns.
		initView();
		getCommisionDetail();
		
		
		
	}

	private void initView() {
		mainLayout = (RelativeLayout) findViewById(R.id.cdlayout);
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
		        alphaAnimation.setDuration(500);
		        back.setAnimation(alphaAnimation);
				finish();
			}
		});
	}

	/**
	 * 添加数据
	 */
	public void addView() {
		// Precondition: `comminfoList` is non-null; the only caller checks this before calling.
		for (int i = 0; i < comminfoList.size(); i++) {
			final CommisionDetailInfo cdi = comminfoList.get(i);

			CommissionDetailItem ce = CommissionDetailItem
					.buildView(this);
			ce.detailname.setText(cdi.getCommisionName()+":");
			ce.detailtext.setText(String.valueOf(ToolUtil.convert(cdi.getMoney())));

			// The first row gets the top cap and the last row the bottom cap. A one-entry list
			// takes only the top cap, since `i == 0` is tested first, and middle rows keep the
			// item's own background.
			if (i == 0) {
				ce.rl.setBackgroundResource(R.drawable.top);
			}else if(i == (comminfoList.size()-1)){
				ce.rl.setBackgroundResource(R.drawable.searchlinecell_bottom);
			}

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					PanelMgr.getReal(35));
			// Rows are placed by top margin rather than stacked: each is 35 scaled units tall, so
			// the row at index 3 starts 3 × 35 = 105 scaled units down.
			lp.setMargins(0, PanelMgr.getReal(35) * i, 0, 0);
			mainLayout.addView(ce, lp);

		}
	}
	
	//调取佣金详情
		public void getCommisionDetail(){
			bar.show();
			// The service call runs off the main thread, and every view change is posted back
			// through `back` so that it runs on the UI thread.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					final IServiceCenterService iServiceCenterService = new IServiceCenterService();
					final SCommissionQueryRequest sCommissionQueryRequest = new SCommissionQueryRequest();
					// The agent is read from the shared session under "AGENT" and supplies the
					// agent id for the request.
					Agent agent = (Agent) Manager.getSession().get("AGENT");
					sCommissionQueryRequest.setAgentId(agent.getAgentId());
					sCommissionQueryRequest.setMonth(month);
					sCommissionQueryRequest.setYear(year);
					
					try {
						final XmlResponse xmlResponse = iServiceCenterService.detail_commision(sCommissionQueryRequest);
						
						back.post(new Runnable() {
							private MessageBox box;

							@Override
							public void run() {
								// Return codes are checked in order. "Error" and "Fail" both show
								// a type-1 message box with the server's text. "SESSION_TIMEOUT"
								// uses the box from `timeOut`, and any other response falls
								// through to the success branch.
								if (xmlResponse != null&& "Error".equals(xmlResponse.getReturnCode())) {
									bar.cancel();
									box = new MessageBox(
											CommissionDetailsView.this,
											1);
									box.build(xmlResponse
											.getReturnInf());
								} else if (xmlResponse != null
										&& "Fail".equals(xmlResponse
												.getReturnCode())) {
									bar.cancel();
									box = new MessageBox(
											CommissionDetailsView.this,
											1);
									box.build(xmlResponse
											.getReturnInf());
								} else if (xmlResponse != null
										&& "SESSION_TIMEOUT".equals(xmlResponse
												.getReturnCode())) {
									bar.cancel();
									box = timeOut(CommissionDetailsView.this);
									box.build(xmlResponse
											.getReturnInf());
								} else {
									
									// A null response also lands here: casting null gives null, so
									// `comminfoList` becomes null, no rows are added and only the
									// bar is cancelled.
									SCommisionInfoQueryResult sCommisionInfoQueryResult = (SCommisionInfoQueryResult) xmlResponse;
									comminfoList = sCommisionInfoQueryResult == null ? null : sCommisionInfoQueryResult.getInfoList();
									
									if (comminfoList != null) {
										addView();
									}
									bar.cancel();
								}
							}
						});
					} catch (Exception e) {
						// Any exception from the request leaves the screen empty and shows the
						// `timeOut` box with a fixed network-error message.
						back.post(new Runnable() {
							@Override
							public void run() {
								bar.cancel();
								timeOut(CommissionDetailsView.this).build("网络或系统异常，请重新登录。");
							}
						});
					}
					
				}
			}).start();

	}
}
