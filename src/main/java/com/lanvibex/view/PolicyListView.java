/*
 * Lists the agent's policies one page at a time, optionally filtered by values that arrive in the
 * "policy_search" bundle extra. onCreate wires the search and back buttons, copies any filters
 * into fields and calls getPolicyList. getPolicyList builds an SPolicyQueryRequest on a worker
 * thread, sends it with queryPolicy and hands the reply to the UI thread. A good reply is appended
 * to policyList and saved in the session with its page number and size, then drawn by showList,
 * after which page advances so the load-more button asks for the next page. Tapping a row stores
 * the chosen policy's keys in the session and opens PolicyDetailView or PolicyAndCusMessageView.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.evletix.intserv.insu.ipad.service_center.domain.SPolicyQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SPolicyQueryResult;
import com.n22.tplife.service_center.domain.Policy;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.activity.OTMainMenuActivity;
import com.lanvibex.adapt.PolicyItem;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.CheckUtil;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class PolicyListView extends CommonActivity {
	/**
	 * Next page number to request; it starts at 1 and rises by one after each successful reply.
	 */
	private int page = 1;
	/**
	 * Holds only the policies from the most recent reply.
	 */
	private List curList = new ArrayList();
	/**
	 * Collects the policies from every page fetched so far and is what showList draws.
	 */
	private List policyList = new ArrayList();
	private ImageView nodate;

	// 如果有回显
	private Bundle bundler;
	/**
	 * Search filters copied from the bundle; each one left null is omitted from the request.
	 */
	private String holderName;
	private String policyCode;
	private String applyCode;
	private String acceptBeginDate;
	private String acceptEndDate;
	private String minPeriodPrem;
	private String maxPeriodPrem;
	private String isOrphanPolicy;

	// search button
	private Button searchButton;
	// 保单列表容器
	private RelativeLayout layPolicyList;
	// loadmore
	private Button moreButton;
	// back
	private Button back;
	private MessageBox box;
	private ProgressBar bar;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setBottomToUp();
		super.setView(getInflaterView(this, R.layout.policylist));
		layPolicyList = (RelativeLayout) findViewById(R.id.listLayout);
		bar = new ProgressBar(PolicyListView.this);
		searchButton = (Button) findViewById(R.id.select);
		searchButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(
						(float) 0.5, (float) 1.5);
				alphaAnimation.setDuration(500);
				searchButton.setAnimation(alphaAnimation);
				Intent intent = new Intent(PolicyListView.this,
						PolicySearchView.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		back = (Button) this.findViewById(R.id.back);
		// Calls Manager.replaceSession before returning to the main menu with CLEAR_TOP.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation((float) 0.5,
						(float) 1.5);
				alphaAnimation.setDuration(500);
				back.setAnimation(alphaAnimation);

				Manager.replaceSession();
				Intent intet = new Intent(PolicyListView.this,
						OTMainMenuActivity.class);
				intet.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				PolicyListView.this.startActivity(intet);

			}
		});
		// This looks up the same view as searchButton, and a view keeps only its last click
		// listener, so this handler, without the fade, is the one that runs.
		Button selectbn = (Button) this.findViewById(R.id.select);
		selectbn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PolicyListView.this,
						PolicySearchView.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		// 获取回显值
		bundler = getIntent().getBundleExtra("policy_search");
		// Both branches fetch the first page; the bundle only decides whether filters are set
		// first.
		if (bundler != null) {
			holderName = bundler.getString("holderName");
			policyCode = bundler.getString("policyCode");
			applyCode = bundler.getString("applyCode");
			acceptBeginDate = bundler.getString("acceptBeginDate");
			acceptEndDate = bundler.getString("acceptEndDate");
			minPeriodPrem = bundler.getString("minPeriodPrem");
			maxPeriodPrem = bundler.getString("maxPeriodPrem");
			isOrphanPolicy = bundler.getString("isOrphanPolicy");
			getPolicyList();
		} else {
			getPolicyList();
		}
	}

	// 显示内容
	private void showList() {
		// Rows are placed by index in policyList, so earlier pages keep positions 0..n-1 and the
		// new page follows them.
		if (policyList != null) {
			for (int i = 0; i < policyList.size(); i++) {
				final Policy policy = (Policy) policyList.get(i);
				PolicyItem adapt = new PolicyItem(this, policy);
				adapt.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(PolicyListView.this,
								PolicyDetailView.class);
						intent.putExtra("policynum", policy.getPolicyCode());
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
				// 进入客户信息详情
				adapt.getCus().setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(PolicyListView.this,
								PolicyAndCusMessageView.class);
						Manager.getSession().set("ApplicantName",
								policy.getCustomerName());
						Manager.getSession().set("PolicyCode",
								policy.getPolicyCode());
						Manager.getSession().set("ApplicantId",
								policy.getApplicantId());
						Manager.getSession().set("cusDetial_To", "POLICY_LIST");
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});
				// Row height comes from PanelMgr.getReal(110), and row i is pushed down by i times
				// that height.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						PanelMgr.getReal(110));
				lp.setMargins(0, i * PanelMgr.getReal(110), 0, 0);
				layPolicyList.addView(adapt, lp);
			}
			Log.v("page/curList.size()--->", page + "/" + policyList.size());
			// A new no-data image is added on each call, hidden until the list turns out to be
			// empty.
			nodate = new ImageView(this);
			nodate.setImageResource(R.drawable.nodata);
			nodate.setVisibility(View.GONE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, 80);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			layPolicyList.addView(nodate, lp);
			// The load-more button is added only when the last reply held exactly 20 policies; a
			// shorter page means no button.
			if (Manager.getSession().get("POLICY_PAGE_Num") != null
					&& (Integer) Manager.getSession().get("POLICY_PAGE_Num") == 20) {
				moreButton = new Button(this);
				moreButton.setBackgroundResource(R.drawable.loadmoreres);
				RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						PanelMgr.getReal(40));
				// The button's top margin equals the total height of the rows, so it sits just
				// below the last one.
				lp1.setMargins(0, PanelMgr.getReal(110) * (policyList.size()),
						0, 0);
				layPolicyList.addView(moreButton, lp1);

				// The button switches to its loading image and fetches the page that page now
				// points to.
				moreButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						moreButton.setBackgroundResource(R.drawable.loading);
						getPolicyList();
					}
				});
			}
			// An empty list hides a shown load-more button and reveals the no-data image.
			if (policyList != null && policyList.size() > 0) {
				nodate.setVisibility(View.GONE);
			} else {
				if(moreButton!=null&&moreButton.isShown()){
					moreButton.setVisibility(View.GONE);
				}
				nodate.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The request stays in the plain listing mode, isListing "1", unless any filter is set.
	 */
	private void getPolicyList() {
		bar.show();
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {

				try {
					IServiceCenterService iSerService = new IServiceCenterService();
					SPolicyQueryRequest sPolicyQueryRequest = new SPolicyQueryRequest();
					// 获取AGENT_ID
					Agent agent = (Agent) Manager.getSession().get("AGENT");

					// 保单检索
					sPolicyQueryRequest.setAgentId(agent.getAgentId());
					sPolicyQueryRequest.setIsListing("1");
					sPolicyQueryRequest.setPageNo(String.valueOf(page));
					// The name, code, premium and orphan filters are checked only against null,
					// while the dates go through CheckUtil.isEmpty.
					if (holderName != null) {
						// 投保人名
						sPolicyQueryRequest.setHolderName(holderName);
						sPolicyQueryRequest.setIsListing("0");
					}
					if (policyCode != null) {
						// 保单编号
						sPolicyQueryRequest.setPolicyCode(policyCode);
						sPolicyQueryRequest.setIsListing("0");
					}
					if (applyCode != null) {
						// 投保单编号
						sPolicyQueryRequest.setApplyCode_sc(applyCode);
						sPolicyQueryRequest.setIsListing("0");
					}
					// Each date gets "-01" appended, so a value X is sent as "X-01".
					if (!CheckUtil.isEmpty(acceptBeginDate)) {
						String bType = acceptBeginDate + "-01";
						sPolicyQueryRequest.setAcceptBeginDate(bType);
						sPolicyQueryRequest.setIsListing("0");
					}
					if (!CheckUtil.isEmpty(acceptEndDate)) {
						String bType = acceptEndDate + "-01";
						sPolicyQueryRequest.setAcceptEndDate(bType);
						sPolicyQueryRequest.setIsListing("0");
					}
					// A premium string that is not a number makes Double.valueOf throw, and the
					// catch below reports it as a network or system error.
					if (minPeriodPrem != null) {
						// 最小保费
						sPolicyQueryRequest.setMinPeriodPrem(Double
								.valueOf(minPeriodPrem));
						sPolicyQueryRequest.setIsListing("0");
					}
					if (maxPeriodPrem != null) {
						// 最大保费
						sPolicyQueryRequest.setMaxPeriodPrem(Double
								.valueOf(maxPeriodPrem));
						sPolicyQueryRequest.setIsListing("0");
					}
					if (isOrphanPolicy != null) {
						// 是否孤儿单
						sPolicyQueryRequest.setIsOrphanPolicy(isOrphanPolicy);
						sPolicyQueryRequest.setIsListing("0");
					}
					// 获取XMLResonse
					final XmlResponse xmlResponse = iSerService
							.queryPolicy(sPolicyQueryRequest);

					// The reply is handled on the UI thread, because views can only be changed
					// there.
					back.post(new Runnable() {
						@Override
						public void run() {
							// Each error path cancels the progress bar before opening a dialog;
							// "SESSION_TIMEOUT" and a null reply use the timeOut box.
							if (xmlResponse != null
									&& "Error".equals(xmlResponse
											.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(PolicyListView.this, 1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null
									&& "Fail".equals(xmlResponse
											.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(PolicyListView.this, 1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null
									&& ("SESSION_TIMEOUT").equals(xmlResponse
											.getReturnCode())) {
								bar.cancel();
								box = timeOut(PolicyListView.this);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse == null) {
								bar.cancel();
								timeOut(PolicyListView.this).build("网络或系统异常，请重新登录。");
							} else {
								SPolicyQueryResult sPolicyQueryResult = (SPolicyQueryResult) xmlResponse;
								curList = sPolicyQueryResult.getPolicys();
								// New policies are appended, not replacing the list, so policyList
								// grows by one page for each successful call.
								for (int i = 0; curList != null
										&& i < curList.size(); i++) {
									policyList.add(curList.get(i));
								}
								// POLICY_PAGE_Num holds the size of the latest page and is what
								// showList compares with 20.
								Manager.getSession().set("POLICY_LIST",
										policyList);
								Manager.getSession().set("POLICY_PAGE", page);
								if (curList != null) {
									Manager.getSession().set("POLICY_PAGE_Num",
											curList.size());
								}
								// The old load-more button is hidden before showList decides
								// whether to add a new one.
								if (moreButton != null) {
									moreButton.setVisibility(View.GONE);
								}
								// showList runs before page is raised, so its log shows the page
								// just loaded.
								showList();
								page = page + 1;
								bar.cancel();
							}
						}
					});
				} catch (Exception e) {
					// Failures before the post, such as a missing agent or a bad premium, are
					// reported through layPolicyList.post.
					e.printStackTrace();
					layPolicyList.post(new Runnable() {
						@Override
						public void run() {
							bar.cancel();
							timeOut(PolicyListView.this).build("网络或系统异常，请重新登录。");
						}

					});
				}
			}
		});
		thread.start();
	}
}
