/*
 * Lists the policy problems for the agent stored in the session, either as a plain listing or
 * filtered by criteria passed in from the search screen. onCreate reads any search bundle into
 * fields, and getPolicyProblemList sends them with the current page on a worker thread. On the UI
 * thread it appends the returned rows to problemList, stores list, page and page size in the
 * session, and calls showList. showList draws each row as a ProblemItem whose clicks put applicant
 * and policy keys into the session before opening the detail screens. A load-more button appears
 * when the last page had 20 rows.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.evletix.intserv.insu.ipad.service_center.domain.SPolicyProblemQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SPolicyProblemQueryResult;
import com.n22.tplife.service_center.domain.PolicyProblem;
import com.n22.tplife.service_center.domain.PolicyProblemParamWrapper;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.ProblemItem;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.CheckUtil;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class ProblemListView extends CommonActivity {
	private RelativeLayout layPolicyList;
	private Button back;
	private Button moreButton;// 加载更多
	/**
	 * 1-based page to request next; it is incremented only after a successful page is merged and
	 * drawn.
	 */
	private int page = 1;
	private ImageView nodate;
	private ProgressBar bar;
	private Button search;
	/**
	 * All rows loaded so far, in page order; the session key problem_list refers to this list.
	 */
	private List problemList = new ArrayList();
	/**
	 * Rows from the newest response only; its size is stored as problem_page_Num.
	 */
	private List curList = new ArrayList();
	private MessageBox box;
	private Bundle bundler;
	/** problemsearch 查询方式 */
	private String categoryType;
	/**
	 * The search fields below stay null unless the problem_search bundle supplies them; any
	 * non-null one switches the request from plain listing to a filtered query.
	 */
	private String applicantName;
	private String policyNO;
	private String createDatestart;
	private String createDateto;
	private String categoryStatus;

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBottomToUp();
		super.setView(getInflaterView(this, R.layout.problemlist));
		layPolicyList = (RelativeLayout) findViewById(R.id.listLayout);
		bar = new ProgressBar(this);
		search = (Button) findViewById(R.id.select);
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				@SuppressWarnings("deprecation")
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				search.setAnimation(alphaAnimation);
				Intent In = new Intent(ProblemListView.this,
						ProblemSearchView.class);
				In.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(In);
			}
		});
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				@SuppressWarnings("deprecation")
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				back.setAnimation(alphaAnimation);
				// The session is replaced before finishing, so keys this screen stored are not
				// carried into later screens.
				Manager.replaceSession();
				ProblemListView.this.finish();
			}
		});
		// The bundle is present only when the search screen started this activity; both branches
		// request page 1, the first with filters set.
		bundler = this.getIntent().getBundleExtra("problem_search");
		if (bundler != null) {// 判断是否从查询界面进入本插图
			categoryType = bundler.getString("categoryType");
			applicantName = bundler.getString("applicantName");
			policyNO = bundler.getString("policyNO");
			createDatestart = bundler.getString("createDatestart");
			createDateto = bundler.getString("createDateto");
			categoryStatus = bundler.getString("categoryStatus");
			getPolicyProblemList();
		} else {
			getPolicyProblemList();
		}
	}

	@SuppressWarnings("deprecation")
	private void showList() {
		if (problemList != null) {

			for (int i = 0; i < problemList.size(); i++) {
				// Rows are captured as finals so each click listener uses its own problem.
				final PolicyProblem policyProble = (PolicyProblem) problemList
						.get(i);
				final ProblemItem adapt = new ProblemItem(this, policyProble);
				adapt.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Opening the policy detail needs the SFSS.ANDROID.POLICY permission;
						// otherwise only a permission tip is shown.
						if (isHavePermission("SFSS.ANDROID.POLICY")) {
							Intent intent = new Intent(ProblemListView.this,
									PolicyDetailView.class);
							// The detail screen reads these session keys, and returnTO tells it
							// which screen to go back to.
							Manager.getSession().set("policynum",
									adapt.getPolicyNum());
							Manager.getSession().set("returnTO",
									"ProblemListView");
							Manager.getSession().set("ApplicantName",
									policyProble.getApplicantName());
							Manager.getSession().set("PolicyCode",
									policyProble.getPolicyCode());
							Manager.getSession().set("ApplicantId",
									policyProble.getCustomer_id());
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						} else {
							showPermissionTip(ProblemListView.this);
						}

					}
				});
				// Tapping the customer part of a row opens the policy-and-customer screen instead,
				// with cusDetial_To set to problem_list.
				adapt.getProadapter_cus().setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								Manager.getSession().set(
										"ApplicantName",
										policyProble.getApplicantName());
								Manager.getSession().set("PolicyCode",
										policyProble.getPolicyCode());
								Manager.getSession()
										.set("ApplicantId",
												policyProble.getCustomer_id());
								Intent intent = new Intent(
										ProblemListView.this,
										PolicyAndCusMessageView.class);
								Manager.getSession().set(
										"cusDetial_To", "problem_list");
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);

							}
						});

				android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
						android.widget.RelativeLayout.LayoutParams.FILL_PARENT,
						PanelMgr.getReal(114));
				// Rows are stacked by top margin: if getReal(114) returns 114, row i = 2 starts at
				// 228.
				lp.setMargins(0, PanelMgr.getReal(114) * i, 0, 0);

				layPolicyList.addView(adapt, lp);
			}
			// Placeholder for the empty case, added hidden and shown only when problemList has no
			// rows.
			nodate = new ImageView(this);
			nodate.setImageResource(R.drawable.nodata);
			nodate.setVisibility(View.GONE);
			android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
					android.widget.RelativeLayout.LayoutParams.FILL_PARENT, 80);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			layPolicyList.addView(nodate, lp);
			// Load-more is offered only when the newest page had exactly 20 rows; a shorter page,
			// or no stored size, adds no button.
			if (Manager.getSession().get("problem_page_Num") != null
					&& (Integer) Manager.getSession().get(
							"problem_page_Num") == 20) {
				Log.v("page/curList.size()--->", new StringBuilder(String
						.valueOf(page)).append("/").append(curList.size())
						.toString());
				moreButton = new Button(this);
				moreButton.setBackgroundResource(R.drawable.loadmoreres);
				// The button height is a raw 50 rather than a getReal value, unlike the rows above
				// it.
				android.widget.RelativeLayout.LayoutParams lp_ = new android.widget.RelativeLayout.LayoutParams(
						android.widget.RelativeLayout.LayoutParams.FILL_PARENT,
						50);
				// Top margin equals the total height of all rows, so the button sits just below
				// the last one.
				lp_.setMargins(0, PanelMgr.getReal(114) * problemList.size()
						, 0, 0);
				layPolicyList.addView(moreButton, lp_);
				moreButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						moreButton.setBackgroundResource(R.drawable.loading);
						getPolicyProblemList();
					}

				});
			}

			// An empty list hides any visible load-more button and shows the "no data" image.
			if (problemList == null || problemList.size() <= 0) {
				if (moreButton != null) {
					if (moreButton.isShown()) {
						moreButton.setVisibility(View.GONE);
					}
				}
				nodate.setVisibility(View.VISIBLE);
			} else {
				nodate.setVisibility(View.GONE);
			}
		}
	}

	private void getPolicyProblemList() {
		bar.show();
		new Thread(new Runnable() {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {

				try {
					final XmlResponse xmlResponse;
					IServiceCenterService iServiceCenterService = new IServiceCenterService();
					SPolicyProblemQueryRequest sPolicyProblemQueryRequest = new SPolicyProblemQueryRequest();
					// The agent comes from the session; if none is stored, getAgentId throws, and
					// the catch block below shows the generic error.
					Agent agent = (Agent) Manager.getSession().get(
							"AGENT");
					sPolicyProblemQueryRequest.setAgentId(agent.getAgentId());
					// 1 asks for a plain listing; each filter branch below changes it to 0.
					sPolicyProblemQueryRequest.setIsListing("1");
					PolicyProblemParamWrapper policyProblemParamWrapper = new PolicyProblemParamWrapper();
					policyProblemParamWrapper.setCurrentPage(page);
					// Name, policy number, category and status filters are tested only for null,
					// so an empty string still counts as a filter and sets 0.
					if (categoryType != null) {
						policyProblemParamWrapper
								.setCategoryType(categoryType);
						sPolicyProblemQueryRequest.setIsListing("0");
					}
					if (applicantName != null) {
						policyProblemParamWrapper.setAppName(applicantName);
						sPolicyProblemQueryRequest.setIsListing("0");
					}
					if (policyNO != null) {
						policyProblemParamWrapper.setSendCode(policyNO);
						sPolicyProblemQueryRequest.setIsListing("0");
					}
					// The date bounds use CheckUtil.isEmpty and, when present, get "-01" appended
					// before they are sent.
					if (!CheckUtil.isEmpty(createDatestart)) {
						policyProblemParamWrapper
								.setSendTimeYearFrom(createDatestart + "-01");
						sPolicyProblemQueryRequest.setIsListing("0");
					}
					if (!CheckUtil.isEmpty(createDateto)) {
						policyProblemParamWrapper
								.setSendTimeYearTo(createDateto + "-01");
						sPolicyProblemQueryRequest.setIsListing("0");
					}
					if (categoryStatus != null) {
						policyProblemParamWrapper
								.setStatusNote(categoryStatus);
						sPolicyProblemQueryRequest.setIsListing("0");
					}
					sPolicyProblemQueryRequest
							.setProblemParamWrapper(policyProblemParamWrapper);
					xmlResponse = iServiceCenterService
							.getPolicyProblemList(sPolicyProblemQueryRequest);
					// Results are handled on the UI thread through back.post, since showList and
					// the progress bar touch views.
					back.post(new Runnable() {
						@Override
						public void run() {
							if (xmlResponse != null
									&& "Error".equals(xmlResponse
											.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(ProblemListView.this,
										1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null
									&& "Fail".equals(xmlResponse.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(ProblemListView.this,
										1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null
									&& "SESSION_TIMEOUT"
											.equals(xmlResponse.getReturnCode())) {
								bar.cancel();
								box = timeOut(ProblemListView.this);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse == null) {
								bar.cancel();
								timeOut(ProblemListView.this).build(
										"网络或系统异常，请重新登录。");
							} else {
								// Every other non-null response is cast to
								// SPolicyProblemQueryResult and treated as a page.
								SPolicyProblemQueryResult sProblemQueryResult = (SPolicyProblemQueryResult) xmlResponse;
								// A missing wrapper counts as an empty page, so nothing is
								// appended and the stored page size becomes 0.
								if (sProblemQueryResult.getProblemParamWrapper() != null) {
									curList = sProblemQueryResult
											.getProblemParamWrapper().getList();
								} else {
									curList = new ArrayList();
								}
								for (int i = 0; curList != null
										&& i < curList.size(); i++) {

									problemList.add(curList.get(i));
								}
								Manager.getSession().set("problem_list",
										problemList);
								Manager.getSession().set("problem_page",
										page);
								// When the wrapper returns a null list, problem_page_Num is left
								// at its earlier value.
								if (curList != null) {
									Manager.getSession().set(
											"problem_page_Num",
											curList.size());

								}
								// The old load-more button is hidden before showList, which adds a
								// new one if the page was full.
								if (moreButton != null) {
									moreButton.setVisibility(View.GONE);
								}
								showList();
								page++;
								bar.cancel();
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					// Exceptions from the worker thread, including a missing agent, are reported
					// on the UI thread by closing the progress bar and showing the generic error.
					back.post(new Runnable() {
						@Override
						public void run() {
							bar.cancel();
							timeOut(ProblemListView.this).build(
									"网络或系统异常，请重新登录。");
						}
					});
				}
			}
		}).start();

	}
}
