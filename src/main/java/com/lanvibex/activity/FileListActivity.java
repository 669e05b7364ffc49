/*
 * Shows the panel layout, hands it to ResourceManager to load the resource list, and listens for
 * "LOAD_RESOURCE" broadcasts for as long as the activity lives. The receiver is registered before
 * loadResList is called, so broadcasts sent once loading starts can reach it, and it is
 * unregistered in onDestroy. Only a "begin" status records anything, storing its progress value in
 * pro.
 */
package com.lanvibex.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;

import com.evletix.einsu.util.ResourceManager;
import com.lanvibex.R;

public class FileListActivity extends Activity {

	RelativeLayout mainLayout;

	/**
	 * Latest progress value taken from a "begin" broadcast; nothing in this class reads it back.
	 */
	private int pro;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.panel);
		mainLayout = (RelativeLayout) findViewById(R.id.panelLayout);
		registerBoradcastReceiver();
		ResourceManager manager = new ResourceManager(this, mainLayout);
		manager.loadResList();
	}

	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("LOAD_RESOURCE");
		// 注册广播
		System.out.println("reg broad");
		registerReceiver(receiver, myIntentFilter);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A null action, missing extras, a null status or any other exception is caught and
			// printed, so a malformed broadcast does not crash the activity.
			try {
				if (action.equals("LOAD_RESOURCE")) {
					String status = intent.getExtras().getString("status");
					if (status.equals("begin")) {
						pro = intent.getExtras().getInt("progress");
					} else if (status.equals("end")) {

					} else if (status.equals("error")) {

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

}
