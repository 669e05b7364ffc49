/*
 * Base screen that the app's menu-driven activities share. It inflates a common frame and wires a
 * bar of five buttons and two pop-up panels of ten query icons, and subclasses put their own
 * content into the main area through setView. Whether each panel is open is kept in two
 * per-instance flags. Which icon is highlighted is kept in the static Global.btn1 to Global.btn10,
 * so the choice survives the jump to the next activity, where initBtnStatus reads it back. Every
 * icon tap first checks Global.ISTIMEOUT and the session's AGENT entry, and all but imgQueryItem
 * and imgQueryJobCode then check a permission string before navigating.
 */
package com.lanvibex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evletix.einsu.service.LoginService;
import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Global;
import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.model.system.LogoutRequest;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.lanvibex.R;
import com.lanvibex.view.ClauseSearchView;
import com.lanvibex.view.CommissionView;
import com.lanvibex.view.CustomerView;
import com.lanvibex.view.InsuranceListView;
import com.lanvibex.view.LoanBalanceView;
import com.lanvibex.view.MoreView;
import com.lanvibex.view.OccupationView;
import com.lanvibex.view.PolicyListView;
import com.lanvibex.view.ProblemListView;
import com.lanvibex.view.RateView;
import com.lanvibex.view.RenewalListView;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;

/**
 * Extends Panel, whose inherited getContentView, isHavePermission and showPermissionTip are used
 * below. Content from a subclass can only be added through setView after onCreate has returned,
 * because lay_Main stays null until initView has looked it up.
 */
public class CommonActivity extends Panel{
	
