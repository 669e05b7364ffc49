/*
 * Builds one card of a customer's contact addresses and other details from a PersonOtherInfo. The
 * constructor inflates the layout, then initView fills the text fields and sets the two address
 * icons, and initListener makes each icon open a MessageBox holding the full address. With a null
 * model, the fields keep their layout text and the icons keep their layout visibility. The
 * listeners are still attached in that case and show whatever text the views hold.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.n22.tplife.service_center.domain.PersonOtherInfo;
import com.lanvibex.R;
import com.lanvibex.widgets.CheckUtil;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ToolUtil;

/**
 * 客户其他Adapter
 */
public class CustomerOtherInformationAdapter extends RelativeLayout {
	/** 联系地址及其他信息 **/
	private TextView addresstext, addresstext1, cusLevel, retired, income,
			drivingLicence, householder, custStatus, relaZip;
	/** 查看联系地址二、联系地址一 **/
	private ImageView contactimg1, contactimg;

	private PersonOtherInfo personOtherInfo;

	private Context context;

	public CustomerOtherInformationAdapter(Context context,
			PersonOtherInfo personOtherInfo) {
		super(context);
		this.context = context;
		this.personOtherInfo = personOtherInfo;
		ViewGroup item_view = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.customerotherinformationadapter, null);
		addView(item_view);
		initView();
		initListener();
	}

	private void initView() {
		addresstext = (TextView) findViewById(R.id.worktext);//联系地址一
		addresstext1 = (TextView) findViewById(R.id.danaddresstext);//联系地址二
		contactimg1 = (ImageView) findViewById(R.id.contactimg1);//查看联系地址二
		contactimg = (ImageView) findViewById(R.id.contactimg);//查看联系地址一
		cusLevel = (TextView) findViewById(R.id.otherinformation_cusLevel); //客户级别
		retired = (TextView) findViewById(R.id.otherinformation_retired); // 退休
		income = (TextView) findViewById(R.id.otherinformation_income); // 年收入
		drivingLicence = (TextView) findViewById(R.id.otherinformation_drivingLicence); // 驾照
		householder = (TextView) findViewById(R.id.otherinformation_householder); // 户主
		custStatus = (TextView) findViewById(R.id.otherinformation_custStatus); // 客户状态
		relaZip = (TextView) findViewById(R.id.otherinformation_relaZip); // 邮编
		// All text is filled only when a model is given.
		if (personOtherInfo != null) {
			addresstext.setText(personOtherInfo.getRelaAddress());
			addresstext1.setText(personOtherInfo.getRelaAddress2());
			cusLevel.setText(personOtherInfo.getGradeName());
			retired.setText(personOtherInfo.getRetired());
			// Income goes through ToolUtil.convert and is joined to an empty string, so whatever
			// it returns becomes text.
			income.setText(ToolUtil.convert(personOtherInfo.getIncome()) + "");
			drivingLicence.setText(personOtherInfo.getDrivingLicence());
			householder.setText(personOtherInfo.getHouseholder());
			custStatus.setText(personOtherInfo.getCustStatus());
			relaZip.setText(personOtherInfo.getRelaZip());
		}
		// Address one's icon shows only when the address is longer than 10 characters, so 10
		// characters hides it and 11 shows it. An address that CheckUtil.isEmpty rejects leaves
		// the icon as the layout set it.
		if (personOtherInfo!= null && !CheckUtil.isEmpty(personOtherInfo
				.getRelaAddress())) {
			if (personOtherInfo.getRelaAddress().length() > 10) {
				contactimg.setVisibility(View.VISIBLE);
			} else {
				contactimg.setVisibility(View.GONE);
			}
		}
		// Applies the same rule to address two and its icon contactimg1.
		if (personOtherInfo!= null && !CheckUtil.isEmpty(personOtherInfo
				.getRelaAddress2())) {
			if (personOtherInfo.getRelaAddress2().length() > 10) {
				contactimg1.setVisibility(View.VISIBLE);
			} else {
				contactimg1.setVisibility(View.GONE);
			}
		}

	}

	private void initListener() {
		// contactimg pairs with addresstext for address one, while contactimg1 pairs with
		// addresstext1 for address two.
		contactimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A fresh box is made on each click, and its OK button just closes it. The address
				// is read from the view at click time.
				final MessageBox exitTip = new MessageBox(context, 1);
				exitTip.setOkListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						exitTip.close();
					}
				});
				exitTip.build("联系地址一：",
						addresstext.getText().toString());
			}
		});
		contactimg1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final MessageBox exitTip = new MessageBox(context, 1);
				exitTip.setOkListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						exitTip.close();
					}
				});
				exitTip.build("联系地址二：",
						addresstext1.getText().toString());
			}
		});
	}
}
