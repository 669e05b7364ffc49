/*
 * Builds the main menu screen: two pages of module icons that each open a query screen, plus a
 * login/exit button and a barcode-scan button. onCreate inflates a root layout chosen by screen
 * size. reflushView then fills a HorizontalPager with two icon pages, sets the unread-message
 * badge from SysMessageDAO, and calls initView and initListener to bind the icons on those pages.
 * Most icon clicks send the user to OTLogin when the session has timed out or holds no "AGENT";
 * otherwise they open the module only if isHavePermission allows its code. onResume rebuilds the
 * pages so the badge and bindings follow the current session, and both the back key and the logout
 * button ask for confirmation before the process ends.
 */
package com.lanvibex.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.einsu.service.LoginService;
import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Global;
import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.model.system.LogoutRequest;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.lanvibex.R;
import com.lanvibex.adapt.ModuleIcon;
import com.lanvibex.database.SysMessageDAO;
import com.lanvibex.view.ClauseSearchView;
import com.lanvibex.view.CommissionView;
import com.lanvibex.view.CustomerView;
import com.lanvibex.view.InsuranceListView;
import com.lanvibex.view.LoanBalanceView;
import com.lanvibex.view.MessageView;
import com.lanvibex.view.OccupationView;
import com.lanvibex.view.PolicyListView;
import com.lanvibex.view.ProblemFeedBackNewView;
import com.lanvibex.view.ProblemFeedBackView;
import com.lanvibex.view.ProblemListView;
import com.lanvibex.view.RateView;
import com.lanvibex.view.RenewalListView;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.HorizontalPager;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;
import com.lanvibex.zxing.BarCodeActivity;

/**
 * Extends Panel, which supplies getContentView as the container for the inflated root layout and
 * the permission helpers the click handlers call.
 */
public class OTMainMenuActivity extends Panel {

	/**
	 * Dot indicator for the pager in the root layout; tokeLayout2 holds the dots for the icon
	 * pager that reflushView rebuilds.
	 */
	private RelativeLayout tokeLayout1;
	private RelativeLayout tokeLayout2;
	private ImageView tokes1[];
	private ImageView tokes2[];
	private ImageButton btn_log;
	private Button btn_weblog;
	/**
	 * The two icon pages, inflated again on every reflushView, so the module icon fields always
	 * point into the pages currently shown.
	 */
	private View view1,view2;
	/**
	 * Static, so it is shared across instances; each initView call replaces it with a new bar tied
	 * to this activity.
	 */
	public static ProgressBar bar;
	private TextView msgnumber;
	
	private ModuleIcon rateButton,clauseButton,occupationButton,policyButton;
	private ModuleIcon renewalButton,problemButton,commissionButton,customerButton;
	private ModuleIcon messageButton,insuranceButton,problemfeedbackButton,loanbalanceButton;
	
	/**
	 * Set in reflushView from shared preferences; "1111" is the default returned when no "userId"
	 * is stored, and the code treats it as "no saved user".
	 */
	private String agentID;
	/**
	 * One dialog is reused for both exit prompts; its OK and cancel listeners are reassigned just
	 * before each build.
	 */
	private MessageBox exitTip;
	private ViewGroup view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LayoutInflater inflate = LayoutInflater.from(this);  
		// Only the exact sizes 720x1280 and 540x888 get the alternate layout; every other screen
		// size falls back to the default layout. reflushView applies the same test to the page
		// layouts.
		if((Global.widthPixels == 720 && Global.heightPixels == 1280) || (Global.widthPixels == 540 && Global.heightPixels == 888))
		view= (ViewGroup)inflate.inflate(R.layout.otmainmenu_1280x720, null);
		else
		view= (ViewGroup)inflate.inflate(R.layout.otmainmenu, null);
		
		// The root must be attached before the findViewById calls below, or they return null for
		// its ids.
		this.getContentView().addView(view);
		
		tokeLayout1 = (RelativeLayout) findViewById(R.id.main_tokeLayout1);
		HorizontalPager pager = (HorizontalPager) findViewById(R.id.otmainmenu_pager);
		// The outer pager gets three indicator dots, while the icon pager built in reflushView
		// gets two.
		pager.setTokeLayout(initToke(tokeLayout1, tokes1, 3));
		// Must run before initView. initView looks up the icons inside view1 and view2, which stay
		// null until reflushView inflates them. reflushView also sets the agentID tested just
		// below.
		reflushView();

