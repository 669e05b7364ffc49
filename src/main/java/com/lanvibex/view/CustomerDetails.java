/*
 * Hub screen for one customer. It reads the customer id and policy code from the session and
 * fetches the customer detail on a worker thread, unless "PersonOtherInfo" is already cached. On
 * success it stores the detail, work and other-info parts in the session for the three child
 * screens that its panels open. The back button clears those three cached parts. System back also
 * clears the customer id, policy code and "cusDetial_To".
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
import com.evletix.intserv.insu.ipad.service_center.domain.SCustomerQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SCustomerQueryResult;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;

public class CustomerDetails extends CommonActivity {
	private Button back;

	private RelativeLayout customerInforView;
	private RelativeLayout jobInforView;
	private RelativeLayout otherInforView;

	/**
	 * Read from the session under "CUSTOMER_ID" and sent as the customer id in the detail request.
	 */
	private String cusID;
	private String policyCode;

	private ProgressBar bar;
	
	private SCustomerQueryResult sCustomerQueryResult;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setView(getInflaterView(this, R.layout.customerdetails));

		bar = new ProgressBar(this);

		cusID = (String) Manager.getSession().get("CUSTOMER_ID");
		policyCode = (String) Manager.getSession().get(
				"POLICY_CODE");

		initView();
		iniListener();
		
		// Only "PersonOtherInfo" is tested. When it is still cached from an earlier query that was
		// not cleared, no request is made and the child screens use the cached parts.
		if(Manager.getSession().get("PersonOtherInfo")==null){
			customerDetial();
		}
		
	}


	private void iniListener() {
		customerInforView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				customerInforView.setAnimation(alphaAnimation);
				
				// The child screens read their data from the session, so one opened before the
				// query finishes finds nothing stored yet.
				Intent cintent = new Intent(CustomerDetails.this,CustomerBaseInformation.class);
				cintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(cintent);
				
			}
		});
		jobInforView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				jobInforView.setAnimation(alphaAnimation);
				
				Intent cintent = new Intent(CustomerDetails.this,CustomerJobInformation.class);
				cintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(cintent);
			}
		});

		otherInforView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				otherInforView.setAnimation(alphaAnimation);
				
				Intent cintent = new Intent(CustomerDetails.this,CustomerOtherInformation.class);
				cintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(cintent);
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				back.setAnimation(alphaAnimation);
				
				
				// Clearing these three parts makes the next opening query again; unlike system
				// back, this path keeps the customer id and policy code.
				Manager.getSession().set("PersonOtherInfo",null);
				Manager.getSession().set("PersonWork",null);
				Manager.getSession().set("PersonDetail",null);
				finish();
			}
		});
	}

	private void initView() {
		back = (Button) findViewById(R.id.back);
		customerInforView = (RelativeLayout) findViewById(R.id.t1);
		jobInforView = (RelativeLayout) findViewById(R.id.t2);
		otherInforView = (RelativeLayout) findViewById(R.id.t3);
	}



	protected void customerDetial() {
		bar.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				final IServiceCenterService iServiceCenterService = new IServiceCenterService();
				final SCustomerQueryRequest sCustomerQueryRequest = new SCustomerQueryRequest();
				Agent agent = (Agent) Manager.getSession().get("AGENT");
				sCustomerQueryRequest.setAgentId(agent.getAgentId());
				sCustomerQueryRequest.setPolicyCode(policyCode);
				sCustomerQueryRequest.setCustomerId(cusID);

				try {

					final XmlResponse xmlResponse = iServiceCenterService
							.customerDetail(sCustomerQueryRequest);

					back.post(new Runnable() {
						private MessageBox box;

						@Override
						public void run() {
							// Only "Error" shows a plain type-1 box. "Fail", "SESSION_TIMEOUT" and
							// a null response all use the `timeOut` box, the null case with the
							// fixed network-error message.
							if (xmlResponse != null
									&& "Error".equals(xmlResponse.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(CustomerDetails.this,
										1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null
									&& "Fail".equals(xmlResponse.getReturnCode())) {
								bar.cancel();
								box = timeOut(CustomerDetails.this);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null
									&& "SESSION_TIMEOUT".equals(xmlResponse
											.getReturnCode())) {
								bar.cancel();
								box = timeOut(CustomerDetails.this);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse == null) {
								bar.cancel();
								timeOut(CustomerDetails.this).build(
										"网络或系统异常，请重新登录。");
							} else {
								// Success cancels the bar before storing the result, and nothing
								// on this screen is redrawn.
								bar.cancel();



								sCustomerQueryResult = (SCustomerQueryResult)xmlResponse;
								
								
								sCustomerQueryResult.getPersonOtherInfo();
								sCustomerQueryResult.getPersonDetail();
								sCustomerQueryResult.getPersonWork();
								
								
								// Each part goes under its own key. `CustomerBaseInformation`
								// reads "PersonDetail", and "PersonOtherInfo" is the key the
								// `onCreate` check tests.
								Manager.getSession().set("PersonOtherInfo", sCustomerQueryResult.getPersonOtherInfo());
								
								Manager.getSession().set("PersonWork", sCustomerQueryResult.getPersonWork());

								Manager.getSession().set("PersonDetail", sCustomerQueryResult.getPersonDetail());
							}
						}
					});
				} catch (Exception e) {
					// An exception stores nothing, so the next creation of this screen queries
					// again.
					back.post(new Runnable() {
						@Override
						public void run() {
							bar.cancel();
							timeOut(CustomerDetails.this).build(
									"网络或系统异常，请重新登录。");
						}
					});
				}
			}
		}).start();
	}


	@Override
	public void onBackPressed() {
		// System back clears the customer id, policy code, "cusDetial_To" and the cached person
		// data.
		Manager.getSession().set("PersonOtherInfo", null);
		Manager.getSession().set("PersonWork", null);
		Manager.getSession().set("PersonDetail", null);
		Manager.getSession().set("CUSTOMER_ID", null);
		Manager.getSession().set("POLICY_CODE", null);
		Manager.getSession().set("cusDetial_To", null);
		// The session is cleared before calling through, so the keys are gone by the time the
		// previous screen resumes.
		super.onBackPressed();
	}
}
