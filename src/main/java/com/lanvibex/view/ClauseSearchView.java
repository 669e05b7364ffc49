/*
 * Entry screen for clause searches. The user can type a plan code and/or name and press search, or
 * tap one of three category buttons. A category button opens ClauseView at once with a fixed
 * searchType. Every path starts ClauseView with the extras "searchType", "plansName" and
 * "plansCode". ClauseView gives a non-empty name priority, then a non-empty code, then the
 * category. Each button handler first sets a short fade animation on its own button.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;

import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.widgets.CheckUtil;
import com.lanvibex.widgets.MessageBox;

/**
 * 条款界面
 */

public class ClauseSearchView extends CommonActivity {

	private Button search;
	private Button back;
	private Button life;
	private Button accident;
	private Button health;
	private EditText plansCode;
	private EditText plansName;
	/**
	 * Set only inside the category handlers and reset to null before their startActivity calls.
	 * When search is pressed it is normally null, so that check effectively depends on the two
	 * text fields.
	 */
	private String searchType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBottomToUp();
		this.setView(getInflaterView(this, R.layout.clausesearchview));
		initView();
		initListener();
	}

	private void initListener() {
		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				AlphaAnimation aa = new AlphaAnimation(0.5f, 1.5f);
				aa.setDuration(500);
				back.setAnimation(aa);
				finish();
			}
		});

		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlphaAnimation aa = new AlphaAnimation(0.5f, 1.5f);
				aa.setDuration(500);
				search.setAnimation(aa);

				// A search goes ahead if any condition is non-empty. Otherwise a tip box asks for
				// input, and its OK button only closes it.
				if (!CheckUtil.isEmpty(plansCode.getText().toString()) || !CheckUtil.isEmpty(plansName.getText().toString()) || !CheckUtil.isEmpty(searchType)) {

					Intent intent = new Intent(ClauseSearchView.this, ClauseView.class);
					intent.putExtra("searchType", searchType);
					intent.putExtra("plansName", plansName.getText().toString());
					intent.putExtra("plansCode", plansCode.getText().toString());
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除掉重名的上层Activity
					startActivity(intent);
				} else {
					final MessageBox exitTip = new MessageBox(ClauseSearchView.this, 1);
					exitTip.setOkListener(new View.OnClickListener() {

						public void onClick(View v) {
							exitTip.close();
						}
					});
					exitTip.build("温馨提示", "请输入或选择查询条件");
				}
			}
		});

		life.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlphaAnimation aa = new AlphaAnimation(0.5f, 1.5f);
				aa.setDuration(500);
				life.setAnimation(aa);
				searchType = "life";
				Intent intent = new Intent(ClauseSearchView.this, ClauseView.class);
				intent.putExtra("searchType", searchType);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除掉重名的上层Activity
				// The intent already holds the category string, so clearing the field is harmless
				// here. It also keeps a later search press from carrying this category along.
				searchType = null;
				startActivity(intent);
			}
		});
		accident.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlphaAnimation aa = new AlphaAnimation(0.5f, 1.5f);
				aa.setDuration(500);
				accident.setAnimation(aa);
				searchType = "accident";
				Intent intent = new Intent(ClauseSearchView.this, ClauseView.class);
				intent.putExtra("searchType", searchType);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除掉重名的上层Activity
				searchType = null;
				startActivity(intent);
			}
		});
		health.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlphaAnimation aa = new AlphaAnimation(0.5f, 1.5f);
				aa.setDuration(500);
				health.setAnimation(aa);
				searchType = "health";
				Intent intent = new Intent(ClauseSearchView.this, ClauseView.class);
				intent.putExtra("searchType", searchType);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除掉重名的上层Activity
				searchType = null;
				startActivity(intent);
			}
		});
	}

	private void initView() {
		back = (Button) findViewById(R.id.clausesearchview_back);
		search = (Button) findViewById(R.id.clausesearchview_search);
		life = (Button) findViewById(R.id.clausesearchview_lifeStyleButton);
		accident = (Button) findViewById(R.id.clausesearchview_accidentStyleButton);
		health = (Button) findViewById(R.id.clausesearchview_healthStyleButton);
		plansCode = (EditText) findViewById(R.id.clausesearchview_plansCode);
		// Phone input type brings up a numeric-style keypad. ClauseView matches this text as a
		// prefix of each entry's first four characters.
		plansCode.setInputType(InputType.TYPE_CLASS_PHONE);
		plansName = (EditText) findViewById(R.id.clausesearchview_plansName);
	}
}