		initView();
		initListener();
		// Runs only when a user id has been stored, that is, when the preference value is not the
		// "1111" default.
		if(!agentID.equals("1111")){
			getClassification();
		}
	}
	
    private void initListener() {
    	  // 费率查询
    	rateButton.getImageView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				rateButton.getImageView().startAnimation(
						rateButton.setAnimScale(1.2f, 1.2f));
				// For this button the timeout test is whether a session entry named "isTimeOut"
				// exists; any non-null value counts as timed out.
				if (Manager.getSession().get("isTimeOut") != null||Manager.getSession().get("AGENT") == null) {
		        	Intent intent = new Intent(OTMainMenuActivity.this, OTLogin.class);
		        	// With CLEAR_TOP, if the target activity is already in the task, the
		        	// activities above it are finished and it comes to the front instead of a
		        	// second copy being stacked.
		        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	startActivity(intent);
				}
				else{
					// The string is the permission code checked for this module; on denial a tip
					// is shown and the menu stays put.
					if(isHavePermission("SFSS.ANDROID.RATE")){
		        	Intent intent = new Intent(OTMainMenuActivity.this, RateView.class);
		        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	startActivity(intent);
					}else{
						showPermissionTip(OTMainMenuActivity.this);
					}
				}
			}
		});

    	//条款查询
		clauseButton.getImageView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clauseButton.getImageView().startAnimation(
						clauseButton.setAnimScale(1.2f, 1.2f));
				// Clause search, like occupation search below, opens for any logged-in user who
				// has not timed out, without a permission code.
				if (Global.ISTIMEOUT||Manager.getSession().get("AGENT") == null) {
		        	Intent intent = new Intent(OTMainMenuActivity.this, OTLogin.class);
		        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	startActivity(intent);
				}
				else{
		        	Intent intent = new Intent(OTMainMenuActivity.this, ClauseSearchView.class);
		        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	startActivity(intent);
				}
			}
		});

    	//职业查询
		occupationButton.getImageView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				occupationButton.getImageView().startAnimation(
						occupationButton.setAnimScale(1.2f, 1.2f));
				if (Global.ISTIMEOUT||Manager.getSession().get("AGENT") == null) {
		        	Intent intent = new Intent(OTMainMenuActivity.this, OTLogin.class);
		        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	startActivity(intent);
				}else{
		        	Intent intent = new Intent(OTMainMenuActivity.this, OccupationView.class);
		        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	startActivity(intent);
				}
			}
		});

    	//保单查询
		policyButton.getImageView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				policyButton.getImageView().startAnimation(policyButton.setAnimScale(1.2f, 1.2f));
				if (Global.ISTIMEOUT||Manager.getSession().get("AGENT") == null) {
		        	Intent intent = new Intent(OTMainMenuActivity.this, OTLogin.class);
		        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	startActivity(intent);
				}else{
					if(isHavePermission("SFSS.ANDROID.POLICY")){
		        	Intent intent = new Intent(OTMainMenuActivity.this, PolicyListView.class);
		        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	startActivity(intent);
					}else{
						showPermissionTip(OTMainMenuActivity.this);
					}
				}
			}
		});

		//续期查询
		renewalButton.getImageView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				renewalButton.getImageView().startAnimation(
						renewalButton.setAnimScale(1.2f, 1.2f));
				if (Global.ISTIMEOUT||Manager.getSession().get("AGENT") == null) {
		        	Intent intent = new Intent(OTMainMenuActivity.this, OTLogin.class);
		        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	startActivity(intent);
				}else{
					if(isHavePermission("SFSS.ANDROID.RENEW")){
		        	Intent intent = new Intent(OTMainMenuActivity.this, RenewalListView.class);
		        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	startActivity(intent);
					}else{
						showPermissionTip(OTMainMenuActivity.this);
					}
				}
			}
		});

		// 问题件查询
		problemButton.getImageView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				problemButton.getImageView().startAnimation(
						problemButton.setAnimScale(1.2f, 1.2f));
				if (Global.ISTIMEOUT||Manager.getSession().get("AGENT") == null) {
		        	Intent intent = new Intent(OTMainMenuActivity.this, OTLogin.class);
		        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	startActivity(intent);
				}
				else{
					if(isHavePermission("SFSS.ANDROID.POLICYPROBLEM")){
		        	Intent intent = new Intent(OTMainMenuActivity.this, ProblemListView.class);
		        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	startActivity(intent);
					}else{
						showPermissionTip(OTMainMenuActivity.this);
					}
				}
			}
		});

		//   佣金查询
		commissionButton.getImageView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				commissionButton.getImageView().startAnimation(commissionButton.setAnimScale(1.2f, 1.2f));
				if (Global.ISTIMEOUT||Manager.getSession().get("AGENT") == null) {
		        	Intent intent = new Intent(OTMainMenuActivity.this, OTLogin.class);
		        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	startActivity(intent);
				}else{
					if(isHavePermission("SFSS.ANDROID.ACHIEVEMENTS")){
		        	Intent intent = new Intent(OTMainMenuActivity.this, CommissionView.class);
		        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	startActivity(intent);
					}else{
						showPermissionTip(OTMainMenuActivity.this);
					}
				}
			}
		});
		// 客户查询
		customerButton.getImageView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				customerButton.getImageView().startAnimation(
						customerButton.setAnimScale(1.2f, 1.2f));
				if (Global.ISTIMEOUT||Manager.getSession().get("AGENT") == null) {
		        	Intent intent = new Intent(OTMainMenuActivity.this, OTLogin.class);
		        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	startActivity(intent);
				}
				else{
					if(isHavePermission("SFSS.ANDROID.CUSTOMER")){
						Intent cintent= new Intent(OTMainMenuActivity.this, CustomerView.class);
						cintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(cintent);
					}else{
						showPermissionTip(OTMainMenuActivity.this);
					}
				}
			}
		});
		// 消息中心
		messageButton.getImageView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				messageButton.getImageView().startAnimation(
						messageButton.setAnimScale(1.2f, 1.2f));
				if (Global.ISTIMEOUT||Manager.getSession().get("AGENT") == null) {
		        	Intent intent = new Intent(OTMainMenuActivity.this, OTLogin.class);
		        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	startActivity(intent);
				}
				else{
					if(isHavePermission("SFSS.ANDROID.MESSAGE")){
						Intent cintent= new Intent(OTMainMenuActivity.this, MessageView.class);
						cintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(cintent);
					}else{
						showPermissionTip(OTMainMenuActivity.this);
					}
				}
			}
		});
		
		//投保状态查询
		insuranceButton.getImageView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				insuranceButton.getImageView().startAnimation(
						insuranceButton.setAnimScale(1.2f, 1.2f));
				if (Global.ISTIMEOUT||Manager.getSession().get("AGENT") == null) {
		        	Intent intent = new Intent(OTMainMenuActivity.this, OTLogin.class);
		        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	startActivity(intent);
				}
				else{
					if(isHavePermission("SFSS.ANDROID.POLICYSTATE")){
						Intent cintent= new Intent(OTMainMenuActivity.this, InsuranceListView.class);
						cintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(cintent);
					}else{
						showPermissionTip(OTMainMenuActivity.this);
					}
				}
			}
		});
		
		// 问题反馈
		problemfeedbackButton.getImageView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Unlike the other modules, feedback needs no login or timeout check;
						// which screen opens depends only on whether an agent is in the session.
						Intent cintent = null;
						problemfeedbackButton.getImageView().startAnimation(problemfeedbackButton.setAnimScale(1.2f, 1.2f));
							if(Manager.getSession().get("AGENT") == null){
								cintent = new Intent(OTMainMenuActivity.this, ProblemFeedBackNewView.class);
								// The session "Type" is set to 2 for the no-agent screen and to 1
								// for the logged-in screen, before the screen starts.
								Manager.getSession().set("Type", 2);
							}else{
								cintent = new Intent(OTMainMenuActivity.this, ProblemFeedBackView.class);
								Manager.getSession().set("Type", 1);
							}
							cintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(cintent);
					}
				});
		
		 // 可贷余额查询
		loanbalanceButton.getImageView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loanbalanceButton.getImageView().startAnimation(loanbalanceButton.setAnimScale(1.2f, 1.2f));
				if (Global.ISTIMEOUT||Manager.getSession().get("AGENT") == null) {
		        	Intent intent = new Intent(OTMainMenuActivity.this, OTLogin.class);
		        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	startActivity(intent);
				}else{
					if(isHavePermission("SFSS.ANDROID.BALANCE")){
						// Puts "Type" = 1 into the session before the loan balance screen starts.
						Manager.getSession().set("Type", 1);
						Intent cintent= new Intent(OTMainMenuActivity.this, LoanBalanceView.class);
						cintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(cintent);
					}else{
						showPermissionTip(OTMainMenuActivity.this);
					}
				}
			}
		});
		
		 // 登陆按钮点击或登出按钮点击
		btn_log.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						 // Also treats a null session as logged out. With an active agent, this
						 // button becomes the exit prompt instead of logging in.
						 if (Global.ISTIMEOUT||Manager.getSession() == null||Manager.getSession().get("AGENT") == null) {
							 	Intent intent = new Intent(OTMainMenuActivity.this, OTLogin.class);
					        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					        	startActivity(intent);
						} else {
							// Each click installs fresh listeners, replacing any set earlier on
							// the shared dialog, including those from the back-key prompt.
							exitTip.setOkListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// finish closes this screen and System.exit ends the process.
									finish();
									System.exit(0);
									ActivityManager activityMgr = (ActivityManager) OTMainMenuActivity.this.getSystemService(OTMainMenuActivity.this.ACTIVITY_SERVICE);
									activityMgr.killBackgroundProcesses(OTMainMenuActivity.this.getPackageName());
								}
							});
							exitTip.setCanelListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									exitTip.close();
								}
							});
							exitTip.build("温馨提示", "你确定关闭该应用吗？点击确定程序将退出");
						}
					}
				});
		 // 打开条码扫描
		btn_weblog.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(OTMainMenuActivity.this,
								BarCodeActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});
	}
	
	/**
	 * Creates the progress bar and exit dialog, finds the twelve module icons (eight on page one,
	 * four on page two), labels them, and sets the login button and scan button to match the
	 * session state.
	 */
	private void initView() {
		// A new bar and dialog are made on every call, and reflushView calls this on each rebuild.
		bar = new ProgressBar(OTMainMenuActivity.this);
		exitTip = new MessageBox(OTMainMenuActivity.this);

		// 费率查询
		rateButton = (ModuleIcon) view1.findViewById(R.id.rate_btn);
		// 条款查询
		clauseButton = (ModuleIcon) view1.findViewById(R.id.clause_btn);
		// 消息中心
		messageButton = (ModuleIcon) view1.findViewById(R.id.message_btn);
		// 客户查询
		customerButton = (ModuleIcon) view1.findViewById(R.id.customer_btn);
		// 保单查询
		policyButton = (ModuleIcon) view1.findViewById(R.id.policy_btn);
		// 职业查询
		occupationButton = (ModuleIcon)view1.findViewById(R.id.occupation_btn);
		// 投保状态查询
		insuranceButton = (ModuleIcon)view1.findViewById(R.id.insurance_btn);
	    // 可贷余额查询	
		loanbalanceButton = (ModuleIcon)view1.findViewById(R.id.loanbalance_btn);
		// 续期查询
		renewalButton = (ModuleIcon) view2.findViewById(R.id.renewal_btn);
		// 佣金查询
		commissionButton = (ModuleIcon) view2.findViewById(R.id.commission_btn);
		// 问题件查询
		problemButton = (ModuleIcon) view2.findViewById(R.id.problem_btn);
		// 问题反馈
		problemfeedbackButton = (ModuleIcon) view2.findViewById(R.id.problemfeedback_btn);
		

		messageButton.setIcon(R.drawable.btn9);
		messageButton.setName("消息中心");
		rateButton.setIcon(R.drawable.btn1);
		rateButton.setName("费率查询");
		clauseButton.setIcon(R.drawable.btn2);
		clauseButton.setName("条款查询");
		occupationButton.setIcon(R.drawable.btn3);
		occupationButton.setName("职业代码查询");
		insuranceButton.setIcon(R.drawable.btn10);
		insuranceButton.setName("投保状态查询");
		policyButton.setIcon(R.drawable.btn4);
		policyButton.setName("保单查询");
		renewalButton.setIcon(R.drawable.btn6);
		renewalButton.setName("续期查询");
		customerButton.setIcon(R.drawable.btn8);
		customerButton.setName("客户查询");
		problemButton.setIcon(R.drawable.btn5);
		problemButton.setName("问题件查询");
		commissionButton.setIcon(R.drawable.btn7);
		commissionButton.setName("佣金查询");
		problemfeedbackButton.setIcon(R.drawable.btn11);
		problemfeedbackButton.setName("问题反馈");
		loanbalanceButton.setIcon(R.drawable.btn12);
		loanbalanceButton.setName("可贷余额查询");

		btn_log = (ImageButton) findViewById(R.id.imglog);
		btn_weblog = (Button) findViewById(R.id.weblog);
		// setVisibility(8) is View.GONE and setVisibility(0) is View.VISIBLE.
		if (Global.ISTIMEOUT||Manager.getSession().get("AGENT") == null) {
			btn_log.setBackgroundResource(R.drawable.button_login);
			btn_weblog.setVisibility(8);
		} else {
			btn_log.setBackgroundResource(R.drawable.button_logout);
			btn_weblog.setVisibility(0);
		}
	}
	
	@Override
	public void reflushView() {
		tokeLayout2 = (RelativeLayout) findViewById(R.id.main_tokeLayout2);
		HorizontalPager pager = (HorizontalPager) findViewById(R.id.otmainmenuLayout);
		// Clearing first keeps repeated rebuilds from adding duplicate pages.
		pager.removeAllViews();
		pager.setTokeLayout(initToke(tokeLayout2, tokes2, 2));
		LayoutInflater flater = LayoutInflater
				.from(getApplicationContext());
		if((Global.widthPixels == 720 && Global.heightPixels == 1280) || (Global.widthPixels == 540 && Global.heightPixels == 888)){
		view1 = (ViewGroup) flater.inflate(R.layout.mainmenu1_1280x720, null);
		view2 = (ViewGroup) flater.inflate(R.layout.mainmenu2_1280x720, null);
		}else{
		view1 = (ViewGroup) flater.inflate(R.layout.mainmenu1, null);
		view2 = (ViewGroup) flater.inflate(R.layout.mainmenu2, null);
		}
		
		msgnumber = (TextView) view1.findViewById(R.id.msgnumber);
		RelativeLayout msgnumberLayout = (RelativeLayout) view1.findViewById(R.id.msgnumberLayout);
		SysMessageDAO dao = new SysMessageDAO(this);
		// Read here on every rebuild, so a user id stored while the app runs is picked up on the
		// next resume.
		agentID = getSharedPreferences("userId", MODE_PRIVATE).getString("userId", "1111");
		if(!agentID.equals("1111")){
           
	          // A zero count hides the badge. INVISIBLE keeps the badge's space in the layout. For
	          // example, a count of 3 shows "3" with the badge visible.
	          if(dao.getMessageCount(agentID,"-1","1")==0){
		           
		            	 msgnumber.setText("");
		            	 msgnumberLayout.setVisibility(View.INVISIBLE); 
		            }else{
	            	  // The count is queried a second time to fill the text, so it reflects the
	            	  // database at this call.
	            	  msgnumber.setText(""+dao.getMessageCount(agentID,"-1","1"));
	            	  msgnumberLayout.setVisibility(View.VISIBLE); 
		            }
		}else{
			msgnumber.setText("");
     	    msgnumberLayout.setVisibility(View.INVISIBLE); 
		}

		pager.addView(view1);
		pager.addView(view2);
		// Each rebuild returns the pager to the first page.
		pager.setCurrentPage(0);

		pager.postInvalidate();
		// The icons are new objects after inflation, so their labels and click listeners must be
		// bound again.
		initView();
		initListener();
	}
	
	/**
	 * Clears tokeLayout and adds size dot images, with only the first using the selected drawable.
	 * For size 3, the containers sit at left margins getReal(20)*0, *1 and *2, that is 0, 20 and
	 * 40 before scaling. Each holds a 10x10 dot inset by 4.
	 */
	public ImageView[] initToke(RelativeLayout tokeLayout, ImageView tokes[],int size) {
		ImageView[] views = new ImageView[size];
		tokeLayout.removeAllViews();
		for (int i = 0; i < size; i++) {
			views[i] = new ImageView(this);
			if (i == 0) {
				views[i].setBackgroundResource(R.drawable.toke_selected);
			} else {
				views[i].setBackgroundResource(R.drawable.toke);
			}
			RelativeLayout rl = new RelativeLayout(this);

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					PanelMgr.getReal(10), PanelMgr.getReal(10));
			lp.setMargins(PanelMgr.getReal(4), 0, 0, 0);
			rl.addView(views[i], lp);

			RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
					PanelMgr.getReal(15), PanelMgr.getReal(15));
			lp1.setMargins(PanelMgr.getReal(20) * i, 0, 0, 0);
			tokeLayout.addView(rl, lp1);
		}

		// The array is what setTokeLayout hands to the pager.
		return views;
	}
	
	@Override
	protected void onResume() {
		// Rebuilding here refreshes the badge and bindings each time the menu comes back into
		// view, for example after returning from OTLogin.
		reflushView();
		if (Global.ISTIMEOUT||Manager.getSession().get("AGENT") == null) {
			btn_log.setBackgroundResource(R.drawable.button_login);
			btn_weblog.setVisibility(8);
		} else {
			btn_log.setBackgroundResource(R.drawable.button_logout);
			btn_weblog.setVisibility(0);
		}
		// The base class's onResume runs after the views and button states are updated.
		super.onResume();
	}
	
	
	@Override
	protected void onDestroy() {
		// Closes the bar and dialog before the activity is torn down.
		bar.dismiss();
		exitTip.close();
		super.onDestroy();
	}
	/**
	 * Logs the current agent out on a background thread while the progress bar shows. On success
	 * it clears the session agent and opens OTLogin.
	 */
	public void doLoginOut() {
		bar.setMessage("正在登出...");
		bar.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				LoginService loginService = new LoginService();
				LogoutRequest logoutRequest = new LogoutRequest();
				// Assumes the session's "AGENT" entry is an Agent and reads its id for the
				// request.
				logoutRequest.setAgentId(((Agent)Manager.getSession().get("AGENT")).getAgentId());
				try {
					// The service call runs off the main thread; its result is handed back through
					// post below.
					final XmlResponse xmlResponse = loginService.logOut(logoutRequest);
					// Posting to a view's queue moves the UI updates onto the main thread.
					btn_log.post(new Runnable() {
						public void run() {
							bar.cancel();
							// Only the return code "LOGOUT_SUCCESS" counts as success. A null
							// response or any other code just hides the bar and leaves the session
							// unchanged.
							if (xmlResponse != null && "LOGOUT_SUCCESS".equals(xmlResponse.getReturnCode())) {
								Manager.getSession().set("AGENT", null);
								btn_log.setBackgroundResource(R.drawable.button_login);
								 Intent intent = new Intent(OTMainMenuActivity.this, OTLogin.class);
							     intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							     startActivity(intent);
							}
						}
					});
				} catch (Exception e) {
					// Failures are only printed; nothing in this catch updates the screen.
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		    // Key code 4 is KeyEvent.KEYCODE_BACK. Returning true consumes it, so back shows the
		    // exit prompt instead of simply closing the menu.
		    if(4 == keyCode){
		    	exitTip.setOkListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						exitTip.dismiss();
						finish();
						System.exit(0);
					    ActivityManager activityMgr = (ActivityManager) OTMainMenuActivity.this
						.getSystemService(OTMainMenuActivity.this.ACTIVITY_SERVICE);
					    activityMgr.killBackgroundProcesses(OTMainMenuActivity.this.getPackageName());
						
					}
				});
		    	exitTip.setCanelListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						exitTip.close();
					}
				});
		    	exitTip.build("温馨提示","确定要退出奔驰行销吗？");
		    	return true;
		    }
				// Any other key gets the default handling.
				return super.onKeyDown(keyCode, event);
		   }
}
