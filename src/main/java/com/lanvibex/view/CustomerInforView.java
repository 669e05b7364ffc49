/*
 * Shows one customer's details in three sections: base, job and other information. onCreate
 * inflates the layout, binds the views, starts the fetch and then wires the back button. The fetch
 * runs on a worker thread using the agent and applicant ids held in the session. The response is
 * handled on the UI thread through back.post. Error, Fail and SESSION_TIMEOUT codes show a message
 * box. A complete result is stored in the session for the other customer screens and rendered; an
 * incomplete result or a thrown exception shows the no-data image.
 */
package com.lanvibex.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.evletix.intserv.insu.ipad.service_center.domain.SCustomerQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SCustomerQueryResult;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.CustomerBaseInformationAdapt;
import com.lanvibex.adapt.CustomerJobInformationAdapter;
import com.lanvibex.adapt.CustomerOtherInformationAdapter;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;

/**
 * 客户基础信息页面
 */
public class CustomerInforView extends CommonActivity {

	private Button back;
	private TextView textView1,textView2,textView3;
	private ImageView noDate;

	private LinearLayout mainLayout1;
	private LinearLayout mainLayout2;
	private LinearLayout mainLayout3;
	/**
	 * Set on the UI thread inside the response callback and read by addView, so both touch it only
	 * from the main thread.
	 */
	private SCustomerQueryResult sCustomerQueryResult ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		setView(getInflaterView(this, R.layout.customerinfor));
		bar = new ProgressBar(this);
		// Views must be bound before getCustomerInfo, because its worker thread calls back.post
		// and the callbacks use noDate.
		initview();
		getCustomerInfo();
		initListener();
	}

	private void initListener() {
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				back.setAnimation(alphaAnimation);
				// Clears the CusInfo_TYPE session entry before closing, so a later screen does not
				// see a stale value.
				Manager.getSession().set("CusInfo_TYPE",null);
				finish();
			}

		});

	}

	private void initview() {
		back = (Button) findViewById(R.id.customerinfor_back);
		textView1 = (TextView) findViewById(R.id.customerinfor_text1);
		textView2 = (TextView) findViewById(R.id.customerinfor_text2);
		textView3 = (TextView) findViewById(R.id.customerinfor_text3);
		noDate = (ImageView) findViewById(R.id.customerinforview_nodate);
		mainLayout1 = (LinearLayout) findViewById(R.id.customerinfor_cclayout1);
		mainLayout2 = (LinearLayout) findViewById(R.id.customerinfor_cclayout2);
		mainLayout3 = (LinearLayout) findViewById(R.id.customerinfor_cclayout3);
	}

	/**
	 * Precondition: sCustomerQueryResult is non-null and all three parts are present. The success
	 * branch checks this before calling. Each call appends another adapter view to each layout.
	 */
	private void addView(){
		textView1.setVisibility(View.VISIBLE);
		textView2.setVisibility(View.VISIBLE);
		textView3.setVisibility(View.VISIBLE);
		CustomerBaseInformationAdapt baseInformationAdapt = new CustomerBaseInformationAdapt(this, sCustomerQueryResult.getPersonDetail());
		CustomerJobInformationAdapter jobInformationAdapter = new CustomerJobInformationAdapter(this, sCustomerQueryResult.getPersonWork());
		CustomerOtherInformationAdapter otherInformationAdapter = new CustomerOtherInformationAdapter(this,sCustomerQueryResult.getPersonOtherInfo());
		mainLayout1.addView(baseInformationAdapt);
		mainLayout2.addView(jobInformationAdapter);
		mainLayout3.addView(otherInformationAdapter);
	}

	protected void getCustomerInfo() {
		bar.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				final XmlResponse xmlResponse;
				IServiceCenterService service = new IServiceCenterService();
				SCustomerQueryRequest sCustomerQueryRequest = new SCustomerQueryRequest();
				// The session must already hold an Agent under AGENT; its id identifies the caller
				// in the request.
				Agent agent = (Agent) Manager.getSession().get("AGENT");
				sCustomerQueryRequest.setAgentId(agent.getAgentId());
				// String concatenation turns the session value into text, so an absent ApplicantId
				// is sent as the text "null".
				sCustomerQueryRequest.setCustomerId(""+Manager.getSession().get("ApplicantId"));
				try {
					xmlResponse = service.customerDetail(sCustomerQueryRequest);
					// The service call runs off the main thread, so the result is handed to the UI
					// thread through the button's message queue before any view is touched.
					back.post(new Runnable() {

						MessageBox box;
						@Override
						public void run() {
							// Return codes are checked in order: Error uses a plain type-1 box,
							// while Fail and SESSION_TIMEOUT both use the timeOut box. Each shows
							// the server's message.
							if (xmlResponse != null
									&& "Error".equals(xmlResponse.getReturnCode())) {
								box = new MessageBox(CustomerInforView.this, 1);
								box.build(xmlResponse.getReturnInf());

							} else if (xmlResponse != null
									&& "Fail".equals(xmlResponse.getReturnCode())) {
								box = timeOut(CustomerInforView.this);
								box.build(xmlResponse.getReturnInf());

							}else if (xmlResponse != null
									&& "SESSION_TIMEOUT"
									.equals(xmlResponse.getReturnCode())) {
								box = timeOut(CustomerInforView.this);
								box.build(xmlResponse.getReturnInf());
							} else {
								// Every other response reaches here, including null. A null
								// response stays null and falls through to the no-data image.
								sCustomerQueryResult = (SCustomerQueryResult) xmlResponse;
								if (sCustomerQueryResult == null || sCustomerQueryResult.getPersonOtherInfo() == null || 
										sCustomerQueryResult.getPersonDetail() == null ||
										sCustomerQueryResult.getPersonWork() == null) {
									noDate.setVisibility(View.VISIBLE);
								}else {
									// These three session keys are what CustomerJobInformation and
									// CustomerOtherInformation read when they open.
									Manager.getSession().set("PersonOtherInfo",
											sCustomerQueryResult.getPersonOtherInfo());
									Manager.getSession().set("PersonWork",
											sCustomerQueryResult.getPersonWork());
									Manager.getSession().set("PersonDetail",
											sCustomerQueryResult.getPersonDetail());
									addView();
								}
							}
							// Runs after every branch above, so the progress bar closes on both
							// success and error codes.
							bar.cancel();
						}
						
					});
				} catch (final Exception e) {
					// Any exception from customerDetail lands here. The handler closes the
					// progress bar, shows the no-data image and opens a timeOut box saying a
					// network or system error occurred and asking the user to log in again.
					back.post(new Runnable() {

						@Override
						public void run() {
							bar.cancel();
							noDate.setVisibility(View.VISIBLE);
							timeOut(CustomerInforView.this).build("网络或系统异常，请重新登录。");
						}
					});
				}

			}
		}).start();

	}

}
