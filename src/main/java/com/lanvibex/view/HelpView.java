/*
 * Shows a three-page full-screen help pager with a row of page dots and a button that appears only
 * on the last page. When started with RETURN_TO set to "MainMenu", the button stores the first-run
 * flag and moves on to SafetyLockView. Otherwise the button just closes the screen. setScale runs
 * before any sizes are computed, so PanelMgr.getReal uses the device density.
 */
package com.lanvibex.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evletix.einsu.util.Global;
import com.evletix.einsu.util.Manager;
import com.lanvibex.R;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.HorizontalPager;

/**
 * 帮助页
 */
public class HelpView extends Activity {
	private RelativeLayout tokeLayout;
	private Button button;
	private ImageView[] tokes;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must come before setContentView, so these calls stay ahead of it.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.helpview);
		// Sets PanelMgr's scale before initToke sizes the dots with PanelMgr.getReal.
		setScale();
		tokeLayout = (RelativeLayout) findViewById(R.id.helpview_point);
		Intent intent = getIntent();

		button = (Button) findViewById(R.id.bn);

		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = getIntent();
				if (intent.getStringExtra("RETURN_TO") != null
						&& "MainMenu".equals(intent
								.getStringExtra("RETURN_TO"))) {

					// The firstIn preference is committed before leaving; CLEAR_TOP removes any
					// activities above SafetyLockView if it is already in the task.
					SharedPreferences sp = getSharedPreferences(
							"firstIn", 0);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("firstIn", "firstIn");
					editor.commit();

					Intent intents = new Intent(HelpView.this,
							SafetyLockView.class);
					intents.putExtra("handler", "onCreate");
					Manager.getSession().set("return_to",
							"mainMenu");
					intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intents);
					HelpView.this.finish();
				} else {
					HelpView.this.finish();
				}
			}
		});

		if (intent.getStringExtra("RETURN_TO") != null
				&& "MainMenu".equals(intent.getStringExtra("RETURN_TO"))) {
			button.setText("立即启用");
		}

		HorizontalPager pager = (HorizontalPager) findViewById(R.id.helpview_gallery);
		pager.setTokeLayout(initToke(tokeLayout, tokes, 3));
		pager.addOnScrollListener(new HorizontalPager.OnScrollListener() {
			public void onViewScrollFinished(int currentPage) {
				// Page indexes start at 0, so 2 is the last of the three pages whose dots initToke
				// builds.
				if (currentPage == 2) {
					button.setVisibility(View.VISIBLE);
				} else {
					button.setVisibility(View.GONE);
				}
			}

			@Override
			public void onScroll(int scrollX) {

			}
		});
	}

	/**
	 * Builds size dots, with the first one marked selected. Each 10x10 dot sits in a 15x15 holder
	 * offset by 20 scaled units per index, so with size 3 the holders start at 0, getReal(20) and
	 * 2×getReal(20). The array is created here and returned, so the array passed in is not filled.
	 */
	public ImageView[] initToke(RelativeLayout tokeLayout, ImageView[] tokes,
			int size) {
		tokes = new ImageView[size];
		tokeLayout.removeAllViews();
		for (int i = 0; i < size; i++) {
			tokes[i] = new ImageView(this);
			if (i == 0) {
				tokes[i].setBackgroundResource(R.drawable.toke_selected);
			} else {
				tokes[i].setBackgroundResource(R.drawable.toke);
			}
			RelativeLayout rl = new RelativeLayout(this);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					PanelMgr.getReal(10), PanelMgr.getReal(10));
			lp.setMargins(PanelMgr.getReal(4), 0, 0, 0);
			rl.addView(tokes[i], lp);

			RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
					PanelMgr.getReal(15), PanelMgr.getReal(15));
			lp1.setMargins(PanelMgr.getReal(20) * i, 0, 0, 0);
			tokeLayout.addView(rl, lp1);
		}
		return tokes;
	}

	/**
	 * Copies the current density into new metrics and fixes densityDpi, xdpi and ydpi at
	 * DENSITY_DEFAULT (160). It then writes them back with setTo, so later lookups through these
	 * resources see the changed dpi values. The density also goes to Global.DENSITY and PanelMgr.
	 */
	public void setScale() {

		DisplayMetrics curMetrics = getResources().getDisplayMetrics();
		DisplayMetrics metrics = new DisplayMetrics();

		metrics.density = curMetrics.density;
		metrics.scaledDensity = curMetrics.scaledDensity;
		Global.DENSITY = curMetrics.density;
		metrics.densityDpi = DisplayMetrics.DENSITY_DEFAULT;
		metrics.xdpi = DisplayMetrics.DENSITY_DEFAULT;
		metrics.ydpi = DisplayMetrics.DENSITY_DEFAULT;
		metrics.heightPixels = curMetrics.heightPixels;
		metrics.widthPixels = curMetrics.widthPixels;

		PanelMgr.setScale(metrics.density);
		this.getResources().getDisplayMetrics().setTo(metrics);
	}
}
