/*
 * Shows a customer's basic personal details. It takes the `PersonDetail` that `CustomerDetails`
 * stores in the session and hands it to a `CustomerBaseInformationAdapt` view, which is added to
 * the screen's layout. The back button fades and closes the screen.
 */
package com.lanvibex.view;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evletix.einsu.util.Manager;
import com.n22.tplife.service_center.domain.PersonDetail;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.CustomerBaseInformationAdapt;

public class CustomerBaseInformation extends CommonActivity {

	private PersonDetail personDetail;
	private Button back;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(getInflaterView(this, R.layout.customerbaseinformation));
		// This value is null if the detail query has not finished or was cleared, and it is passed
		// to the adapter as is.
		personDetail= (PersonDetail) Manager.getSession().get("PersonDetail");

		// `initView` must run before `initListener` because it assigns `back`.
		initView();
		initListener();
		
		
	}
	
	private void initListener(){
       	back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
		        alphaAnimation.setDuration(500);
		        back.setAnimation(alphaAnimation);
				finish();
			}
		});
		
	}

	private void initView() {
		back = (Button) findViewById(R.id.back);
		LinearLayout main = (LinearLayout) findViewById(R.id.customerinformation_layout);
		main.addView(new CustomerBaseInformationAdapt(this, personDetail));
	}


}