	/**
	 * Container that setView appends to; it is found inside whichever layout onCreate inflated.
	 */
	private LinearLayout lay_Main;
	/**
	 * Panel opened and closed by oftenButton. imgQueryFee, imgQueryItem and imgQueryJobCode are
	 * handled as a group with it: their handlers hide it, reset oftenButton and swap only those
	 * three images.
	 */
	private RelativeLayout twoLayout;
	private Button moreButton;
	private Button oftenButton;
	private Button mainButton;
	private Button logoutButton;
	private Button serviceButton;
	/**
	 * Panel opened and closed by serviceButton. The other seven icons are handled as a group with
	 * it and reset serviceButton's background when they run.
	 */
	private RelativeLayout Ray_ServiceCenter;
	private ImageView imgQueryFee;
	private ImageView imgQueryItem;
	private ImageView imgQueryJobCode;
	private ImageView imgQueryPolicy;
	private ImageView imgQueryRenew;
	private ImageView imgQueryProblem;
	private ImageView imgQueryCommision;
	private ImageView imgQueryCustomer;
	private ImageView ImgQueryinsurance;
	private ImageView ImgQueryloanbalance;
	private View view;
	/**
	 * Mirrors whether twoLayout is shown; the next oftenButton tap reads it to choose between
	 * opening and closing, so any code that hides twoLayout should also set it false.
	 */
	private boolean queryMenu = false;
	/**
	 * Same role as queryMenu, but for Ray_ServiceCenter and serviceButton.
	 */
	private boolean serviceCenterMenu = false;
	private RelativeLayout bottomLayout;
	private RelativeLayout bottom1;
	/**
	 * Static, and reassigned in every onCreate of this class or a subclass, so it holds the dialog
	 * of the most recently created instance; doLoginOut shows and cancels it.
	 */
	public static ProgressBar bar;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	    super.onCreate(savedInstanceState);
	    // The layout is chosen by exact screen height. At 1280 pixels commonlayout is used; any
	    // other height, say 1920 or 800, falls back to commonlayout_800x480. Both layouts must
	    // contain every id that initView looks up.
	    final DisplayMetrics curMetrics = getResources().getDisplayMetrics();
	    LayoutInflater flater=LayoutInflater.from(getApplicationContext());
	    if(curMetrics.heightPixels == 1280){
	    	view = (ViewGroup)flater.inflate(R.layout.commonlayout,null);
	    	// The inflated frame goes into the content view inherited from Panel, not into
	    	// setContentView; findViewById below can still reach its children through the
	    	// activity's window.
	    	this.getContentView().addView(view);
	    }else{
	    	view = (ViewGroup)flater.inflate(R.layout.commonlayout_800x480,null); 
	    	this.getContentView().addView(view);
	    }
	    // Created before the listeners are attached, so doLoginOut always finds a dialog bound to
	    // a live activity.
	    bar = new ProgressBar(this);
	    // The order matters: initView fills the fields, and initBtnStatus and addListener then
	    // dereference them. Swapping the calls would throw a NullPointerException.
	    initView();
	    initBtnStatus();
        addListener();
        
	}

	/**
	 * Left empty; this screen's images are set once in onCreate by initBtnStatus and after that by
	 * the click handlers.
	 */
	@Override
	public void reflushView() {
		
	}

	
	/**
	 * Resolves every widget from the inflated layout. If an id is missing from the chosen layout,
	 * findViewById returns null and the first setOnClickListener in addListener fails.
	 */
	private void initView(){
		lay_Main = (LinearLayout) findViewById(R.id.lay_main);
		mainButton  = (Button)findViewById(R.id.mainbn);
		oftenButton = (Button) findViewById(R.id.oftenbn);
		serviceButton = (Button) findViewById(R.id.servicebn);
		moreButton = (Button) findViewById(R.id.morebn);
		logoutButton = (Button)findViewById(R.id.logoutbn);
		twoLayout = (RelativeLayout) findViewById(R.id.ray_querymenu);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom);
		bottom1 = (RelativeLayout) findViewById(R.id.bottom1);
		Ray_ServiceCenter = (RelativeLayout) findViewById(R.id.ray_servicecenter);
		imgQueryFee = (ImageView) findViewById(R.id.secondfei);
		imgQueryItem = (ImageView) findViewById(R.id.secondtiao);
		imgQueryJobCode = (ImageView) findViewById(R.id.secondjob);
		imgQueryPolicy = (ImageView) findViewById(R.id.secondbao);
		imgQueryRenew = (ImageView) findViewById(R.id.secondxu);
		imgQueryProblem = (ImageView) findViewById(R.id.secondproblem);
		imgQueryCommision = (ImageView) findViewById(R.id.secondyong);
		imgQueryCustomer = (ImageView) findViewById(R.id.secondcust);
		ImgQueryinsurance = (ImageView)findViewById(R.id.secondinsurance);
		ImgQueryloanbalance = (ImageView)findViewById(R.id.secondloanbalance);
		
		
	}
	
	/**
	 * Attaches all fifteen click handlers: five bar buttons and ten icons. The icon handlers
	 * follow one pattern: session guard, optional permission check, one-hot update of Global.btnN,
	 * image swap, panels closed, Manager.replaceSession, then startActivity.
	 */
	private void addListener(){
		
		moreButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both panels are closed and both flags cleared before navigating, so the screen
				// is consistent if the user comes back to it.
				Ray_ServiceCenter.setVisibility(View.INVISIBLE);
				twoLayout.setVisibility(View.INVISIBLE);
				queryMenu = false;
				serviceCenterMenu = false;
				moreButton.setBackgroundResource(R.drawable.more1);
				oftenButton.setBackgroundResource(R.drawable.often);
				serviceButton.setBackgroundResource(R.drawable.serv);
				logoutButton.setBackgroundResource(R.drawable.sleep);
				Manager.replaceSession();
				Intent myIntent = new Intent(CommonActivity.this, MoreView.class);
				// FLAG_ACTIVITY_CLEAR_TOP makes Android close the activities above an existing
				// MoreView in the task and reuse it, instead of stacking a second copy.
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(myIntent);
			}
			
			
		});
		
       // Goes back to the main menu without touching either panel or its flag; only the bar
       // backgrounds are reset.
       mainButton.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			oftenButton.setBackgroundResource(R.drawable.often);
			serviceButton.setBackgroundResource(R.drawable.serv);
			logoutButton.setBackgroundResource(R.drawable.sleep);
			moreButton.setBackgroundResource(R.drawable.more);
			
			Manager.replaceSession();
			Intent intent = new Intent(CommonActivity.this,
					OTMainMenuActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		   
	});
      
       
	oftenButton.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Toggle: with queryMenu false a tap shows twoLayout and sets it true, and a second
			// tap hides it and sets it false. Opening this panel also closes Ray_ServiceCenter, so
			// at most one panel is open after this handler.
			if (!queryMenu) {
				oftenButton.setBackgroundResource(R.drawable.ofte1);
				serviceButton.setBackgroundResource(R.drawable.serv);
				logoutButton.setBackgroundResource(R.drawable.sleep);
				moreButton.setBackgroundResource(R.drawable.more);
				twoLayout.setVisibility(View.VISIBLE);
				queryMenu = true;
				Ray_ServiceCenter.setVisibility(View.INVISIBLE);
				serviceCenterMenu = false;
				

			}
			else{
				oftenButton.setBackgroundResource(R.drawable.often);
				twoLayout.setVisibility(View.INVISIBLE);
				queryMenu = false;
			}
		}

      });
	serviceButton.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Mirror of the oftenButton toggle. For example, tapping here while the query panel is
			// open shows Ray_ServiceCenter, hides twoLayout and sets queryMenu to false.
			if (!serviceCenterMenu) {
				oftenButton.setBackgroundResource(R.drawable.often);
				serviceButton.setBackgroundResource(R.drawable.serv1);
				logoutButton.setBackgroundResource(R.drawable.sleep);
				moreButton.setBackgroundResource(R.drawable.more);
				Ray_ServiceCenter.setVisibility(View.VISIBLE);
				serviceCenterMenu = true;
				twoLayout.setVisibility(View.INVISIBLE);
				queryMenu=false;

			}
			else{
				serviceButton.setBackgroundResource(R.drawable.serv);
				Ray_ServiceCenter.setVisibility(View.INVISIBLE);
				serviceCenterMenu = false;
			}
		}

    });

      // Opens RateView.
      imgQueryFee.setOnClickListener(new OnClickListener() {
          
          @Override
          public void onClick(View v) {
              // Guard shared by every icon: a timed-out flag or an empty AGENT slot sends the user
              // to OTLogin, and no selection state or image changes.
              if(Global.ISTIMEOUT || Manager.getSession().get("AGENT") == null){
                  Intent intent = new Intent(CommonActivity.this, OTLogin.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                  startActivity(intent);
              }else{
                  // This icon needs both SFSS.ANDROID.RENEW and SFSS.ANDROID.RATE. Without RENEW
                  // only the tip is shown; without RATE the query panel is also closed first.
                  if(isHavePermission("SFSS.ANDROID.RENEW")){
                      if(isHavePermission("SFSS.ANDROID.RATE")){
                          // Exactly one of the ten flags is 1 after this block; initBtnStatus
                          // later maps 1 to the selected image and 0 to the default one.
                          Global.btn1 = 1;
                          Global.btn2 = 0;
                          Global.btn3 = 0;
                          Global.btn4 = 0 ;
                          Global.btn5 = 0 ;
                          Global.btn6 = 0 ;
                          Global.btn7 = 0 ;
                          Global.btn8 = 0 ;
                          Global.btn9 = 0 ;
                          Global.btn10 = 0;
                          
                          // Only the three icons tied to twoLayout are redrawn here; the other
                          // seven keep their images until initBtnStatus runs in the next activity.
                          imgQueryFee.setImageResource(R.drawable.feiselect);
                          imgQueryItem.setImageResource(R.drawable.secondtiao);
                          imgQueryJobCode.setImageResource(R.drawable.secondjob);
                          Ray_ServiceCenter.setVisibility(View.INVISIBLE);
                          twoLayout.setVisibility(View.INVISIBLE);
                          oftenButton.setBackgroundResource(R.drawable.often);
                          queryMenu = false;

                          //替换用户
                          Manager.replaceSession();
                          Intent intent = new Intent(CommonActivity.this, RateView.class);
                          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                          startActivity(intent);
                      }else{
                          oftenButton.setBackgroundResource(R.drawable.often);
                          twoLayout.setVisibility(View.INVISIBLE);
                          queryMenu = false;
                          showPermissionTip(CommonActivity.this);
                      }
                  }else{
                      showPermissionTip(CommonActivity.this);
                  }
              }
          }
	});
     
	// Opens ClauseSearchView; no permission check is made for this icon, only the session guard.
	imgQueryItem.setOnClickListener(new OnClickListener() {
         
         @Override
         public void onClick(View v) {
             if(Global.ISTIMEOUT || Manager.getSession().get("AGENT") == null){
                 Intent intent = new Intent(CommonActivity.this, OTLogin.class);
                 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 startActivity(intent);
             }else{
                 Global.btn1 = 0;
                 Global.btn2 = 1;
                 Global.btn3 = 0;
                 Global.btn4 = 0;
                 Global.btn5 = 0 ;
                 Global.btn6 = 0 ;
                 Global.btn7 = 0 ;
                 Global.btn8 = 0 ;
                 Global.btn9 = 0 ;
                 Global.btn10 = 0;
                 imgQueryFee.setImageResource(R.drawable.secondfei);
                 imgQueryItem.setImageResource(R.drawable.clauseselect);
                 imgQueryJobCode.setImageResource(R.drawable.secondjob);
                 Ray_ServiceCenter.setVisibility(View.INVISIBLE);
                 twoLayout.setVisibility(View.INVISIBLE);
                 oftenButton.setBackgroundResource(R.drawable.often);
                 queryMenu = false;

                 //替换用户
                 Manager.replaceSession();
                 Intent intent = new Intent(CommonActivity.this, ClauseSearchView.class);
                 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 startActivity(intent);
             }
           
         }
     });
     
	// Opens OccupationView; like imgQueryItem it has no permission check.
	imgQueryJobCode.setOnClickListener(new OnClickListener() {
       
       @Override
       public void onClick(View v) {
           if(Global.ISTIMEOUT || Manager.getSession().get("AGENT") == null){
               Intent intent = new Intent(CommonActivity.this, OTLogin.class);
               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               startActivity(intent);
           }else{
               Global.btn1 = 0;
               Global.btn2 = 0;
               Global.btn3 = 1;
               Global.btn4 = 0;
               Global.btn5 = 0 ;
               Global.btn6 = 0 ;
               Global.btn7 = 0 ;
               Global.btn8 = 0 ;
               Global.btn9 = 0 ;
               Global.btn10 = 0;
               imgQueryFee.setImageResource(R.drawable.secondfei);
               imgQueryItem.setImageResource(R.drawable.secondtiao);
               imgQueryJobCode.setImageResource(R.drawable.jobselect);
               Ray_ServiceCenter.setVisibility(View.INVISIBLE);
               twoLayout.setVisibility(View.INVISIBLE);
               oftenButton.setBackgroundResource(R.drawable.often);
               queryMenu = false;

               //替换用户
               Manager.replaceSession();
               Intent intent = new Intent(CommonActivity.this, OccupationView.class);
               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               startActivity(intent);
           }
           
       }
   });
    // Opens PolicyListView if SFSS.ANDROID.POLICY is granted. Unlike the other icons, its intent
    // is started without FLAG_ACTIVITY_CLEAR_TOP.
    imgQueryPolicy.setOnClickListener(new OnClickListener() {
        
        @Override
        public void onClick(View v) {
            if(Global.ISTIMEOUT || Manager.getSession().get("AGENT") == null){
                Intent intent = new Intent(CommonActivity.this, OTLogin.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }else{
                if(isHavePermission("SFSS.ANDROID.POLICY")){
                    Global.btn1 = 0;
                    Global.btn2 = 0;
                    Global.btn3 = 0;
                    Global.btn4 = 1;
                    Global.btn5 = 0 ;
                    Global.btn6 = 0 ;
                    Global.btn7 = 0 ;
                    Global.btn8 = 0 ;
                    Global.btn9 = 0 ;
                    Global.btn10 = 0;
                    // Selected image for this icon, default images for the other six in the
                    // service group; the three query-group icons are not redrawn here.
                    imgQueryPolicy.setImageResource(R.drawable.policyselect);
                    imgQueryRenew.setImageResource(R.drawable.secondxu);
                    imgQueryProblem.setImageResource(R.drawable.secondproblem);
                    imgQueryCommision.setImageResource(R.drawable.secondyong);
                    imgQueryCustomer.setImageResource(R.drawable.secondcust);
                    ImgQueryinsurance.setImageResource(R.drawable.second_insurance);
                    ImgQueryloanbalance.setImageResource(R.drawable.secondloanbalance);
                    
                    //替换用户
                    Manager.replaceSession();
                    Ray_ServiceCenter.setVisibility(View.INVISIBLE);
                    twoLayout.setVisibility(View.INVISIBLE);
                    serviceCenterMenu = false;
                    serviceButton.setBackgroundResource(R.drawable.serv);

                    Intent intent = new Intent(CommonActivity.this, PolicyListView.class);
                    startActivity(intent);	
                }else{
                    // On denial the service panel is closed and its flag cleared before the tip
                    // appears; no Global.btnN flag changes.
                    serviceButton.setBackgroundResource(R.drawable.serv);
                    Ray_ServiceCenter.setVisibility(View.INVISIBLE);
                    serviceCenterMenu = false;
                    showPermissionTip(CommonActivity.this);
                }
            }
        }
    });
	// Opens RenewalListView if SFSS.ANDROID.RENEW is granted, with btn5 as the one set flag.
	imgQueryRenew.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
		    if(Global.ISTIMEOUT || Manager.getSession().get("AGENT") == null){
                Intent intent = new Intent(CommonActivity.this, OTLogin.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }else{
                if(isHavePermission("SFSS.ANDROID.RENEW")){
                    Global.btn1 = 0;
                    Global.btn2 = 0;
                    Global.btn3 = 0;
                    Global.btn4 = 0 ;
                    Global.btn5 = 1 ;
                    Global.btn6 = 0 ;
                    Global.btn7 = 0 ;
                    Global.btn8 = 0 ;
                    Global.btn9 = 0 ;
                    Global.btn10 = 0;
                    imgQueryPolicy.setImageResource(R.drawable.secondbao);
                    imgQueryRenew.setImageResource(R.drawable.renewselect);
                    imgQueryProblem.setImageResource(R.drawable.secondproblem);
                    imgQueryCommision.setImageResource(R.drawable.secondyong);
                    imgQueryCustomer.setImageResource(R.drawable.secondcust);
                    ImgQueryinsurance.setImageResource(R.drawable.second_insurance);
                    ImgQueryloanbalance.setImageResource(R.drawable.secondloanbalance);

                    //替换用户
                    Manager.replaceSession();
                    Ray_ServiceCenter.setVisibility(View.INVISIBLE);
                    twoLayout.setVisibility(View.INVISIBLE);
                    // The intent is built before the flag reset, but its flags are set before
                    // startActivity, so the order of these lines does not change the result.
                    Intent intent = new Intent(CommonActivity.this, RenewalListView.class);
                    serviceCenterMenu = false;
                    serviceButton.setBackgroundResource(R.drawable.serv);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else{
                    serviceButton.setBackgroundResource(R.drawable.serv);
                    Ray_ServiceCenter.setVisibility(View.INVISIBLE);
                    serviceCenterMenu = false;
                    showPermissionTip(CommonActivity.this);
                }
          }
		}

    });
       
	// Opens ProblemListView if SFSS.ANDROID.POLICYPROBLEM is granted, with btn6 as the one set
	// flag.
	imgQueryProblem.setOnClickListener(new OnClickListener() {
       
       @Override
       public void onClick(View v) {
           if(Global.ISTIMEOUT || Manager.getSession().get("AGENT") == null){
               Intent intent = new Intent(CommonActivity.this, OTLogin.class);
               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               startActivity(intent);
           }else{
               if(isHavePermission("SFSS.ANDROID.POLICYPROBLEM")){
                   Global.btn1 = 0;
                   Global.btn2 = 0;
                   Global.btn3 = 0;
                   Global.btn4 = 0;
                   Global.btn5 = 0 ;
                   Global.btn6 = 1 ;
                   Global.btn7 = 0 ;
                   Global.btn8 = 0 ;
                   Global.btn9 = 0 ;
                   Global.btn10 = 0;
                   imgQueryPolicy.setImageResource(R.drawable.secondbao);
                   imgQueryRenew.setImageResource(R.drawable.secondxu);
                   imgQueryProblem.setImageResource(R.drawable.problemselect);
                   imgQueryCommision.setImageResource(R.drawable.secondyong);
                   imgQueryCustomer.setImageResource(R.drawable.secondcust);
                   ImgQueryinsurance.setImageResource(R.drawable.second_insurance);
                   ImgQueryloanbalance.setImageResource(R.drawable.secondloanbalance);

                   //替换用户
                   Manager.replaceSession();
                   Ray_ServiceCenter.setVisibility(View.INVISIBLE);
                   twoLayout.setVisibility(View.INVISIBLE);
                   serviceCenterMenu = false;
                   serviceButton.setBackgroundResource(R.drawable.serv);
                   Intent intent = new Intent(CommonActivity.this, ProblemListView.class);
                   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                   startActivity(intent);
               }else{
                   serviceButton.setBackgroundResource(R.drawable.serv);
                   Ray_ServiceCenter.setVisibility(View.INVISIBLE);
                   serviceCenterMenu = false;
                   showPermissionTip(CommonActivity.this);
               }
          }
       }

   });
     
	// Opens CommissionView if SFSS.ANDROID.ACHIEVEMENTS is granted, with btn7 as the one set flag.
	imgQueryCommision.setOnClickListener(new OnClickListener() {
       
       @Override
       public void onClick(View v) {
           if(Global.ISTIMEOUT || Manager.getSession().get("AGENT") == null){
               Intent intent = new Intent(CommonActivity.this, OTLogin.class);
               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               startActivity(intent);
           }else{
               if(isHavePermission("SFSS.ANDROID.ACHIEVEMENTS")){
                   Global.btn1 = 0;
                   Global.btn2 = 0;
                   Global.btn3 = 0;
                   Global.btn4 = 0;
                   Global.btn5 = 0 ;
                   Global.btn6 = 0 ;
                   Global.btn7 = 1 ;
                   Global.btn8 = 0 ;
                   Global.btn9 = 0 ;
                   Global.btn10 = 0 ;
                   
                   imgQueryPolicy.setImageResource(R.drawable.secondbao);
                   imgQueryRenew.setImageResource(R.drawable.secondxu);
                   imgQueryProblem.setImageResource(R.drawable.secondproblem);
                   imgQueryCommision.setImageResource(R.drawable.commissionselect);
                   imgQueryCustomer.setImageResource(R.drawable.secondcust);
                   ImgQueryinsurance.setImageResource(R.drawable.second_insurance);
                   ImgQueryloanbalance.setImageResource(R.drawable.secondloanbalance);

                   //替换用户
                   Manager.replaceSession();
                   Ray_ServiceCenter.setVisibility(View.INVISIBLE);
                   twoLayout.setVisibility(View.INVISIBLE);
                   serviceCenterMenu = false;
                   serviceButton.setBackgroundResource(R.drawable.serv);
                   Intent intent = new Intent(CommonActivity.this, CommissionView.class);
                   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                   startActivity(intent);
               }else{
                   serviceButton.setBackgroundResource(R.drawable.serv);
                   Ray_ServiceCenter.setVisibility(View.INVISIBLE);
                   serviceCenterMenu = false;
                   showPermissionTip(CommonActivity.this);
               }
          }
       }

   });
     
	// Opens CustomerView if SFSS.ANDROID.CUSTOMER is granted, with btn8 as the one set flag.
	imgQueryCustomer.setOnClickListener(new OnClickListener() {
       
       @Override
       public void onClick(View v) {
           if(Global.ISTIMEOUT || Manager.getSession().get("AGENT") == null){
               Intent intent = new Intent(CommonActivity.this, OTLogin.class);
               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               startActivity(intent);
           }else{
               if(isHavePermission("SFSS.ANDROID.CUSTOMER")){
                   Global.btn1 = 0;
                   Global.btn2 = 0;
                   Global.btn3 = 0;
                   Global.btn4 = 0;
                   Global.btn5 = 0 ;
                   Global.btn6 = 0 ;
                   Global.btn7 = 0 ;
                   Global.btn8 = 1 ;
                   Global.btn9 = 0 ;
                   Global.btn10 = 0 ;
                   
                   imgQueryPolicy.setImageResource(R.drawable.secondbao);
                   imgQueryRenew.setImageResource(R.drawable.secondxu);
                   imgQueryProblem.setImageResource(R.drawable.secondproblem);
                   imgQueryCommision.setImageResource(R.drawable.secondyong);
                   imgQueryCustomer.setImageResource(R.drawable.customerselect);
                   ImgQueryinsurance.setImageResource(R.drawable.second_insurance);
                   ImgQueryloanbalance.setImageResource(R.drawable.secondloanbalance);

                   //替换用户
                   Manager.replaceSession();
                   Ray_ServiceCenter.setVisibility(View.INVISIBLE);
                   twoLayout.setVisibility(View.INVISIBLE);
                   serviceCenterMenu = false;
                   serviceButton.setBackgroundResource(R.drawable.serv);
                   Intent intent = new Intent(CommonActivity.this, CustomerView.class);
                   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                   startActivity(intent);
               }else{
                   serviceButton.setBackgroundResource(R.drawable.serv);
                   Ray_ServiceCenter.setVisibility(View.INVISIBLE);
                   serviceCenterMenu = false;
                   showPermissionTip(CommonActivity.this);
               }
          }
       }

   });
	// Opens InsuranceListView if SFSS.ANDROID.POLICYSTATE is granted, with btn9 as the one set
	// flag.
	ImgQueryinsurance.setOnClickListener(new OnClickListener() {
	        
	        @Override
	        public void onClick(View v) {
	            if(Global.ISTIMEOUT || Manager.getSession().get("AGENT") == null){
	                Intent intent = new Intent(CommonActivity.this, OTLogin.class);
	                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                startActivity(intent);
	            }else{
	                if(isHavePermission("SFSS.ANDROID.POLICYSTATE")){
	                    Global.btn1 = 0;
	                    Global.btn2 = 0;
	                    Global.btn3 = 0;
	                    Global.btn4 = 0;
	                    Global.btn5 = 0 ;
	                    Global.btn6 = 0 ;
	                    Global.btn7 = 0 ;
	                    Global.btn8 = 0 ;
	                    Global.btn9 = 1 ;
	                    Global.btn10 = 0 ;
	                    
	                    imgQueryPolicy.setImageResource(R.drawable.secondbao);
	                    imgQueryRenew.setImageResource(R.drawable.secondxu);
	                    imgQueryProblem.setImageResource(R.drawable.secondproblem);
	                    imgQueryCommision.setImageResource(R.drawable.secondyong);
	                    imgQueryCustomer.setImageResource(R.drawable.secondcust);
	                    ImgQueryinsurance.setImageResource(R.drawable.insurance_select);
	                    ImgQueryloanbalance.setImageResource(R.drawable.secondloanbalance);

	                    //替换用户
	                    Manager.replaceSession();
	                    Ray_ServiceCenter.setVisibility(View.INVISIBLE);
	                    twoLayout.setVisibility(View.INVISIBLE);
	                    serviceCenterMenu = false;
	                    serviceButton.setBackgroundResource(R.drawable.serv);
	                    Intent intent = new Intent(CommonActivity.this, InsuranceListView.class);
	                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                    startActivity(intent);
	                }else{
	                    // On denial this handler puts back its own default image instead of
	                    // resetting serviceButton's background.
	                    ImgQueryinsurance.setImageResource(R.drawable.second_insurance);
	                    Ray_ServiceCenter.setVisibility(View.INVISIBLE);
	                    serviceCenterMenu = false;
	                    showPermissionTip(CommonActivity.this);
	                }
	          }
	       }

	   });
	// Opens LoanBalanceView if SFSS.ANDROID.BALANCE is granted, with btn10 as the one set flag.
	ImgQueryloanbalance.setOnClickListener(new OnClickListener() {
        
        @Override
        public void onClick(View v) {
            if(Global.ISTIMEOUT || Manager.getSession().get("AGENT") == null){
                Intent intent = new Intent(CommonActivity.this, OTLogin.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }else{
                if(isHavePermission("SFSS.ANDROID.BALANCE")){
                    Global.btn1 = 0;
                    Global.btn2 = 0;
                    Global.btn3 = 0;
                    Global.btn4 = 0;
                    Global.btn5 = 0 ;
                    Global.btn6 = 0 ;
                    Global.btn7 = 0 ;
                    Global.btn8 = 0 ;
                    Global.btn9 = 0 ;
                    Global.btn10 = 1 ;
                    
                    imgQueryPolicy.setImageResource(R.drawable.secondbao);
                    imgQueryRenew.setImageResource(R.drawable.secondxu);
                    imgQueryProblem.setImageResource(R.drawable.secondproblem);
                    imgQueryCommision.setImageResource(R.drawable.secondyong);
                    imgQueryCustomer.setImageResource(R.drawable.secondcust);
                    ImgQueryinsurance.setImageResource(R.drawable.second_insurance);
                    ImgQueryloanbalance.setImageResource(R.drawable.loanbalanceselect);

                    //替换用户
                    Manager.replaceSession();
                    Ray_ServiceCenter.setVisibility(View.INVISIBLE);
                    twoLayout.setVisibility(View.INVISIBLE);
                    serviceCenterMenu = false;
                    serviceButton.setBackgroundResource(R.drawable.serv);
                    Intent intent = new Intent(CommonActivity.this, LoanBalanceView.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else{
                    ImgQueryloanbalance.setImageResource(R.drawable.secondloanbalance);
                    Ray_ServiceCenter.setVisibility(View.INVISIBLE);
                    serviceCenterMenu = false;
                    showPermissionTip(CommonActivity.this);
                }
          }
       }

   });
       
		// Local logout with a confirm dialog. Only the AGENT slot is checked here, not
		// Global.ISTIMEOUT, and no call to doLoginOut is made on this path.
		logoutButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(Manager.getSession().get("AGENT") == null){
					Intent intent = new Intent(CommonActivity.this,OTLogin.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
				}else{
					// Both panels are closed and the other bar buttons reset before the dialog
					// appears, with logoutButton drawn as selected.
					Ray_ServiceCenter.setVisibility(View.INVISIBLE);
					twoLayout.setVisibility(View.INVISIBLE);
					oftenButton.setBackgroundResource(R.drawable.often);
					serviceButton.setBackgroundResource(R.drawable.serv);
					logoutButton.setBackgroundResource(R.drawable.sleep1);
					queryMenu = false;
					serviceCenterMenu = false;
					moreButton.setBackgroundResource(R.drawable.more);
					final MessageBox exitTip = new MessageBox(CommonActivity.this);
		            exitTip.setOkListener(new OnClickListener(){
		                @Override
		                public void onClick(View v) {
		                    //替换用户
		                    Manager.replaceSession();
		                    // AGENT and the user name are cleared after replaceSession, so they
		                    // are cleared on whatever session Manager.getSession returns at that
		                    // point.
		                    Manager.getSession().set("AGENT", null);
		                    Manager.getSession().setUserName(null);
		                    
		                    //改变了记住密码状态
		                    SharedPreferences sp = getSharedPreferences("userInfo",Context.MODE_PRIVATE);
		                    sp.edit().putBoolean("AUTO_ISCHECK", false).commit();
		                    
		                    Intent intent = new Intent(CommonActivity.this,OTMainMenuActivity.class);
		                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                    startActivity(intent);
		                }
		            });
		            // Cancel only closes the dialog; the session, both flags and the highlighted
		            // logoutButton stay as they are.
		            exitTip.setCanelListener(new OnClickListener() {
		                @Override
		                public void onClick(View v) {
		                    exitTip.close();
		                }
		            });
		            // build is called last, after both listeners are attached, so the buttons are
		            // wired before the dialog can be used.
		            exitTip.build("温馨提示", "你确定要注销该应用吗？点击确定程序将回到首页。");
				}
				
			}
		});

    }
	
	    /**
	     * Applies one visibility value, such as View.VISIBLE or View.GONE, to both bottom
	     * containers together.
	     */
	    public void setBottomVisible(int visile){
	         bottomLayout.setVisibility(visile);
	         bottom1.setVisibility(visile);
	     }
		/**
		 * Appends to lay_Main, so each call adds another child rather than replacing earlier
		 * content.
		 */
		public void setView(View v){
			lay_Main.addView(v);
		}
		
		/**
		 * Finishes the activity passed in, which need not be this one.
		 */
		public void finishActivity(Activity ctrl){
			ctrl.finish();
		}
		/**
		 * Restores icon images from the static flags. For example, after a tap on imgQueryRenew,
		 * btn5 is 1 and the rest are 0, so the next screen shows renewselect and default images
		 * for the other nine. Any non-zero value counts as selected.
		 */
		public void initBtnStatus(){
		    if(Global.btn1 == 0){
                imgQueryFee.setImageResource(R.drawable.secondfei);
            }else{
                imgQueryFee.setImageResource(R.drawable.feiselect);
            }
		    if(Global.btn2 == 0){
                imgQueryItem.setImageResource(R.drawable.secondtiao);
            }else{
                imgQueryItem.setImageResource(R.drawable.clauseselect);
            }
		    if(Global.btn3 == 0){
                imgQueryJobCode.setImageResource(R.drawable.secondjob);
            }else{
                imgQueryJobCode.setImageResource(R.drawable.jobselect);
            }
		    if(Global.btn4 == 0){
                imgQueryPolicy.setImageResource(R.drawable.secondbao);
            }else{
                imgQueryPolicy.setImageResource(R.drawable.policyselect);
            }
		    if(Global.btn5 == 0){
                imgQueryRenew.setImageResource(R.drawable.secondxu);
            }else{
                imgQueryRenew.setImageResource(R.drawable.renewselect);
            }
		    if(Global.btn6 == 0){
                imgQueryProblem.setImageResource(R.drawable.secondproblem);
            }else{
                imgQueryProblem.setImageResource(R.drawable.problemselect);
            }
		    if(Global.btn7 == 0){
                imgQueryCommision.setImageResource(R.drawable.secondyong);
            }else{
                imgQueryCommision.setImageResource(R.drawable.commissionselect);
            }
		    if(Global.btn8 == 0){
                imgQueryCustomer.setImageResource(R.drawable.secondcust);
            }else{
                imgQueryCustomer.setImageResource(R.drawable.customerselect);
            }
		    if(Global.btn9 == 0){
		        ImgQueryinsurance.setImageResource(R.drawable.second_insurance);
	        }else{
	        	ImgQueryinsurance.setImageResource(R.drawable.insurance_select);
	        }
		    if(Global.btn10 == 0){
		    	ImgQueryloanbalance.setImageResource(R.drawable.secondloanbalance);
	        }else{
	        	ImgQueryloanbalance.setImageResource(R.drawable.loanbalanceselect);
	        }
		
		}	
		/**
		 * Builds, but does not show, a session-expired dialog; the caller has to display it. Both
		 * buttons clear AGENT and set Global.ISTIMEOUT to true, which makes every icon guard
		 * redirect to OTLogin.
		 */
		@Override
		public MessageBox timeOut(Activity fv){
            final MessageBox box = new MessageBox(this);
            box.setOkListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                	// OK path: the user name is also cleared, and the user is taken to OTLogin
                	// before the dialog is closed.
                	Manager.replaceSession();
	                Manager.getSession().set("AGENT", null);
	                Manager.getSession().setUserName(null);
	                Global.ISTIMEOUT = true;
	                Intent intent = new Intent(CommonActivity.this,OTLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    box.close();

                }
            });
            box.setCanelListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	// Cancel path: the user name is kept and the user stays on the current screen,
                	// but AGENT is still cleared, so the next icon or logout tap goes to login.
                	Manager.replaceSession();
	                Manager.getSession().set("AGENT", null);
	                Global.ISTIMEOUT = true;
                    box.close();
                }
            });
            return box;
        }
		/**
		 * 向服务器注销当前登录用户
		 */
		public void doLoginOut(){
	        // The dialog is shown on the calling thread before the worker starts, so this method
	        // must be called from the UI thread.
	        bar.setMessage("正在登出...");
	        bar.show();
	        // The network call runs on a new thread so the UI thread is not blocked while the
	        // server answers.
	        new Thread(new Runnable() {
	            @Override
	            public void run() {
	                
	                LoginService loginService = new LoginService();
	                LogoutRequest logoutRequest = new LogoutRequest();
	                // Precondition: the session must hold an Agent under AGENT. The cast and
	                // getAgentId run before the try block, so a failure here is not caught by the
	                // handler below.
	                logoutRequest.setAgentId(((Agent)(Manager.getSession().get("AGENT"))).getAgentId());
	                try {
	                    final XmlResponse xmlResponse = loginService.logOut(logoutRequest);
	                    // Views, preferences and startActivity are handled inside a Runnable
	                    // posted to lay_Main, which moves the work back to the UI thread.
	                    lay_Main.post(new Runnable() {
	                        public void run() {
	                            bar.cancel();
	                            // Only a non-null response whose return code equals LOGOUT_SUCCESS
	                            // clears AGENT, resets AUTO_ISCHECK and opens the main menu. Any
	                            // other code, or a null response, just hides the dialog and leaves
	                            // the session unchanged.
	                            if(xmlResponse != null && "LOGOUT_SUCCESS".equals(xmlResponse.getReturnCode())){
	                                    Manager.getSession().set("AGENT", null);
	                                    
	                                  //改变了记住密码状态
	                                    SharedPreferences sp = getSharedPreferences("userInfo",Context.MODE_PRIVATE);
	                                    sp.edit().putBoolean("AUTO_ISCHECK", false).commit();
	                                    
	                                    Intent intent = new Intent(CommonActivity.this,OTMainMenuActivity.class);
	                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                                    startActivity(intent);
	                            }
	                        }
	                    });
	                } catch (Exception e) {
	                    // On an exception the stack trace is printed and only the progress bar is
	                    // hidden, so the session and screen stay as they were.
	                    e.printStackTrace();
	                    // Posted like the success path, because the dialog may only be cancelled
	                    // from the UI thread.
	                    lay_Main.post(new Runnable() {
	                        public void run() {
	                            bar.cancel();
	                        }
	                    });
	                }
	            }
	        }).start();
	    }
		
}
