/*
 * Shows the agent's insurance applications as a paged list of stacked rows, loading up to 20
 * records per request from IServiceCenterService on a worker thread. Search filters arrive in an
 * "Insurance_search" bundle and are sent with every page request. Each reply is posted back to the
 * UI thread. A successful page is appended to insuranceList, stored in the session under
 * INSURANCE_LIST, PAGE_NO and INSURANCE_PAGE_Num, and then the whole layout is rebuilt by showList
 * before page advances. A load-more button appears only when the session's INSURANCE_PAGE_Num
 * equals 20; the success path sets that value to the size of the page just received.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.evletix.intserv.insu.ipad.service_center.domain.SApplyQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SApplyQueryResult;
import com.hessian.model.PolicyStatusModel;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.InsuranceItem;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class InsuranceListView extends CommonActivity {
	/**
	 * Rows from the most recent reply only; showList checks it before offering the load-more
	 * button.
	 */
	private List curList = new ArrayList();
	/**
	 * All rows received so far, in arrival order; each successful page is appended, and showList
	 * redraws from this list.
	 */
	private List insuranceList = new ArrayList();
	/**
	 * One-based page number for the next request. It advances only after a successful page is
	 * shown, so an error or exception leaves it unchanged and load-more asks for the same page
	 * again.
	 */
	private int page = 1;
	private ViewGroup view;
	private Button insurance_back;
	private Button search;
	private RelativeLayout insuranceListLayout;
	private MessageBox box;
	private ProgressBar bar;
	private ImageView nodata;
	/**
	 * Filters from InsuranceSearchView; a null field means that filter is left off the request.
	 */
	private Bundle bundler;
	private String insuranceNoText;
	private String applicantNameText;
	private String dateStart;
	private String dateEnd;
	/**
	 * Created anew by showList whenever another page may exist, and hidden before each rebuild.
	 */
	private Button moreButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setBottomToUp();

		/** 读取布局文件 **/
		view = (ViewGroup) getInflaterView(this, R.layout.insurancelist);
		super.setView(view);
		/** 构建加载动画 **/
		bar = new ProgressBar(this);
		/** 初始化页面 **/
		initView();
		/** 注册监听 **/
		initListener();
		// Opened without a bundle, the fields stay null and the request is an unfiltered listing.
		bundler = getIntent().getBundleExtra("Insurance_search");
		if (bundler != null) {
			insuranceNoText = bundler.getString("insuranceNoText");
			System.out.println("-----------" + insuranceNoText);
			applicantNameText = bundler.getString("applicantNameText");
			dateStart = bundler.getString("dateStart");
			dateEnd = bundler.getString("dateEnd");
			getInsuranceList();
		} else {
			getInsuranceList();
		}

	}

	/**
	 * 初始化页面.
	 */
	private void initView() {
		insuranceListLayout = (RelativeLayout) view
				.findViewById(R.id.listLayout);
		insurance_back = (Button) view.findViewById(R.id.insurance_back);
		search = (Button) view.findViewById(R.id.search);
		
	}

	/**
	 * 注册监听.
	 */
	private void initListener() {

		insurance_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				insurance_back.setAnimation(alphaAnimation);
				Manager.replaceSession();
				InsuranceListView.this.finish();

			}
		});
		search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				search.setAnimation(alphaAnimation);

				Intent intent = new Intent(InsuranceListView.this,
						InsuranceSearchView.class);
				// With CLEAR_TOP, if a search screen is already in the task, the activities above
				// it are closed and that instance is brought forward.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				InsuranceListView.this.startActivity(intent);

			}
		});

	}

	/**
	 * Removes every child and rebuilds all rows from insuranceList, so rows from earlier pages are
	 * drawn again on each load.
	 */
	private void showList() {
		insuranceListLayout.removeAllViews();
		if (insuranceList != null) {
			for (int i = 0; i < insuranceList.size(); i++) {
				PolicyStatusModel applicationParam = (PolicyStatusModel) insuranceList
						.get(i);
				InsuranceItem item = new InsuranceItem(this, applicationParam);

				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						PanelMgr.getReal(126 * 1));
				// Rows are placed by top margin instead of layout rules. Row i starts
				// getReal(126)*i down, so the third row (i=2) sits below two row heights.
				lp.setMargins(0, PanelMgr.getReal(126) * i, 0, 0);
				insuranceListLayout.addView(item, lp);
				
			}
			
			// A new placeholder image is made on each rebuild, centred and hidden; it is shown
			// only when the list is empty.
			nodata = new ImageView(this);
			nodata.setImageResource(R.drawable.nodata);
			nodata.setVisibility(View.GONE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, 80);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			insuranceListLayout.addView(nodata,lp);
			
			// Twenty matches the request's page size. For example, page 1 returns 20 rows, so the
			// button is placed at getReal(126)*20, directly under the 20th row. If page 2 then
			// returns 7 rows, no button is added.
			if (curList != null
					&& Manager.getSession().get(
							"INSURANCE_PAGE_Num") != null
					&& ((Integer) Manager.getSession().get(
							"INSURANCE_PAGE_Num")) == 20) {
				moreButton = new Button(this);
				moreButton.setBackgroundResource(R.drawable.loadmoreres);
				RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, PanelMgr.getReal(40));
				lp1.setMargins(0, PanelMgr.getReal(126) * insuranceList.size(),
						0, 0);
				insuranceListLayout.addView(moreButton, lp1);
				// Clicking swaps in the loading background and fetches the next page; the success
				// path hides this button before the rebuild.
				moreButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						moreButton
								.setBackgroundResource(R.drawable.loading);
						getInsuranceList();
					}
				});
			}
			
			// With no rows at all, the placeholder replaces the list and any load-more button is
			// hidden.
			if(insuranceList!=null&&insuranceList.size()>0){
				nodata.setVisibility(View.GONE);
			}else{
				if (moreButton!=null&&moreButton.isShown()){
					moreButton.setVisibility(View.GONE);
				}
				nodata.setVisibility(View.VISIBLE);
			}
			
		}
	}

	/**
	 * Shows the progress bar, then performs the request off the UI thread. Views are touched only
	 * inside runnables posted back through a view's post, because Android views may be changed
	 * only on the main thread.
	 */
	private void getInsuranceList() {
		bar.show();
		new Thread(new Runnable() {
			public void run() {
				try {

					IServiceCenterService iServiceCenterService = new IServiceCenterService();

					final SApplyQueryRequest sApplyQueryRequest = new SApplyQueryRequest();
					// If the session holds no "AGENT", the following call throws. The catch below
					// turns that into the network-error box.
					Agent agent = (Agent) Manager.getSession().get("AGENT");
					sApplyQueryRequest.setAgentId(agent.getAgentId());
					sApplyQueryRequest.setPageNo(page);
					// Twenty per page is the size that showList compares INSURANCE_PAGE_Num
					// against.
					sApplyQueryRequest.setPageSize(20);
					// "1" requests a plain listing. Each non-null filter below sets "0"; for
					// example, a name-only search sets CustomerName and isListing "0".
					sApplyQueryRequest.setIsListing("1");

					if (insuranceNoText != null) {
						sApplyQueryRequest.setInsureCoed(insuranceNoText);
						sApplyQueryRequest.setIsListing("0");
					}
					if (applicantNameText != null) {
						sApplyQueryRequest
								.setCustomerName(applicantNameText);
						sApplyQueryRequest.setIsListing("0");
					}
					if (dateStart != null) {
						sApplyQueryRequest.setStartApplyDate(dateStart);
						sApplyQueryRequest.setIsListing("0");
					}
					if (dateEnd != null) {
						sApplyQueryRequest.setEndApplyDate(dateEnd);
						sApplyQueryRequest.setIsListing("0");
					}

					final XmlResponse xmlResponse = iServiceCenterService
							.queryInsurance(sApplyQueryRequest);
					// Hands the reply to the UI thread; every branch cancels the progress bar.
					insurance_back.post(new Runnable() {
						public void run() {

							// "Error" and "Fail" show the server text. "SESSION_TIMEOUT" uses the
							// timeout box. Any other SApplyQueryResult is treated as success.
							if (xmlResponse != null
									&& "Error"
											.equals(xmlResponse.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(InsuranceListView.this, 1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null
									&& "Fail"
											.equals(xmlResponse.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(InsuranceListView.this, 1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null
									&& "SESSION_TIMEOUT".equals(xmlResponse
											.getReturnCode())) {
								bar.cancel();
								box = timeOut(InsuranceListView.this);
								box.build(xmlResponse.getReturnInf());
							} else if (!(xmlResponse instanceof SApplyQueryResult)) {
								bar.cancel();
								timeOut(InsuranceListView.this).build(
										"网络或系统异常，请重新登录。");
							} else {
								final SApplyQueryResult sApplyQueryResult = (SApplyQueryResult) xmlResponse;
								curList = sApplyQueryResult
										.getApplicationParamList();
								// The null guard lets an empty reply append nothing while still
								// rebuilding, so the no-data image appears.
								for (int i = 0; curList != null
										&& i < curList.size(); i++) {
									insuranceList.add(curList.get(i));
								}

								Manager.getSession().set("INSURANCE_LIST",
										insuranceList);
								// Stores the page number that was just loaded; page is incremented
								// only afterwards.
								Manager.getSession().set("PAGE_NO", page);
								if (curList != null) {
									Manager.getSession().set(
											"INSURANCE_PAGE_Num",
											curList.size());
								}
								if (moreButton != null) {
									moreButton.setVisibility(View.GONE);
								}
								showList();
								// Runs only after the page has been shown, so the next click
								// requests the following page.
								page++;
								bar.cancel();
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					insuranceListLayout.post(new Runnable() {
						public void run() {
							bar.cancel();
							timeOut(InsuranceListView.this).build(
									"网络或系统异常，请重新登录。");
						}
					});
				}
			}
		}).start();
	}
	
}
