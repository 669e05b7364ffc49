/*
 * Loads one policy's full detail and serves as a menu, where each tile opens a screen for one part
 * of that detail. onCreate binds views and listeners, then either reuses an
 * SPolicyDetailQueryResult cached in the session or calls getPolicyDetail. That method queries the
 * service center on a worker thread and posts the outcome back to the UI thread. Tiles hand data
 * onward only through session keys, so the result must be loaded before a tap does anything. The
 * back button and onBackPressed clear overlapping but different sets of session keys.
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
import com.evletix.intserv.insu.ipad.service_center.domain.SPolicyDetailQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SPolicyQueryRequest;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;

/**
 * Description : 保单详细页面 <br>
 */

public class PolicyDetailView extends CommonActivity {
	private Button back;// 返回按钮
	/**
	 * Each of the seven tile layouts works as a button that opens one detail screen.
	 */
	private RelativeLayout btn_baseInfo;// 基本信息
	private RelativeLayout btn_insureInfo;// 保险信息
	private RelativeLayout btn_custInfo;// 客户信息
	private RelativeLayout btn_payInfo;// 缴费信息
	private RelativeLayout btn_maintainInfo;// 保全信息
	private RelativeLayout btn_claimInfo;// 理赔信息
	private RelativeLayout btn_divInfo;// 分红信息

	/**
	 * Filled either from the session cache in onCreate or by a successful query, and null until
	 * then; the tile listeners check for that null.
	 */
	private SPolicyDetailQueryResult sPolicyDetailQueryResult;// 保单详细信息返回值
	private ProgressBar bar;
	private MessageBox box;
	/**
	 * Policy code sent with the detail query; read from the session key "policynum" in onCreate.
	 */
	private String policyNum;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setView(this.getInflaterView(this, R.layout.policydetail));
		// Created before the query can start, because getPolicyDetail shows it right away.
		bar = new ProgressBar(PolicyDetailView.this);

		initView();
		// initView must run first, because addListener attaches listeners to the fields that
		// initView assigns.
		addListener();

