/*
 * Shows a customer's job information on its own screen. It reads the PersonWork object that
 * CustomerInforView stores in the session under "PersonWork" after a successful query, and renders
 * it through CustomerJobInformationAdapter inside a RelativeLayout. The back button finishes the
 * activity.
 */
package com.lanvibex.view;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evletix.einsu.util.Manager;
import com.n22.tplife.service_center.domain.PersonWork;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.CustomerJobInformationAdapter;

public class CustomerJobInformation extends CommonActivity {

	private Button back;
	private RelativeLayout mainLayout;
	private PersonWork personWork;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(getInflaterView(this, R.layout.cutomerjobinformation));
		// This read must come before initView, which passes personWork to the adapter; if the
		// session key was never set, the adapter receives null.
		personWork = (PersonWork) Manager.getSession().get("PersonWork");

		initView();
		initListener();
	}

	private void initListener() {
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				final AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f,
						1.5f);
				alphaAnimation.setDuration(500);
				back.setAnimation(alphaAnimation);

				finish();
			}
		});
	}

	private void initView() {
		back = (Button) findViewById(R.id.back);
		mainLayout = (RelativeLayout) findViewById(R.id.customerjobinformation_layout);
		// The adapter is itself a view and is added directly as a child of the layout.
		mainLayout.addView(new CustomerJobInformationAdapter(this, personWork));
	}
}
