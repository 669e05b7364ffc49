/*
 * Shows the "more" menu screen with the installed app's version and buttons that open the safety
 * lock, feedback, about, help and change-password screens. Each tap runs a fade animation and
 * starts the target with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance of that screen is
 * brought forward and the screens above it are closed. Pressing the home key clears the session's
 * "Lock" entry.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.evletix.einsu.util.Manager;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;

public class MoreView extends CommonActivity {

	private Button safetyLock;
	private Button problemFeedBackView;
	private Button aboutSelf;
	private Button help;
	private TextView version;
	private Button changepassword;
	private Button back;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		super.setView(getInflaterView(this,R.layout.moreview));
		back = (Button) findViewById(R.id.moreview_back);
		safetyLock = (Button) findViewById(R.id.moreview_safetyLock);
		problemFeedBackView = (Button) findViewById(R.id.moreview_problemFeedBack);
		aboutSelf = (Button) findViewById(R.id.moreview_aboutself);
		help = (Button) findViewById(R.id.moreview_help);
		changepassword = (Button) findViewById(R.id.moreview_changepassword);
		version = (TextView) findViewById(R.id.moreview_version);
		PackageInfo pi=null;
		try {
			   // The version is read from the installed package "com.lanvibex". If that package is not
			   // found, the label is left blank.
			   pi=getPackageManager().getPackageInfo("com.lanvibex", 0);
			   version.setText("版本号：V"+pi.versionName);		
			  } catch (PackageManager.NameNotFoundException e) {
				  version.setText("");
			     }
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The alpha animation is attached to the button but not started explicitly, and
				// finish() follows at once.
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5F,1.5F);
				alphaAnimation.setDuration(500);
				back.setAnimation(alphaAnimation);
				MoreView.this.finish();
			}
		});
		safetyLock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5F,1.5F);
				alphaAnimation.setDuration(500);
				safetyLock.setAnimation(alphaAnimation);
			    Intent intent = new Intent(MoreView.this, SafetyLockView.class);
			    // The "handler" extra and the session "value" of 1 tell SafetyLockView it was
			    // opened from this screen.
			    intent.putExtra("handler", "more");
				Manager.getSession().set("value", 1);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				MoreView.this.startActivity(intent);
			}
		});
		
		problemFeedBackView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5F,1.5F);
				alphaAnimation.setDuration(500);
				problemFeedBackView.setAnimation(alphaAnimation);
				Intent intent = new Intent(MoreView.this, ProblemFeedBackView.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				MoreView.this.startActivity(intent);
			}
		});
		
		
		aboutSelf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5F,1.5F);
				alphaAnimation.setDuration(500);
				aboutSelf.setAnimation(alphaAnimation);
				Intent intent = new Intent(MoreView.this, AgentMessageView.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				MoreView.this.startActivity(intent);
			}
		});
		help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5F,1.5F);
				alphaAnimation.setDuration(500);
				help.setAnimation(alphaAnimation);
				Intent intent = new Intent(MoreView.this, HelpView.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				MoreView.this.startActivity(intent);
			}
		});
		changepassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Change password opens only while an agent is stored in the session. Otherwise
				// the tap does nothing, and it runs no animation.
				if(Manager.getSession().get("AGENT")!=null){
					Intent intent = new Intent(MoreView.this,ChangePasswordView.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MoreView.this.startActivity(intent);
				}
			}
		});
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("--------onKeyDown-home-------");
		// Clears the session lock state when the home key arrives, then defers to the base
		// handling for every key.
		if (KeyEvent.KEYCODE_HOME == keyCode) {
			Manager.getSession().set("Lock",null);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
}
