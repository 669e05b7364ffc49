/*
 * Shows one accepted customer as a list row. The constructor inflates the customer layout, adds
 * its customerLayout view, and fills the gender icon, name, mobile number, birthday, address and
 * work company from the data object. Long address and company texts are cut to keep the row short.
 * getCustomerId and getPhoneNumberView let callers act on the row after it is built.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.einsu.util.DateTool;
import com.n22.tplife.customercenter.domain.AcceptedCustomerBeriefInfo;
import com.lanvibex.R;

/**
 * 显示客户信息
 */
public class CustomerItem extends RelativeLayout {

	public TextView name ,phonenumber,birthdaytext,addresstext,workaddresstext;
	public ImageView seximg;
	private AcceptedCustomerBeriefInfo acceptedCustomerBeriefInfo;
	/**
	 * Index 0 is the male image and index 1 the female image, chosen by gender code below.
	 */
	private int[] sex={R.drawable.nan,R.drawable.nv};
	
	public CustomerItem(Context context,AcceptedCustomerBeriefInfo acceptedCustomerBeriefInfo) {
		super(context);
		this.acceptedCustomerBeriefInfo=acceptedCustomerBeriefInfo;
		RelativeLayout ccl = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.customer, null).findViewById(R.id.customerLayout);
		
		LayoutParams lp =new LayoutParams(LayoutParams.MATCH_PARENT, 150);
		lp.setMargins(0, 30, 0, 0);
			
		
		seximg=(ImageView) ccl.findViewById(R.id.seximg);
		name = (TextView) ccl.findViewById(R.id.name);
		phonenumber = (TextView) ccl.findViewById(R.id.phonenumber);
		
		birthdaytext = (TextView) ccl.findViewById(R.id.birthdaytext);
		addresstext = (TextView) ccl.findViewById(R.id.addresstext);
		workaddresstext = (TextView) ccl.findViewById(R.id.workaddresstext);
		

		addView(ccl);
		
		
		// Only the code "F" gives the female image; any other code, including null, gives nan. The
		// equals call is written so a null code cannot throw.
		if("F".equals(acceptedCustomerBeriefInfo.getGenderCode())){
			seximg.setImageResource(sex[1]);
		}else{
			seximg.setImageResource(sex[0]);
		}
		name.setText(acceptedCustomerBeriefInfo.getCustomerName());
		phonenumber.setText(acceptedCustomerBeriefInfo.getMobile());
		
		// Addresses of 12 or more characters show their first 12 plus "...": a 15-character
		// address shows 12 characters and the dots, and exactly 12 also gets "...". A null address
		// falls to the else branch.
		if(acceptedCustomerBeriefInfo.getAddress()!=null && acceptedCustomerBeriefInfo.getAddress().length()>=12){
			addresstext.setText(acceptedCustomerBeriefInfo.getAddress().substring(0, 12)+"...");
		}else{
			addresstext.setText(acceptedCustomerBeriefInfo.getAddress());
		}
		
		birthdaytext.setText(DateTool.DateToStringYMD(acceptedCustomerBeriefInfo.getBirthday()));
		
		// Same 12-character rule as the address, applied to the job company text.
		if(acceptedCustomerBeriefInfo.getJobCom()!=null && acceptedCustomerBeriefInfo.getJobCom().length()>=12){
			workaddresstext.setText(acceptedCustomerBeriefInfo.getJobCom().substring(0, 12)+"...");
		}else{
			workaddresstext.setText(acceptedCustomerBeriefInfo.getJobCom());
		}
		
	}
	/**
	 * Read from the stored data object, not from any view, so it is unaffected by the text shown.
	 */
	public String getCustomerId(){
		return acceptedCustomerBeriefInfo.getCustomerId();
	}
	
	public TextView getPhoneNumberView(){
		return phonenumber;
	}
}
