/*
 * Acts as the launch screen: it fixes display scaling and loads dictionaries, then after a
 * one-second delay asks the service for the latest version on a worker thread. That worker always
 * posts "end" to the UI-thread handler. The handler offers an update when the result's isUpdate is
 * "1" and otherwise calls judge to route the user. judge sends first-time users to the help screen
 * while seeding the occupation table in the background, and sends returning users to the safety
 * lock screen. Each route then finishes this activity, and the static context keeps the first
 * application context seen.
 */
package com.lanvibex.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.einsu.util.Global;
import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.model.system.VersionResult;
import com.n22.sfss.sms.domain.OccupationValue;
import com.lanvibex.R;
import com.lanvibex.database.OccupationDAO;
import com.lanvibex.view.HelpView;
import com.lanvibex.view.OccupationDict;
import com.lanvibex.view.SafetyLockView;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.EsDownLoad;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ShowProgress;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	/**
	 * Created in onCreate before next() schedules anything, so the worker thread in getVersion
	 * finds it already set.
	 */
	private Handler handler;
	private String version;
	/**
	 * Written by the version worker thread and read on the UI thread after the "end" message
	 * arrives; it stays null when the service call throws.
	 */
	private VersionResult versionResult;

	public static Context context;

	/**
	 * Called when the activity is first created.
 	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Only the first creation sets it, and it stores the application context rather than this
		// activity.
		if (context == null) {
			context = this.getApplicationContext();
		}

		setContentView(R.layout.main);
		setScale();

		handler = new Handler() {
			private MessageBox box;

			@Override
			public void handleMessage(Message msg) {
				String m = (String) msg.obj;
				if ("end".equals(m)) {
					// An update is offered only when the service marks it with "1"; any other
					// value, or no result, goes straight to routing. The result is put in the
					// session under "versionResult" before the prompt is shown.
					if (versionResult != null && "1".equals(versionResult.getIsUpdate())) {
						Manager.getSession().set("versionResult", versionResult);
						updateTip(MainActivity.this);
					} else {
						judge();
					}
				}

			}
		};

		Manager.initDict();
		this.next();
	}

	protected void initOccupation() {
		new Thread(new Runnable() {
			public void run() {
				// Fills the occupation dictionary first; the loop then writes each code and its
				// name into the database through the DAO, off the UI thread.
				OccupationDict.initiate();
				OccupationDAO dao = new OccupationDAO(MainActivity.this);
				OccupationValue v = new OccupationValue();
				List<OccupationValue> list = new ArrayList<OccupationValue>();
				List<String> l = OccupationDict.getCodeList();
				for (int i = 0; i < l.size(); i++) {
					v.setCode(l.get(i));
					v.setName(OccupationDict.getNameByCode(l.get(i)));
					dao.insertOccupation(v);
				}
			}
		}).start();

	}

	public void next() {
		try {
			// The Handler is created on the UI thread, so this runnable runs there 1000 ms after
			// onCreate; getVersion then moves the network call onto its own thread.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					try {
						// 获取当前的版本对比服务器上的版本
						getAppVersion();
						getVersion();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 1000);
		} catch (Exception e) {
			Log.e("Splash", e.toString());
			e.printStackTrace();
		}
	}

	public void getVersion() {
		getAppVersion();
		// getAppVersion fills version first, so the request carries the installed versionName.
		// Every branch, including an exception, sends the same "end" message, so the handler
		// decides from versionResult alone and never from the return code.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				IServiceCenterService iServiceCenterService = new IServiceCenterService();
				try {
					versionResult = iServiceCenterService.updateVersion(version);
					if (versionResult != null && "Error".equals(versionResult.getReturnCode())) {
						msg.obj = "end";
						handler.sendMessage(msg);
					} else if (versionResult != null && "Fail".equals(versionResult.getReturnCode())) {
						msg.obj = "end";
						handler.sendMessage(msg);
					} else {
						msg.obj = "end";
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg.obj = "end";
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	public void setScale() {
		DisplayMetrics curMetrics = getResources().getDisplayMetrics();
		DisplayMetrics metrics = new DisplayMetrics();
		System.out.println("--->height:" + curMetrics.heightPixels + "--->width:" + curMetrics.widthPixels
				 + "density" + curMetrics.density);
		metrics.density = curMetrics.density;
		metrics.scaledDensity = curMetrics.scaledDensity;
		// The real density and pixel size are saved in Global and passed to PanelMgr before the
		// shared metrics are overwritten below.
		Global.DENSITY = curMetrics.density;
		Global.widthPixels = curMetrics.widthPixels;
		Global.heightPixels = curMetrics.heightPixels;
		// The copy keeps the real density and pixel size but forces densityDpi, xdpi and ydpi to
		// 160. For example, a 1.5-density screen still reports density 1.5 but densityDpi 160
		// after setTo.
		metrics.densityDpi = 160;
		metrics.xdpi = 160;
		metrics.ydpi = 160;
		metrics.heightPixels = curMetrics.heightPixels;
		metrics.widthPixels = curMetrics.widthPixels;

		PanelMgr.setScale(metrics.density);

		getResources().getDisplayMetrics().setTo(metrics);
	}

	public void getAppVersion() {
		try {
			// Reads the versionName of package "com.lanvibex"; if that package is not found, "1.0"
			// is used so the version request still has a value.
			PackageInfo pi = getPackageManager().getPackageInfo("com.lanvibex", 0);
			version = pi.versionName;
		} catch (NameNotFoundException e) {
			version = "1.0";
		}
	}

	public void judge() {
		// The "firstIn" value counts as unset while it equals the default "0000"; judge does not
		// write it, so this branch repeats until the key holds something else.
		SharedPreferences sf = getSharedPreferences("firstIn", Context.MODE_PRIVATE);
		if (sf.getString("firstIn", "0000").equals("0000")) {
			initOccupation();
			Intent intent = new Intent(this, HelpView.class);
			intent.putExtra("RETURN_TO", "MainMenu");
			Manager.getSession().set("value", 1);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(this, SafetyLockView.class);
			// A stored password other than the "0000" default opens the lock screen in "onRestart"
			// mode. Without one it opens in "onCreate" mode, and session "value" is set to 1 as on
			// the first-run path.
			if (getSharedPreferences("password", Context.MODE_PRIVATE) != null
					&& !"0000".equals(getSharedPreferences("password", Context.MODE_PRIVATE).getString("password",
							"0000"))) {
				intent.putExtra("handler", "onRestart");
				Manager.getSession().set("return_to", "mainMenu");
			} else {
				intent.putExtra("handler", "onCreate");
				Manager.getSession().set("return_to", "mainMenu");
				Manager.getSession().set("value", 1);
			}
			startActivity(intent);
			finish();
		}
	}

	public void updateTip(final Activity context) {
		// Cancel closes the box and routes through judge at once. OK closes it, shows a progress
		// dialog and downloads the package into /sdcard/evletix/ on a worker thread.
		final MessageBox box = new MessageBox(this);
		box.setOkListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				box.close();
				final ShowProgress showProgress = new ShowProgress(MainActivity.this);
				showProgress.show();
				new Thread(new Runnable() {
					@Override
					public void run() {
						Message msg = Message.obtain();
						EsDownLoad es = new EsDownLoad();
						es.setContext(getApplicationContext());
						try {
							// Only an "error" result is handled here. The failure box is built
							// through runOnUiThread because views must be created on the UI
							// thread, and confirming it routes through judge as if no update had
							// been offered. An IOException is only printed.
							if ("error".equals(es.downloadFile(versionResult.getDownLoadUrl(), "/sdcard/evletix/", "BenChi-TaiPing.apk"))) {
								// 下载失败时提示，确定后照常进入
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										final MessageBox failed = new MessageBox(MainActivity.this, 1);
										failed.setOkListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												failed.close();
												judge();
											}
										});
										failed.build("更新下载失败，请检查您的网络。");
									}
								});
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		});

		box.setCanelListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				box.close();
				judge();
			}
		});
		box.build("发现新版本，是否升级？");
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and exits the process; the event is also passed on to the
        // superclass.
        if ((KeyEvent.KEYCODE_BACK == keyCode)) {
        	  finish();
              System.exit(0);
              ActivityManager activityMgr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
              activityMgr.killBackgroundProcesses(getPackageName());

        }
        return super.onKeyDown(keyCode, event);
    }

}
