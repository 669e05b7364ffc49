/*
 * Shows an agent's customers as a paged list, fetched in the background and laid out by hand in a
 * RelativeLayout. onCreate reads optional search filters from the launching intent and calls
 * customerListSearch, which queries the service on a worker thread and posts the reply back to the
 * UI thread through the back button. Each successful page is appended to cusList, saved in the
 * session and drawn by addView, which rebuilds every row and adds a load-more button when the page
 * held 20 rows. Tapping that button fetches the next page, because curPageNo is advanced after
 * each success.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.net.Uri;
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
import com.evletix.intserv.insu.ipad.service_center.domain.AcceptedCustomerRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.AcceptedCustomerResult;
import com.n22.tplife.customercenter.domain.AcceptedCustomerBeriefInfo;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.CustomerItem;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.CheckUtil;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class CustomerView extends CommonActivity {

	/**
	 * Every row fetched so far across pages, in arrival order; addView draws from this list.
	 */
	private List cusList;
	/**
	 * Rows of the most recently fetched page only; its size decides whether addView offers another
	 * page.
	 */
	private List curList;
	private AcceptedCustomerResult acceptedCustomerResult;
	private ProgressBar bar;

	private Button back, search;
	private RelativeLayout mainLayout;
	/**
	 * Page number sent with the next request; starts at 1 and is incremented only after a page is
	 * drawn, so a failed request asks for the same page again.
	 */
	private int curPageNo = 1;
	public boolean isShow = true;
	private Button moreButton;
	private ImageView nodate;
	private Bundle bundle;
	/**
	 * Search filters from the CUS_Search bundle; they stay null when the activity opens without
	 * it, so no name, mobile or birthday filter is sent.
	 */
	private String name;
	private String mobile;
	private String startBirthday;
	private String endBirthday;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBottomToUp();
		setView(getInflaterView(this, R.layout.customerview));
		cusList = new ArrayList();
		curList = new ArrayList();
		bar = new ProgressBar(this);

		initView();

		// Each opening starts a fresh list from the first page; the rows and page number saved in
		// the session by an earlier query are not restored.
		bundle = getIntent().getBundleExtra("CUS_Search");
		if (bundle != null) {
			name = bundle.getString("NAME");
			mobile = bundle.getString("MOBILE");
			startBirthday = bundle.getString("startBirthday");
			endBirthday = bundle.getString("endBirthday");
			customerListSearch();
		} else {
			customerListSearch();
		}
		

	}

	/**
	 * 
	 * <p>
	 * 功能: 初始化View相关信息<br>
	 *        客户列表页面显示客户总览及客户搜索
	 */
	private void initView() {
		
		mainLayout = (RelativeLayout) findViewById(R.id.cclayout);
		
		back = (Button) findViewById(R.id.back);
		search = (Button) findViewById(R.id.select);

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				back.setAnimation(alphaAnimation);

				Manager.replaceSession();
				finish();
			}
		});

		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				//Button search 跳转到CustomerQueryView（搜索页面）
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				search.setAnimation(alphaAnimation);
				Intent intent = new Intent(CustomerView.this,
						CustomerQueryView.class);
				// CLEAR_TOP brings an existing CustomerQueryView to the front and removes any
				// activities above it, rather than stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}

		});

	}

	/**
	 * 
	 * <p>
	 * 功能: 客户列表<br>
	 * addView(int pageNo):
     * 服务代理柜面上点击“我的客户”按钮，进入客户管理列表界面，可查看名下所有客户信息，打电话，以及查看客户更详细的信息。
	 */

	public void addView(int pageNo) {
		if (cusList != null) {
			// Every call clears the layout and redraws all accumulated rows, not just the new
			// page, because rows are placed by absolute top margins.
			mainLayout.removeAllViews();

			for (int i = 0; i < cusList.size(); i++) {
				final AcceptedCustomerBeriefInfo acceptedCustomerBeriefInfo = (AcceptedCustomerBeriefInfo) cusList
						.get(i);

				final CustomerItem cv = new CustomerItem(CustomerView.this,
						acceptedCustomerBeriefInfo);

				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, PanelMgr.getReal(110));
				// Each row is getReal(110) tall and is pushed down by that height per index, so
				// row 0 sits at the top and row 3 at getReal(110) * 3.
				lp.setMargins(0, PanelMgr.getReal(110) * i, 0, 0);
				mainLayout.addView(cv, lp);
				cv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(CustomerView.this,
								CustomerDetails.class);
						// The detail screen is given the chosen customer through the session;
						// POLICY_CODE is blanked and cusDetial_To records that it was opened from
						// this list.
						Manager.getSession().set("CUSTOMER_ID",
								cv.getCustomerId());
						Manager.getSession().set("POLICY_CODE", "");
						
						Manager.getSession().set("cusDetial_To", "CUS_LIST");

						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);

					}
				});
				cv.getPhoneNumberView().setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								// Calling asks for confirmation first; only OK sets the session
								// return marker and dials the number shown in the row with
								// ACTION_CALL.
								MessageBox exitTip = new MessageBox(
										CustomerView.this);

								exitTip.setOkListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										exitTip.cancel();
										Manager.getSession().set("return", "cus");
										Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+cv.getPhoneNumberView().getText()));
										
										startActivity(intent);

									}
								});
								exitTip.setCanelListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										exitTip.close();
									}
								});

								exitTip.build("温馨提示", "确定拨打此号码么？");
							}
						});
				

			}
			// A fresh placeholder image is added on every redraw, centred over the list, and is
			// hidden below when rows exist.
			nodate = new ImageView(CustomerView.this);;
			nodate.setImageResource(R.drawable.nodata);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, PanelMgr.getReal(80));
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			mainLayout.addView(nodate, lp);

			// A page of exactly 20 rows is taken to mean more may follow; a shorter or empty page
			// adds no load-more button. With 40 rows loaded after two full pages, the button's top
			// margin is getReal(110) * 40, just under the last row.
			if (curList != null && curList.size() == 20) {

				moreButton= new Button(CustomerView.this);
				moreButton.setBackgroundResource(R.drawable.loadmoreres);
				RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, PanelMgr.getReal(40));
				lp1.setMargins(0, PanelMgr.getReal(110) * cusList.size(), 0, 0);
				mainLayout.addView(moreButton, lp1);

				moreButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The button shows a loading image while the request runs; the success
						// path hides it before addView redraws the list.
						moreButton.setBackgroundResource(R.drawable.loading);
						customerListSearch();
					}
				});

			}
			if (cusList != null && cusList.size() > 0) {
				nodate.setVisibility(View.GONE);
			} else {
				nodate.setVisibility(View.VISIBLE);
				// With no rows the placeholder shows and any load-more button is hidden.
				if(moreButton!=null&&moreButton.isShown()){
					moreButton.setVisibility(View.GONE);
				}
			}
		}

	}

	/**
	 * 
	 * <p>
	 * 功能: 客户列表〈IServiceCenterService.queryCustomer(request)〉<br>

	 */
	protected void customerListSearch() {
		// The progress bar is shown here on the UI thread and cancelled in every reply branch and
		// in the exception branch.
		bar.show();
		new Thread(new Runnable() {

			@Override
			public void run() {

				final IServiceCenterService iServiceCenterService = new IServiceCenterService();

				AcceptedCustomerRequest acceptedCustomerRequest = new AcceptedCustomerRequest();
				// Without an AGENT in the session the request goes out with an empty agent id.
				Agent agent = (Agent) Manager.getSession().get("AGENT");
				acceptedCustomerRequest.setAgentId(agent == null ? ""
						: agent.getAgentId());
				acceptedCustomerRequest.setPageNo("" + curPageNo);
				if (name != null) {
					acceptedCustomerRequest.setCustomerName(name);
				}
				if (mobile != null) {
					acceptedCustomerRequest.setMobile(mobile);
				}
				// Birthday bounds are sent with -01 appended, so a value such as 1980-05 is sent
				// as 1980-05-01; empty values send no bound.
				if(!CheckUtil.isEmpty(startBirthday)){
					acceptedCustomerRequest.setStartBirthday(startBirthday+"-01");
				}
				if(!CheckUtil.isEmpty(endBirthday)){
					acceptedCustomerRequest.setEndBirthday(endBirthday+"-01");
				}
				try {
					final XmlResponse xmlResponse = iServiceCenterService
							.queryCustomer(acceptedCustomerRequest);
					// The reply is handled on the UI thread by posting to the back button, since
					// it touches views and the shared lists.
					back.post(new Runnable() {
						MessageBox box;

						@Override
						public void run() {
							// Reply codes are checked in order: Error shows the service message in
							// a one-button box, Fail and SESSION_TIMEOUT show it in the timeOut
							// box, a null reply shows a fixed network error, and any other reply
							// is treated as a result page.
							if (xmlResponse != null
									&& "Error".equals(xmlResponse
											.getReturnCode())) {
								bar.cancel();

								box = new MessageBox(CustomerView.this, 1);
								box.build(xmlResponse.getReturnInf());

							} 
								 else if (xmlResponse != null
										&& "Fail".equals(xmlResponse
												.getReturnCode())) {
									bar.cancel();

									box = timeOut(CustomerView.this);
									box.build(xmlResponse.getReturnInf());

								} else if (xmlResponse != null
										&& "SESSION_TIMEOUT"
												.equals(xmlResponse
														.getReturnCode())) {

									bar.cancel();

									box = timeOut(CustomerView.this);
									box.build(xmlResponse.getReturnInf());

								} else if (xmlResponse == null) {
									bar.cancel();
									timeOut(CustomerView.this).build("网络或系统异常，请重新登录。");
								} else {

									// The page's rows are appended to cusList; a null page adds
									// nothing but still redraws and advances the page number.
									acceptedCustomerResult = (AcceptedCustomerResult) xmlResponse;
									curList = acceptedCustomerResult
											.getAcceptCustomer();

									for (int i = 0; curList != null
											&& i < curList.size(); i++) {
										cusList.add(curList.get(i));

									}

									// The current page, the accumulated rows and the page number
									// are all stored in the session after each success.
									Manager.getSession().set("CUSTOMER_curList",
											curList);
									Manager.getSession().set("CUSTOMER_cusList",
											cusList);
									Manager.getSession().set("CUSTOMER_page",
											curPageNo);
									if(moreButton!=null){
										moreButton.setVisibility(View.GONE);
									}
									
									addView(curPageNo);
									Log.v("----page->", curPageNo + "");
									// Advancing only after drawing means the load-more button
									// requests the following page.
									curPageNo++;
									bar.cancel();
								}
									
							
						}
					});
				} catch (final Exception e) {

					// An exception thrown while querying ends the load with the network error box
					// and leaves curPageNo unchanged.
					back.post(new Runnable() {

						@Override
						public void run() {
							bar.cancel();

							timeOut(CustomerView.this)
									.build("网络或系统异常，请重新登录。");
						}
					});
				}
			}
		}).start();
	}
}
