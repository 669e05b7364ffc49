/*
 * Shows the policyholder, insured person and beneficiaries of one policy, taking all three from
 * lists that the previous screen put into the shared session under "Holder", "Insured" and "Bene".
 * onCreate reads those lists, binds the views, then fills them through showHolder, showInsured and
 * showBeneList. Each of these catches its own exceptions, so a failure in one section leaves the
 * others shown. Tapping the holder or insured panel writes that person's name and customer id into
 * the session and opens PolicyAndCusMessageView. getAge turns a birthday into whole years for the
 * two age fields.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.einsu.util.Manager;
import com.n22.tplife.service_center.domain.ContractBene;
import com.n22.tplife.service_center.domain.InsuredPerson;
import com.n22.tplife.service_center.domain.Policyholder;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.BeneItem;
import com.lanvibex.widgets.CheckUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PolicyCustomerInfoView extends CommonActivity {

	// 投保人
	private TextView txt_HolderName;// 姓名
	private TextView txt_HolderAge;// 年龄
	private TextView txt_HolderIdCardType;// 身份类型
	private TextView txt_HolderIdCardNum;// 证件号码
	private TextView txt_HolderMobile;// 手机号码
	private TextView txt_HolderEmail;// 邮箱地址
	private ImageView img_HolderGender;// 性别图片
	private LinearLayout lay_holder;//投保人信息布局
	
	//被保险人
	private TextView txt_InsuredName;// 姓名
	private TextView txt_InsuredAge;// 年龄
	private TextView txt_InsuredIdCardType;// 身份类型
	private TextView txt_InsuredIdCardNum;// 证件号码
	private TextView txt_InsuredMobile;// 手机号码
	private TextView txt_InsuredEmail;// 邮箱地址
	private ImageView img_InsuredGender;// 性别图片
	private LinearLayout lay_insure;//被保人信息布局
	private LinearLayout lay_Benes;//受益人信息布局
	
	//客户信息
	private Policyholder holder;
	/**
	 * Set from the first list entries in showHolder and showInsured, and read again by the panel
	 * click listeners when a panel is tapped.
	 */
	private InsuredPerson insured;
	
	/**
	 * Raw lists read from the session in onCreate; each entry is cast to Policyholder,
	 * InsuredPerson or ContractBene only when it is used.
	 */
	private List holderList, insuredList, beneList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setView(this.getInflaterView(this,R.layout.policycustomerinfo));
		// 根据上一个界面获取客户信息结果集
		holderList = (List) Manager.getSession().get("Holder");
		insuredList = (List) Manager.getSession().get("Insured");
		beneList=(List) Manager.getSession().get("Bene");

		// 初始化视图
		lay_holder=(LinearLayout)this.findViewById(R.id.holderlayout);
		lay_insure=(LinearLayout)this.findViewById(R.id.insuredLayout);
		txt_HolderIdCardType = (TextView) this.findViewById(R.id.txt_holderidcardtype);
		txt_HolderIdCardNum = (TextView) this.findViewById(R.id.txt_holderidcardnum);
		txt_HolderMobile = (TextView) this.findViewById(R.id.txt_holdermobilenum);
		txt_HolderEmail = (TextView) this.findViewById(R.id.txt_holderemail);
		txt_HolderAge = (TextView) this.findViewById(R.id.txt_holderage);
		txt_HolderName = (TextView) this.findViewById(R.id.txt_holdername);
		
		txt_InsuredIdCardType = (TextView) this.findViewById(R.id.txt_insuredidcardtype);
		txt_InsuredIdCardNum = (TextView) this.findViewById(R.id.txt_insuredidcardnum);
		txt_InsuredMobile = (TextView) this.findViewById(R.id.txt_inbsuredmobilenum);
		txt_InsuredEmail = (TextView) this.findViewById(R.id.txt_insuredemail);
		txt_InsuredAge = (TextView) this.findViewById(R.id.txt_insuredage);
		txt_InsuredName = (TextView) this.findViewById(R.id.txt_insuredname);

		img_HolderGender = (ImageView) this.findViewById(R.id.img_holdergender);
		img_InsuredGender = (ImageView) this.findViewById(R.id.img_insuredgender);

		final Button btn_back = (Button) this.findViewById(R.id.back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				btn_back.setAnimation(alphaAnimation);
				finish();
			}
		});

		// Order matters here: showHolder and showInsured assign holder and insured, which the
		// panel listeners read on tap. lay_Benes is looked up just before showBeneList because
		// that method adds rows to it. If a list is null or empty, the get or size call in the
		// matching show method throws inside its try, and that section keeps its layout defaults.
		showHolder();
		
		showInsured();
		lay_Benes=(android.widget.LinearLayout) findViewById(R.id.lay_benes);
		showBeneList();//显示受益人信息
		//实现跳转至客户详细信息页面
		lay_holder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent inte_holder=new Intent(PolicyCustomerInfoView.this,PolicyAndCusMessageView.class);
				// Both panels write the same "PolicyCustomer" marker under "cusDetial_To". They
				// differ only in whose name and id go into "ApplicantName" and "ApplicantId".
				Manager.getSession().set("cusDetial_To", "PolicyCustomer");
				Manager.getSession().set("ApplicantName",
				holder.getRealName());
				Manager.getSession().set("ApplicantId",
				holder.getCustomerId());
				// With FLAG_ACTIVITY_CLEAR_TOP, a PolicyAndCusMessageView already in the task is
				// brought forward and the activities above it are closed, instead of a second copy
				// being stacked.
				inte_holder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(inte_holder);
			}
		});
		//实现跳转到被保险人信息页面
		lay_insure.setOnClickListener(new View.OnClickListener() {
			//跳转到客户信息页面
				@Override
				public void onClick(View v) {
					Intent inte_insure=new Intent(PolicyCustomerInfoView.this,PolicyAndCusMessageView.class);
					Manager.getSession().set("cusDetial_To", "PolicyCustomer");
					Manager.getSession().set("ApplicantName",
					insured.getRealName());
					Manager.getSession().set("ApplicantId",
					insured.getCustomerId());
					inte_insure.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(inte_insure);
				}
			});
	}

	@SuppressWarnings("unchecked")
	private void showBeneList(){
		try {
			// Appends one BeneItem view per ContractBene to lay_Benes, in list order. An entry of
			// another type throws ClassCastException, which ends the loop but keeps the rows
			// already added.
			for(int i=0;i<beneList.size();i++){
				ContractBene bene=(ContractBene) beneList.get(i);
				BeneItem beneAdapt=new BeneItem(this);
				beneAdapt.setBene(bene);
				beneAdapt.init();
				lay_Benes.addView(beneAdapt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 显示投保人信息
	 */
	private void showHolder() {
		try {
			 
			holder = (Policyholder) holderList.get(0);
			// Gender "F" picks the nv drawable, and any other value picks nan. A null gender
			// throws here and skips every field below, since the whole body shares one try.
			if (holder.getGender().equals("F")) {
				img_HolderGender.setBackgroundResource(R.drawable.nv);
			} else {
				img_HolderGender.setBackgroundResource(R.drawable.nan);
			}

			// Appending "" turns the int from getAge into text; passing the int alone to setText
			// would make Android treat it as a resource id.
			txt_HolderAge.setText(getAge(holder.getBirthday())+ "");

			txt_HolderName.setText(holder.getRealName());


			// The holder's certificate type and number are not checked for emptiness, so a null
			// value is printed as "null" after the label.
			txt_HolderIdCardType.setText("身份类型：" + holder.getCertiTypeName());
			txt_HolderIdCardNum.setText("证件号码：" + holder.getCertiCode());
			// Mobile and email keep their label even when empty, so the row is shown whether or
			// not data exists.
			if (CheckUtil.isEmpty(holder.getCeller())) {
				txt_HolderMobile.setText("手机号码：");
			} else {
				txt_HolderMobile.setText("手机号码：" + holder.getCeller());
			}
			if (CheckUtil.isEmpty(holder.getEmail())) {
				txt_HolderEmail.setText("邮箱地址：");
			} else {
				txt_HolderEmail.setText("邮箱地址：" + holder.getEmail());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示被保险人信息
	 */
	private void showInsured() {
		try {
			 
			// Follows the same steps as showHolder, but every labelled field goes through
			// CheckUtil.isEmpty and falls back to the bare label.
			insured = (InsuredPerson) insuredList.get(0);
			if (insured.getGender().equals("F")) {
				img_InsuredGender.setBackgroundResource(R.drawable.nv);
			} else {
				img_InsuredGender.setBackgroundResource(R.drawable.nan);
			}

			txt_InsuredAge.setText(getAge(insured.getBirthday())+ "");

			txt_InsuredName.setText(insured.getRealName());


			if (CheckUtil.isEmpty(insured.getCertiTypeName())) {
				txt_InsuredIdCardType.setText("身份类型：");
			} else {
				txt_InsuredIdCardType.setText("身份类型：" + insured.getCertiTypeName());
			}
			
			if (CheckUtil.isEmpty(insured.getCertiCode())) {
				txt_InsuredIdCardNum.setText("证件号码：");
			} else {
				txt_InsuredIdCardNum.setText("证件号码：" + insured.getCertiCode());
			}
			if (CheckUtil.isEmpty(insured.getCeller())) {
				txt_InsuredMobile.setText("手机号码：");
			} else {
				txt_InsuredMobile.setText("手机号码：" + insured.getCeller());
			}
			if (CheckUtil.isEmpty(insured.getEmail())) {
				txt_InsuredEmail.setText("邮箱地址：");
			} else {
				txt_InsuredEmail.setText("邮箱地址：" + insured.getEmail());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Counts whole calendar years since the birthday; the year is counted once the birthday's
	 * month and day are reached. A null birthday throws inside the try and returns
	 * 0.
	 */
	public int getAge(java.util.Date birthday) {
		String dateStr = "yyyy-MM-dd";
		SimpleDateFormat sim = new SimpleDateFormat(dateStr);
		int age = 0;
		Date bir=birthday;
		Date now=new Date();
		try {
			Calendar b = Calendar.getInstance();
			b.setTime(bir);
			Calendar n = Calendar.getInstance();
			n.setTime(now);
			age = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
			// Subtracts one when this year's birthday has not yet come. Example: with a year
			// difference of 30, a birthday on day 20 of a month and today on day 19 of that same
			// month, age becomes 29; on day 20 it stays 30.
			if (n.get(Calendar.MONTH) < b.get(Calendar.MONTH)
					|| (n.get(Calendar.MONTH) == b.get(Calendar.MONTH)
					&& n.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH))) {
				age--;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return age;
	}

}
