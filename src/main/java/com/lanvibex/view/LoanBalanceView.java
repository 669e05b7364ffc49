/*
 * Searches loan balances by the text typed into the name field and lists one row per result. The
 * search button rejects blank input with a message box; otherwise getLoanBalanceList shows a
 * progress bar and runs the service query on a new thread. The query result is posted back to the
 * UI thread through backButton.post. There, return codes select a message or the result list,
 * which is kept in lbList and in the session under BALANCE_LIST before addView rebuilds the rows.
 * Tapping a row puts that entry's item list, applicant and total into the session and opens
 * LoanBalanceDetailsView, which reads them.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.evletix.intserv.insu.ipad.service_center.domain.SLoanBalanceQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SLoanBalanceQueryResult;
import com.n22.tplife.service_center.domain.LoanBalanceInfo;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.LoanBalanceViewItem;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.CheckUtil;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class LoanBalanceView extends CommonActivity{
	private Button backButton;
	private Button searchButton;
	private RelativeLayout mainLayout;
	private MessageBox box;
	private ProgressBar bar;
	private ImageView nodate;
	private EditText nameEdit;
	/**
	 * Starts empty and is replaced by the query's list, which may be null; addView checks for null
	 * before iterating.
	 */
	private List<LoanBalanceInfo> lbList = new ArrayList<LoanBalanceInfo>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBottomToUp();
		setView(getInflaterView(this,R.layout.loanbalanceview));
		initView();
		initListener();
		bar = new ProgressBar(this);
	}
	private void initListener() {
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				backButton.setAnimation(alphaAnimation);
				finish();
			}
		});
		searchButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				searchButton.setAnimation(alphaAnimation);
				// Input is trimmed first, so a field holding only spaces counts as empty and gets
				// a one-button box that closes on OK instead of a query.
				if (!CheckUtil.isEmpty(nameEdit.getText().toString().trim())) {
					getLoanBalanceList();
				}else{
					final MessageBox exitTip = new MessageBox(LoanBalanceView.this,
							1);
					exitTip.setOkListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							exitTip.close();
						}
					});
					exitTip.build("温馨提示", "请输入投保人姓名或保单号码");
				}
			}
		});
	}
	private void initView() {
		backButton = (Button) findViewById(R.id.loanbalanceview_back);
		searchButton = (Button) findViewById(R.id.loanbalanceview_select);
		nameEdit = (EditText) findViewById(R.id.loanbalanceview_name);
		mainLayout = (RelativeLayout) findViewById(R.id.loanbalanceview_listLayout);
		bar = new ProgressBar(this);
	}
	/**
	 * Removes the previous rows before adding new ones, so repeated searches do not pile up. Row i
	 * has height PanelMgr.getReal(110) and a top margin of that height times i, so each row sits
	 * directly under the one before it. The session keeps the untrimmed field text under
	 * LoanBalanceName. A no-data image is added on every call and is visible only when the list is
	 * null or empty.
	 */
	private void addView() {
		mainLayout.removeAllViews();
		if (lbList != null) {
			Manager.getSession().set("LoanBalanceName", nameEdit.getText().toString());
			for (int i = 0; i < lbList.size(); i++) {
				final LoanBalanceInfo lbi = lbList.get(i);
				final LoanBalanceViewItem lbv = new LoanBalanceViewItem(
						this, lbi);
				lbv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(LoanBalanceView.this,LoanBalanceDetailsView.class);
						// Each listener captures its own lbi, so a tap passes that row's entry.
						// The total is turned into a string by concatenation because the details
						// screen reads it back with Double.valueOf.
						Manager.getSession().set("BalanceItemList", lbi.getItemList());
						Manager.getSession().set("BalanceItemName", lbi.getApplicant());
						Manager.getSession().set("TotalLoanBalance", lbi.getTotalLoanBalance()+"");
						// With CLEAR_TOP, an existing LoanBalanceDetailsView in the task is
						// brought forward and any activities above it are closed, rather than
						// another copy being stacked on top.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						PanelMgr.getReal(110));
				lp.setMargins(0, PanelMgr.getReal(110) * i, 0, 0);

				mainLayout.addView(lbv, lp);
			}
		}
			nodate = new ImageView(this);
			nodate.setImageResource(R.drawable.nodata);
			nodate.setVisibility(View.GONE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 80);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			mainLayout.addView(nodate, lp);
			if (lbList != null && lbList.size() > 0) {
				nodate.setVisibility(View.GONE);
			} else {
				nodate.setVisibility(View.VISIBLE);
			}
	}
	/**
	 * The blocking service call runs off the UI thread. The name field is read on that background
	 * thread, and all view and dialog work is posted back through backButton.
	 */
	private void getLoanBalanceList() {
		bar.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					IServiceCenterService iServiceCenterService = new IServiceCenterService();
					SLoanBalanceQueryRequest sLoanBalanceQueryRequest = new SLoanBalanceQueryRequest();
					sLoanBalanceQueryRequest.setApplicant(nameEdit.getText().toString().trim());
					final XmlResponse xmlResponse = iServiceCenterService.queryLoanBalance(sLoanBalanceQueryRequest);
					backButton.post(new Runnable() {
						
						@Override
						public void run() {
							// Error and Fail show the server message. SESSION_TIMEOUT uses the
							// timeOut box. A query result is listed; any other response is
							// reported as a network or system error.
							if (xmlResponse != null
									&& "Error".equals(xmlResponse.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(
										LoanBalanceView.this,
										1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null
									&& "Fail"
											.equals(xmlResponse.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(
										LoanBalanceView.this,
										1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null
									&& "SESSION_TIMEOUT".equals(xmlResponse
											.getReturnCode())) {
								bar.cancel();
								box = timeOut(LoanBalanceView.this);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse instanceof SLoanBalanceQueryResult) {
								SLoanBalanceQueryResult sLoanBalanceQueryResult = (SLoanBalanceQueryResult) xmlResponse;
								lbList = sLoanBalanceQueryResult.getLoanBalanceList();
								Manager.getSession().set("BALANCE_LIST", lbList);
								addView();
								bar.cancel();
							} else {
								bar.cancel();
								timeOut(LoanBalanceView.this).build("网络或系统异常，请重新登录。");
							}
						}
					});
				}catch (Exception e) {
					// Any exception thrown while building the request or making the call reaches
					// here. It cancels the bar and shows the same generic message in a timeOut box
					// as an unrecognized response.
					e.printStackTrace();
					backButton.post(new Runnable() {
						
						@Override
						public void run() {
							bar.cancel();
							timeOut(LoanBalanceView.this).build("网络或系统异常，请重新登录。");
						}
					});
				}
			}
		}).start();
	}
}
