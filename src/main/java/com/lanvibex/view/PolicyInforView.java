/*
 * Shows the policies linked to one customer in two groups: those from the result's contract-holder
 * list and those from its contract-insured list. onCreate binds the views, wires the back button
 * and calls getPolicyInfo. getPolicyInfo runs the customerDetail query on a worker thread, using
 * the agent and the ApplicantId stored in the Manager session by an earlier screen. The reply is
 * handled on the UI thread through back.post: error codes open a message box, and otherwise the
 * two lists go into fields and addView builds a row for each policy. Tapping a row's policy number
 * stores that policy's keys in the session and opens PolicyDetailView.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.evletix.intserv.insu.ipad.service_center.domain.SCustomerQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SCustomerQueryResult;
import com.n22.tplife.service_center.domain.Policy;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.AsPolicyHolderOrInsuredItem;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;

import java.util.List;

public class PolicyInforView extends CommonActivity {
	private Button back;
	private RelativeLayout asPolicyHolderLayout, asApplicantLayout;
	private ImageView noDate;
	private LinearLayout asHolderHead, asHolderBottom, asInsuredHead,
			asInsuredBottom;
	private int page = 1;
	private int type = 1;
	private List policyList1;
	private List policyList2;
	private MessageBox box;
	private SCustomerQueryResult sCustomerQueryResult;

	/**
	 * The order matters: initview must run before initListener and getPolicyInfo, because both use
	 * back, and getPolicyInfo also uses bar and noDate, which initview assigns.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.setView(getInflaterView(this, R.layout.policyinforview));
		initview();
		initListener();
		bar.show();
		getPolicyInfo();

	}

	private void initview() {
		back = (Button) this.findViewById(R.id.policyinfor_back);
		noDate = (ImageView) this.findViewById(R.id.policyinforview_nodate);
		asApplicantLayout = (RelativeLayout) this
				.findViewById(R.id.policyinforview_asholdermiddle);
		asPolicyHolderLayout = (RelativeLayout) this
				.findViewById(R.id.policyinforview_asinsuredmiddle);
		asHolderHead = (LinearLayout) this
				.findViewById(R.id.policyinforview_asholderhead);
		asHolderBottom = (LinearLayout) this
				.findViewById(R.id.policyinforview_asholderbottom);
		asInsuredHead = (LinearLayout) this
				.findViewById(R.id.policyinforview_asinsuredhead);
		asInsuredBottom = (LinearLayout) this
				.findViewById(R.id.policyinforview_asinsuredbottom);
		bar = new ProgressBar(PolicyInforView.this);
	}

	// 根据保单信息的数量给view添加保单按钮
	private void addView() {
		// A group's header, body and footer are shown only when its list is non-null, so an empty
		// but non-null list shows an empty group.
		if (policyList1 != null) {
			asApplicantLayout.setVisibility(View.VISIBLE);
			asHolderBottom.setVisibility(View.VISIBLE);
			asHolderHead.setVisibility(View.VISIBLE);
		}
		if (policyList2 != null) {
			asPolicyHolderLayout.setVisibility(View.VISIBLE);
			asInsuredBottom.setVisibility(View.VISIBLE);
			asInsuredHead.setVisibility(View.VISIBLE);
		}
		// The null check sits in the loop condition, so a null list adds no rows and does not
		// throw.
		for (int i = 0; policyList1 != null && i < policyList1.size(); i++) {
			final Policy policy = (Policy) policyList1.get(i);
			final AsPolicyHolderOrInsuredItem asPolicyHolderOrInsuredItem = new AsPolicyHolderOrInsuredItem(
					this, policy, 0);
			// Each row is a fixed 235 pixels high and is stacked by a top margin of i * 235, so
			// the third policy (i = 2) starts 470 pixels down.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, 235);
			lp.setMargins(0, i * 235, 0, 0);
			asApplicantLayout.addView(asPolicyHolderOrInsuredItem, lp);
			asPolicyHolderOrInsuredItem.getPolicyNoView().setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(PolicyInforView.this,
									PolicyDetailView.class);
							// The policy code is passed both as an intent extra and as session
							// values, and ApplicantId is stored so that the next screen can read
							// it from the session as this one does.
							intent.putExtra("policynum",
									policy.getPolicyCode());
							Manager.getSession().set("policynum",
									policy.getPolicyCode());
							Manager.getSession().set("ApplicantName",
									policy.getCustomerName());
							Manager.getSession().set("PolicyCode",
									policy.getPolicyCode());
							Manager.getSession().set("ApplicantId",
									policy.getApplicantId());
							// CLEAR_TOP reuses an existing PolicyDetailView in the task, finishing
							// the activities above it, instead of stacking a second copy.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}
					});
		}
		for (int i = 0; policyList2 != null && i < policyList2.size(); i++) {
			final Policy policy = (Policy) policyList2.get(i);
			final AsPolicyHolderOrInsuredItem asPolicyHolderOrInsuredItem = new AsPolicyHolderOrInsuredItem(
					this, policy, 1);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, 235);
			lp.setMargins(0, i * 235, 0, 0);
			asPolicyHolderLayout.addView(asPolicyHolderOrInsuredItem, lp);
			asPolicyHolderOrInsuredItem.getPolicyNoView().setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(PolicyInforView.this,
									PolicyDetailView.class);
							intent.putExtra("policynum",
									policy.getPolicyCode());
							Manager.getSession().set("policynum",
									policy.getPolicyCode());
							Manager.getSession().set("ApplicantName",
									policy.getCustomerName());
							Manager.getSession().set("PolicyCode",
									policy.getPolicyCode());
							Manager.getSession().set("ApplicantId",
									policy.getApplicantId());
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}
					});
		}
	}

	private void initListener() {
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation((float) 0.5,
						(float) 1.5);
				alphaAnimation.setDuration(500);
				back.setAnimation(alphaAnimation);
				finish();
			}
		});
	}

	/**
	 * All network work stays off the UI thread, and every view update is posted back through
	 * back.post.
	 */
	protected void getPolicyInfo() {
		bar.show();
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				IServiceCenterService iServiceCenterService = new IServiceCenterService();
				SCustomerQueryRequest sCustomerQueryRequest = new SCustomerQueryRequest();
				try {
				// If no agent is stored under "AGENT", getAgentId throws, and the catch below
				// reports a network or system error.
				Agent agent = (Agent) Manager.getSession().get("AGENT");
				sCustomerQueryRequest.setAgentId(agent.getAgentId());
				// String concatenation turns a missing ApplicantId into the text "null" rather
				// than a null id.
				sCustomerQueryRequest.setCustomerId(""+Manager.getSession().get("ApplicantId"));
					// 获取Xmlresponse
					final XmlResponse xmlResponse = iServiceCenterService
							.customerDetail(sCustomerQueryRequest);
					back.post(new Runnable() {
						@Override
						public void run() {
							// "Error" opens a plain MessageBox, while "Fail" and "SESSION_TIMEOUT"
							// open the box built by timeOut; each path cancels the progress bar
							// first.
							if (xmlResponse != null
									&& "Error".equals(xmlResponse
											.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(PolicyInforView.this, 1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null
									&& "Fail".equals(xmlResponse
											.getReturnCode())) {
								bar.cancel();
								box=timeOut(PolicyInforView.this); 
								box.build(xmlResponse.getReturnInf());
							}else if (xmlResponse != null
									&& ("SESSION_TIMEOUT").equals(xmlResponse
											.getReturnCode())) {
								bar.cancel();
								box=timeOut(PolicyInforView.this); 
								box.build(xmlResponse.getReturnInf());
							}else {
								// A null response also reaches this branch, and the cast leaves
								// sCustomerQueryResult null, so both lists keep their earlier
								// values.
								sCustomerQueryResult = (SCustomerQueryResult) xmlResponse;
								if (sCustomerQueryResult != null) {
									policyList1 = sCustomerQueryResult
											.getContractHolderList();
									policyList2 = sCustomerQueryResult
											.getContractInsuredList();
								}
								// The no-data image appears only when both lists are null; two
								// empty lists leave it hidden.
								if(policyList1==null&&policyList2==null){
									noDate.setVisibility(View.VISIBLE);
								}
								addView();
								bar.cancel();
							}
						}
					});
				} catch (Exception e) {
					// Any exception thrown on the worker thread, including one from the query
					// itself, lands here, shows the no-data image and opens the timeOut message
					// box.
					back.post(new Runnable() {
						@Override
						public void run() {
							bar.cancel();
							noDate.setVisibility(View.VISIBLE); 
							timeOut(PolicyInforView.this).build("网络或系统异常，请重新登录。");
						}
					});

				}
			}
		});
		thread.start();
	}
}
