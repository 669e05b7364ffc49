/*
 * Shows the signed-in user's submitted feedback problems as a paged list that grows by one page
 * per request. onCreate builds the views and wires the back button, then getProblemList runs the
 * service call on a worker thread and posts the result to the UI thread. Each result page is
 * appended to problemAllList, and rebuildView redraws every row from that list. The size of the
 * newest page is stored in the session, and rebuildView reads it back to decide whether a
 * load-more button is needed.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.ProblemInfoXml;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.QueryProblemListRequest;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.QueryProblemListResult;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.ProblemFeedItem;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class ProblemFeedBackListView extends CommonActivity {

	/**
	 * Accumulates every loaded page in arrival order; rebuildView draws from it, and the session
	 * entry PROBLEM_LIST refers to this same list object.
	 */
	private List problemAllList = new ArrayList();
	/**
	 * Holds only the newest page's rows; its size becomes PROBLEM_PAGE_Num.
	 */
	private List problemcurList = new ArrayList();
	private Button back; // 返回
	private ImageView nodate;
	private Button moreButton;// 加载更多
	/**
	 * 1-based number of the next page to request; it advances only after a page has been merged
	 * and drawn, so after a failure the next request asks for the same page again.
	 */
	private int page = 1;
	private RelativeLayout problemListView;// 布局

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBottomToUp();
		initView();
		initListener();
		// Must be created before getProblemList, which shows the bar at once.
		bar = new ProgressBar(this);
		getProblemList();
	}

	private MessageBox box;

	@SuppressWarnings("deprecation")
	private void rebuildView() {
		// Rows are placed by top margins in a RelativeLayout, so the layout is cleared and every
		// accumulated row is redrawn rather than only the new page.
		problemListView.removeAllViews();
		for (int i = 0; i < problemAllList.size(); i++) {
			final ProblemInfoXml problemInfoXml = (ProblemInfoXml) problemAllList
					.get(i);
			ProblemFeedItem pfi = new ProblemFeedItem(this, problemInfoXml);
			android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
					android.widget.RelativeLayout.LayoutParams.FILL_PARENT,
					PanelMgr.getReal(80));
			// Each row sits one row height below the previous: if getReal(80) returns 80, row i =
			// 3 gets top margin 240.
			lp.setMargins(10, PanelMgr.getReal(80) * i, 0, 0);
			problemListView.addView(pfi, lp);
			pfi.getLayout().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ProblemFeedBackListView.this,
							ProblemFeedBackDetailView.class);
					intent.putExtra("ProblemId", problemInfoXml.getProblemId());
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
		}
		Log.v("page/curList.size()--->", new StringBuilder(String
				.valueOf(page)).append("/").append(problemAllList.size())
				.toString());
		// The placeholder is recreated on each rebuild because removeAllViews dropped the previous
		// one; it stays hidden unless the list is empty.
		nodate = new ImageView(this);
		nodate.setImageResource(R.drawable.nodata);
		nodate.setVisibility(View.GONE);
		android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.FILL_PARENT, 80);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		problemListView.addView(nodate, lp);
		// A full page of 20 (the page size requested in getProblemList) suggests more rows may
		// follow; a page of 7, or no stored size yet, adds no button.
		if (Manager.getSession().get("PROBLEM_PAGE_Num") != null
				&& (Integer) Manager.getSession().get(
						"PROBLEM_PAGE_Num") == 20) {
			moreButton = new Button(this);
			moreButton.setBackgroundResource(R.drawable.loadmoreres);
			android.widget.RelativeLayout.LayoutParams lp_ = new android.widget.RelativeLayout.LayoutParams(
					android.widget.RelativeLayout.LayoutParams.FILL_PARENT,
					PanelMgr.getReal(40));
			// Placed directly under the last row: with 20 rows its top margin is 20 × getReal(80).
			lp_.setMargins(0, PanelMgr.getReal(80) * problemAllList.size()
					, 0, 0);
			problemListView.addView(moreButton, lp_);
			moreButton.setOnClickListener(new View.OnClickListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					moreButton.setBackgroundResource(R.drawable.loading);
					getProblemList();
				}

			});
		}

		// With no rows, the "no data" image replaces both the list and any load-more button.
		if (problemAllList == null || problemAllList.size() <= 0) {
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

	private void initListener() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				@SuppressWarnings("deprecation")
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				back.setAnimation(alphaAnimation);
				// Clearing these keys keeps the accumulated list and page data out of the session
				// once this screen closes.
				Manager.getSession().set("PROBLEM_LIST", null);
				Manager.getSession().set("PROBLEM_PAGE", null);
				Manager.getSession().set("PROBLEM_PAGE_Num", null);
				ProblemFeedBackListView.this.finish();
			}
		});
	}

	private void initView() {
		ViewGroup view = (ViewGroup) getInflaterView(this,
				R.layout.problemfeedbacklistview);
		this.setView(view);
		back = (Button) view.findViewById(R.id.problemfeedbacklistview_back);
		problemListView = (RelativeLayout) view
				.findViewById(R.id.probemfeedbacklistview_listLayout);
	}

	private void getProblemList() {
		bar.show();
		new Thread(new Runnable() {
			@Override
			public void run() {

				try {
					final XmlResponse xmlResponse;
					IServiceCenterService iServiceCenterService = new IServiceCenterService();
					QueryProblemListRequest queryProblemListRequest = new QueryProblemListRequest();
					// The account filter is set only when the session has a user name.
					if (Manager.getSession().getUserName() != null) {
						queryProblemListRequest.setUserAccount(Manager
								.getSession().getUserName());
					}
					queryProblemListRequest.setPageNum(page);// 查询结果页数
					queryProblemListRequest.setPageRecord(20);// 每页的结果记录个数,页面每页显示20条信息
					xmlResponse = iServiceCenterService
							.queryProblemList(queryProblemListRequest);
					// The response is handled on the UI thread, because the views and the
					// accumulated list are changed only there.
					back.post(new Runnable() {
						@Override
						public void run() {
							// Error and Fail show the server's message in a MessageBox; the
							// constant-first equals lets a null return code fall through to later
							// checks.
							if (xmlResponse != null
									&& "Error".equals(xmlResponse
											.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(ProblemFeedBackListView.this,
										1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null
									&& "Fail".equals(xmlResponse.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(ProblemFeedBackListView.this,
										1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null
									&& "SESSION_TIMEOUT"
											.equals(xmlResponse.getReturnCode())) {
								bar.cancel();
								box = timeOut(ProblemFeedBackListView.this);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse instanceof QueryProblemListResult) {
								// Any other return code carrying a QueryProblemListResult is read as a page.
								QueryProblemListResult queryProblemListResult = (QueryProblemListResult) xmlResponse;
								// Any return code other than the three above, when it comes with a
								// QueryProblemListResult, is taken as a page of rows.
								problemcurList = queryProblemListResult
										.getQueryProblemList();
								// A null page counts as empty: nothing is appended and
								// PROBLEM_PAGE_Num becomes 0, which hides load-more.
								for (int i = 0; problemcurList != null
										&& i < problemcurList.size(); i++) {

									problemAllList.add(problemcurList.get(i));
								}
								Manager.getSession().set("PROBLEM_LIST",
										problemAllList);
								Manager.getSession().set("PROBLEM_PAGE",
										page);
								Manager.getSession().set(
										"PROBLEM_PAGE_Num",
										problemcurList != null ? problemcurList.size() : 0);
								// The old button is hidden before the rebuild, which creates a new
								// one if the page was full.
								if (moreButton != null) {
									moreButton.setVisibility(View.GONE);
								}
								rebuildView();
								page++;
								bar.cancel();
							} else {
								bar.cancel();
								timeOut(ProblemFeedBackListView.this).build(
										"网络或系统异常，请重新登录。");
							}

						}
					});

				} catch (Exception e) {
					e.printStackTrace();
					// Errors thrown on the worker thread are reported on the UI thread through
					// problemListView.post.
					problemListView.post(new Runnable() {
						@Override
						public void run() {
							bar.cancel();
							timeOut(ProblemFeedBackListView.this).build(
									"网络或系统异常，请重新登录。");
						}
					});
				}
			}
		}).start();

	}

}
