/*
 * Confirms a barcode login. It takes the scanned key from the launching intent's "result" extra,
 * and the commit button sends it to IServiceCenterService.bConfirmlogin on a worker thread. The
 * reply goes back to the UI thread through back.post. There it is sorted by return code into an
 * error dialog, a session-timeout dialog built by timeOut, or closing the screen. The progress bar
 * is shown before the thread starts and cancelled in every outcome.
 */
package com.lanvibex.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.einsu.util.Global;
import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.barcodeLogin.domain.BConfirmLoginRequest;
import com.evletix.intserv.insu.ipad.barcodeLogin.domain.BConfirmLoginResult;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.activity.OTLogin;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;

public class CommitActivity extends CommonActivity {
	private Button back, btn_commit;
	private MessageBox box;
	private ProgressBar bar;
	private TextView resultTextView;
	/**
	 * Scanned login key; it stays null when the extra is absent, and it is still sent unchanged on
	 * commit.
	 */
	private String result;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commit);
		resultTextView = (TextView) this.findViewById(R.id.tv_scan_result);
		btn_commit = (Button) findViewById(R.id.btn_commit);
		back = (Button) findViewById(R.id.back);
		bar = new ProgressBar(this);
		Intent intent = getIntent();
		result = intent.getStringExtra("result");
		// Only a non-null key changes the label; otherwise the layout's own text stays.
		if (result != null)
			resultTextView.setText("扫描成功");
		initListener();

	}

	private void initListener() {
		btn_commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getBconfirmLogin();
			}
		});
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlphaAnimation anim = new AlphaAnimation(0.5f, 1.5f);
				anim.setDuration(500);
				back.setAnimation(anim);
				finish();
			}
		});
	}

	private void getBconfirmLogin() {
		// Shown on the UI thread before the call starts; each branch below, including the catch,
		// cancels it.
		bar.show();
		Thread t = new Thread(new Runnable() {

			@SuppressWarnings("static-access")
			public void run() {
				try {
					IServiceCenterService is = new IServiceCenterService();
					BConfirmLoginRequest rq = new BConfirmLoginRequest();
					rq.setLoginKey(result);

					// The network call runs on this worker thread because Android forbids network
					// access on the main thread.
					final XmlResponse rs = is.bConfirmlogin(rq);
					// Dialogs and views may only be touched on the UI thread, so the reply is
					// posted through the back button's handler.
					back.post(new Runnable() {
						public void run() {
							// Error and Fail both show the server's message in a type-1
							// MessageBox. SESSION_TIMEOUT shows it in the timeOut dialog, and a
							// null reply gets that dialog with a generic message.
							if (rs != null && "Error".equals(rs.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(CommitActivity.this, 1);
								box.build(rs.getReturnInf());
							} else if (rs != null && "Fail".equals(rs.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(CommitActivity.this, 1);
								box.build(rs.getReturnInf());
							}  else if (rs != null && "SESSION_TIMEOUT".equals(rs.getReturnCode())) {
								bar.cancel();								
								box = timeOut(CommitActivity.this);
								box.build(rs.getReturnInf());
							} else if (rs == null) {
								bar.cancel();
								timeOut(CommitActivity.this).build("网络或系统异常，请重新登录。");
							} else {
								// Any other return code counts as success. The cast runs inside
								// the posted runnable, outside the worker's try block.
								bar.cancel();
								BConfirmLoginResult body = (BConfirmLoginResult ) rs;
								Log.v("二维码登陆扫描成功", "二维码登陆扫描成功");
								finish();																
							}
						}
					});
				} catch (Exception e) {
					// Any exception while building or sending the request ends in the same generic
					// timeout dialog.
					back.post(new Runnable() {
						public void run() {
							bar.cancel();
							timeOut(CommitActivity.this).build("网络或系统异常，请重新登录。");
						}
					});
				}
			}
		});
		t.start();

	}
	
	/**
	 * Ignores its argument and builds the dialog on this activity. OK replaces the session, clears
	 * AGENT and the user name, sets Global.ISTIMEOUT and opens OTLogin with
	 * FLAG_ACTIVITY_CLEAR_TOP, which finishes activities above an existing OTLogin. Cancel does
	 * the same reset except the user name and stays here.
	 */
	@Override
	public MessageBox timeOut(Activity temp) {
		final MessageBox tip = new MessageBox(this);
		tip.setOkListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Manager.replaceSession();
				Manager.getSession().set("AGENT", null);
				Manager.getSession().setUserName(null);
				Global.ISTIMEOUT = true;
				Intent intent = new Intent(CommitActivity.this, OTLogin.class);
				intent .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				tip.close();
			}
		});
		tip.setCanelListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Manager.replaceSession();
				Manager.getSession().set("AGENT", null);
				Global.ISTIMEOUT = true;
				tip.close();
			}
		});
		return tip;
	}
}