		// 取session中的保单号，已有缓存的保单详情则直接使用，否则查询
		if(Manager.getSession().get("policynum")!=null){
			policyNum=(String) Manager.getSession().get("policynum");
			if(Manager.getSession().get("sPolicyDetailQueryResult")==null){
				getPolicyDetail();
			}else{
				sPolicyDetailQueryResult=(SPolicyDetailQueryResult) Manager.getSession().get("sPolicyDetailQueryResult");
			}
			
		}else{
			if(Manager.getSession().get("sPolicyDetailQueryResult")==null){
				getPolicyDetail();
			}else{
				sPolicyDetailQueryResult=(SPolicyDetailQueryResult) Manager.getSession().get("sPolicyDetailQueryResult");
			}
		}
	}

	/**
	 * Description: 初始化视图<br>
	 */
	public void initView() {
		back = (Button) this.findViewById(R.id.back);

		btn_baseInfo = (RelativeLayout) this.findViewById(R.id.btn_baseinfo);
		btn_insureInfo = (RelativeLayout) this.findViewById(R.id.btn_insureinfo);
		btn_custInfo = (RelativeLayout) this.findViewById(R.id.btn_custinfo);
		btn_payInfo = (RelativeLayout) this.findViewById(R.id.btn_payinfo);
		btn_maintainInfo = (RelativeLayout) this.findViewById(R.id.btn_maintaininfo);
		btn_claimInfo = (RelativeLayout) this.findViewById(R.id.btn_claiminfo);
		btn_divInfo = (RelativeLayout) this.findViewById(R.id.btn_divinfo);

	}

	/**
	 * Description: 添加监听
	 */

	public void addListener() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				back.setAnimation(alphaAnimation);
				// Clearing both keys makes the next visit query the server again instead of
				// reusing the cache. onBackPressed clears a different set of keys.
				Manager.getSession().set("policynum", null);
				Manager.getSession().set("sPolicyDetailQueryResult", null);
				finish();
			}
		});

		// Every tile copies one part of the loaded result into the session under the key its
		// target screen reads. Taps are ignored until sPolicyDetailQueryResult is set.
		btn_baseInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				btn_baseInfo.setAnimation(alphaAnimation);
				if (sPolicyDetailQueryResult == null) return;
				Intent intent = new Intent(PolicyDetailView.this, BaseInfoView.class);
				Manager.getSession().set("BaseInfo", sPolicyDetailQueryResult.getPoliDetail());
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		btn_insureInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				btn_insureInfo.setAnimation(alphaAnimation);
				if (sPolicyDetailQueryResult == null) return;
				Intent intent = new Intent(PolicyDetailView.this, InsureListView.class);
				Manager.getSession().set("InsureInfo", sPolicyDetailQueryResult.getPolicyTypeList());
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		btn_custInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				btn_custInfo.setAnimation(alphaAnimation);
				if (sPolicyDetailQueryResult == null) return;
				Intent intent = new Intent(PolicyDetailView.this, PolicyCustomerInfoView.class);
				// These three keys are the ones PolicyCustomerInfoView reads in onCreate. That
				// screen shows only the first entry of the holder and insured lists, and every
				// beneficiary.
				Manager.getSession().set("Holder", sPolicyDetailQueryResult.getContractHolderList());
				Manager.getSession().set("Insured", sPolicyDetailQueryResult.getContractInsuredList());
				Manager.getSession().set("Bene", sPolicyDetailQueryResult.getContractBeneList());
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		btn_payInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				btn_payInfo.setAnimation(alphaAnimation);
				if (sPolicyDetailQueryResult == null) return;
				Intent intent = new Intent(PolicyDetailView.this, PayInfoView.class);
				Manager.getSession().set("PayInfo", sPolicyDetailQueryResult.getPayRecordsList());
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		btn_maintainInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				btn_maintainInfo.setAnimation(alphaAnimation);
				if (sPolicyDetailQueryResult == null) return;
				Intent intent = new Intent(PolicyDetailView.this, PreservationInfoView.class);
				Manager.getSession().set("PreservationInfo", sPolicyDetailQueryResult.getPreservationList());
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		btn_claimInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				btn_claimInfo.setAnimation(alphaAnimation);
				if (sPolicyDetailQueryResult == null) return;
				Intent intent = new Intent(PolicyDetailView.this, ClaimInfoView.class);
				Manager.getSession().set("ClaimInfo", sPolicyDetailQueryResult.getClaimList());
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		btn_divInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				btn_divInfo.setAnimation(alphaAnimation);
				if (sPolicyDetailQueryResult == null) return;
				Intent intent = new Intent(PolicyDetailView.this, DividendInfoView.class);
				// The dividend screen gets two lists from the same result: the dividend entries
				// and the downloadable entries.
				Manager.getSession().set("DividendList", sPolicyDetailQueryResult.getDividendList());
				Manager.getSession().set("DividendDownloadList", sPolicyDetailQueryResult.getDividendDownloadList());
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}

	/**
	 * Description: 根据保单号查询保单详情<br>
	 * void<br>
	 */
	private void getPolicyDetail() {
		// Shown on the UI thread before the worker starts. Every branch posted back below,
		// including the exception path, cancels it.
		bar.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				IServiceCenterService iServiceCenterService = new IServiceCenterService();
				final SPolicyQueryRequest sPolicyQueryRequest = new SPolicyQueryRequest();
				
				// The agent stored under "AGENT" supplies the agent id that the request is sent
				// with.
				Agent agent=(Agent) Manager.getSession().get("AGENT");
				sPolicyQueryRequest.setAgentId(agent.getAgentId());
				
				sPolicyQueryRequest.setPolicyCode(policyNum);
				try {
					// The network call blocks only the worker thread. Results go back through
					// back.post, so views and dialogs are touched only on the UI thread.
					final XmlResponse xmlResponse = iServiceCenterService.policyDetail(sPolicyQueryRequest);
					back.post(new Runnable() {
						@Override
						public void run() {
							// Return codes are tested in order. "Error" and "Fail" show the
							// server's message in a MessageBox, and "SESSION_TIMEOUT" shows it in
							// the dialog returned by timeOut. The null checks keep a null response
							// out of these branches, so it reaches the final else.
							if (xmlResponse != null && "Error".equals(xmlResponse.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(PolicyDetailView.this, 1);
								box.build(xmlResponse.getReturnInf());

							} else if (xmlResponse != null && "Fail".equals(xmlResponse.getReturnCode())) {

								bar.cancel();
								box = new MessageBox(PolicyDetailView.this, 1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null && "SESSION_TIMEOUT".equals(xmlResponse.getReturnCode())) {

								bar.cancel();
								box = timeOut(PolicyDetailView.this);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse instanceof SPolicyDetailQueryResult) {

								bar.cancel();
								// Any other return code on an SPolicyDetailQueryResult response is
								// taken as success. The result is cached in the session so
								// that reopening this screen skips the query.
								sPolicyDetailQueryResult = (SPolicyDetailQueryResult) xmlResponse;
								Manager.getSession().set("sPolicyDetailQueryResult", sPolicyDetailQueryResult);
							} else {
								// A null response, or one that is neither a known code nor an
								// SPolicyDetailQueryResult, gets the generic network message and
								// nothing is cached.
								bar.cancel();
								timeOut(PolicyDetailView.this).build("网络或系统异常，请重新登录。");
							}
						}
					});
				} catch (Exception e) {
					// Any exception from building or sending the request is reported with the same
					// generic message as an unrecognised response.
					e.printStackTrace();
					back.post(new Runnable() {
						@Override
						public void run() {
							bar.cancel();
							timeOut(PolicyDetailView.this).build("网络或系统异常，请重新登录。");
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Clears the applicant keys that PolicyCustomerInfoView writes, plus the cached result, so the
	 * next open queries again. Unlike the on-screen back button, this leaves "policynum" in place.
	 */
	@Override
	public void onBackPressed() {
		// 将session中的值清空
		Manager.getSession().set("ApplicantName", null);
		Manager.getSession().set("PolicyCode", null);
		Manager.getSession().set("ApplicantId", null);
		Manager.getSession().set("cusDetial_To", null);
		Manager.getSession().set("sPolicyDetailQueryResult", null);
		super.onBackPressed();
	}

}
