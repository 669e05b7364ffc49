/*
 * A progress dialog that cannot be cancelled by an outside tap and listens for SYS_UPDATE
 * broadcasts, showing their percent on a bar and a text label. A status of begin with progress
 * 100, or a status of end, calls leave. leave starts the package installer on a fixed apk path,
 * closes the dialog and finishes the owner activity. A status of error only unregisters the
 * receiver and cancels. The receiver is registered in the constructor, and the context passed in
 * must be an Activity because it is cast to one.
 */
package com.lanvibex.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvibex.R;
import com.lanvibex.activity.MainActivity;
import com.lanvibex.ware.PanelMgr;

import java.io.File;

public class ShowProgress extends LWindow {
	private android.widget.ProgressBar bar;
	private TextView precentView;
	private int iProgress;

	public ShowProgress(Context context) {
		super(context);
		setOwnerActivity((android.app.Activity) context); // the screen that leave() closes
		this.setCanceledOnTouchOutside(false); // 设置默认不能用外部点击取消
		setSize(PanelMgr.getReal(280), PanelMgr.getReal(140));
		getWindow().setBackgroundDrawableResource(R.drawable.blank);
		registerBoradcastReceiver(); // 注册广播器

		ViewGroup progressView = (ViewGroup) LayoutInflater.from(context)
				.inflate(R.layout.progressdialog, null);
		getLayer().addView(progressView);
		bar = (android.widget.ProgressBar) findViewById(R.id.progressdialog_bar);
		precentView = (TextView) findViewById(R.id.progressdialog_precent);
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		private int pro;

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			try {
				if (action.equals("SYS_UPDATE")) {
					String status = intent.getExtras().getString("status");
					if (status.equals("begin")) {
						pro = intent.getExtras().getInt("progress");
						// Redraws only when the percent changes, since a sender may repeat the
						// same value for many chunks.
						if (iProgress != pro) {
							iProgress = pro;
							precentView.setText(iProgress + "/100");
							bar.setProgress(iProgress);
						}
						if (pro == 100) {
							leave();
						}
					} else if (status.equals("end")) {
						leave();
					} else if (status.equals("error")) {
						getContext().unregisterReceiver(mBroadcastReceiver);
						cancel();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("SYS_UPDATE");
		System.out.println("reg broad");
		getContext().registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	/**
	 * Unregisters the receiver first, so it must run at most once per registration; a second
	 * unregister throws IllegalArgumentException.
	 */
	public void leave() {
		getContext().unregisterReceiver(mBroadcastReceiver);
		Intent intents = new Intent();
		intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intents.setAction(Intent.ACTION_VIEW);
		File f = new File("/sdcard/evletix/" + "BenChi-TaiPing.apk"); // 安装指定的apk文件
		intents.setDataAndType(Uri.fromFile(f),
				"application/vnd.android.package-archive");
		getContext().startActivity(intents);
		cancel();
		getOwnerActivity().finish();
	}
}
