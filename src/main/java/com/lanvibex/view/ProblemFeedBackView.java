/*
 * Feedback menu screen: back closes it, the first button opens the submitted-feedback list and the
 * second opens the new-feedback screen. The list button is hidden when the session has no AGENT
 * entry. Both forwarding buttons start their screen with CLEAR_TOP and pass type as the
 * MaintoFeedBack extra.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import com.evletix.einsu.util.Manager;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;

public class ProblemFeedBackView extends CommonActivity {
	Button back;
	Button button1;
	Button button2;
	/**
	 * Sent as the MaintoFeedBack extra by both forwarding buttons.
	 */
	int type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setView(getInflaterView(this, R.layout.problemfeedbackview));
		initView();
		initListener();
	}

	private void initView() {
		// Lookups rely on setView having run in onCreate before initView.
		back = (Button) findViewById(R.id.problemfeedbackview_back);
		button1 = (Button) findViewById(R.id.problemfeedbackview_problemFeedBack1);
		button2 = (Button) findViewById(R.id.problemfeedbackview_problemFeedBack2);
		// Only sessions holding an AGENT entry keep the list button visible.
		if(Manager.getSession().get(
				"AGENT") == null)
			{
			button1.setVisibility(View.GONE);
			}
	}

	private void initListener() {

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				@SuppressWarnings("deprecation")
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				back.setAnimation(alphaAnimation);
				finish();

			}
		});

		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProblemFeedBackView.this,
						ProblemFeedBackListView.class);
				intent.putExtra("MaintoFeedBack", type);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProblemFeedBackView.this,
						ProblemFeedBackNewView.class);
				intent.putExtra("MaintoFeedBack", type);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

	}

}
