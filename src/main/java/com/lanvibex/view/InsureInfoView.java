/*
 * Detail screen for one product. It reads a ProductLife that InsureListView stored under the
 * session key "Product" and copies its fields into text views, so the session must hold that entry
 * before this activity starts. Names longer than 10 characters show an icon that opens a message
 * box with the full name. The back button only finishes the activity.
 */
package com.lanvibex.view;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletix.einsu.util.Manager;
import com.n22.tplife.service_center.domain.ProductLife;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.widgets.MessageBox;

public class InsureInfoView extends CommonActivity {
	private TextView txt_ProductNum;
	private TextView txt_ProductId;
	private TextView txt_ProductName;
	private TextView txt_HolderName;
	private TextView txt_Amount;
	private TextView txt_Unit;
	private TextView txt_Rank;
	private TextView txt_NomalPrem;
	private TextView txt_PayMode;
	private TextView txt_PayPeriod;
	private TextView txt_Status;
	private ProductLife product;
	private ImageView insureimage;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 读取布局文件 **/
		setView(getInflaterView(this, R.layout.insureinfo));

		product = (ProductLife) Manager.getSession().get("Product");
		txt_ProductNum = (TextView) findViewById(R.id.txt_productnum);
		txt_ProductNum.setText(product.getProductNum());

		txt_ProductId = (TextView) findViewById(R.id.txt_productid);
		txt_ProductId.setText(product.getProductId());

		txt_ProductName = (TextView) findViewById(R.id.txt_productname);
		txt_ProductName.setText(product.getProductName());

		txt_HolderName = (TextView) findViewById(R.id.txt_holdername);
		txt_HolderName.setText(product.getInsured1Name());

		txt_Amount = (TextView) findViewById(R.id.txt_amount);
		// Appending "" makes a string, so setText takes the CharSequence overload. Passing an int
		// would instead use the overload that treats it as a string resource id.
		txt_Amount.setText(product.getAmount() + "");

		txt_Unit = (TextView) findViewById(R.id.txt_unit);
		txt_Unit.setText(product.getUnit() + "");

		txt_Rank = (TextView) findViewById(R.id.txt_rank);
		txt_Rank.setText(product.getLevelName());

		txt_NomalPrem = (TextView) findViewById(R.id.txt_normalprem);
		txt_NomalPrem.setText(product.getNormalPrem() + "");

		txt_PayMode = (TextView) findViewById(R.id.txt_paymode);
		txt_PayMode.setText(product.getChargeName());

		txt_PayPeriod = (TextView) findViewById(R.id.txt_payperiod);
		txt_PayPeriod.setText(product.getChargeYear() + "");

		txt_Status = (TextView) findViewById(R.id.txt_status);
		txt_Status.setText(product.getStateName());

		insureimage = (ImageView) findViewById(R.id.insureimage);

		// A 12-character name shows the icon; an 8-character name hides it.
		if (txt_ProductName.getText().length() != 0
				&& txt_ProductName.getText().length() > 10) {
			insureimage.setVisibility(View.VISIBLE);
		} else {
			insureimage.setVisibility(View.GONE);
		}

		insureimage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The OK listener only closes the box; no other state changes.
				final MessageBox exitTip = new MessageBox(InsureInfoView.this,1);
				exitTip.setOkListener(new View.OnClickListener() {
					public void onClick(View v) {
						exitTip.close();
					}
				});
				exitTip.build("险种名称:", txt_ProductName.getText().toString());
			}
		});

		final Button btn_back = (Button) findViewById(R.id.back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				btn_back.setAnimation(alphaAnimation);
				InsureInfoView.this.finish();
			}
		});
	}
}
