/*
 * Shows a customer's base details from a PersonDetail. The constructor inflates
 * customerbaseinformationadapter, adds it, fills every text view in initView, then wires the two
 * address icons in initListener. That order matters because the listeners use addinfo and
 * addinfo2, which initView finds. Each icon opens a MessageBox with the full home or work address
 * read back from its text view. An icon is hidden when its address is empty.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.einsu.util.DateTool;
import com.n22.tplife.service_center.domain.PersonDetail;
import com.lanvibex.R;
import com.lanvibex.widgets.CheckUtil;
import com.lanvibex.widgets.MessageBox;

/**
 * 客户基本信息
 */
public class CustomerBaseInformationAdapt extends RelativeLayout {
	private PersonDetail personDetail;
	private ViewGroup view;
	private TextView name;					//客户姓名
	private TextView gender;				//客户性别
	private TextView nation;				//客户民族
	private TextView birthday;			//客户生日
	private TextView seatAddress;			//工作地址,户籍地址	
	private TextView height;				//身高
	private TextView weight;				//体重
	private TextView email;				//邮箱
	private TextView mobile;				//手机
	private TextView bp;					//bp机号码
	private TextView isSmoke;				//是否吸烟
	private TextView cardtype;			//证件类型
	private TextView cardnum;				//证件号码
	private TextView marrage;				//婚姻状况
	private TextView education;			//教育程度
	private TextView zipcode;				//邮政编码
	private TextView tel;					//家庭电话
	
	private TextView address1;				//家庭住址
	private ImageView addinfo;				//点击查看该信息
	private TextView address2;				//单位住址
	private ImageView addinfo2;			//点击查看该信息
	private Context context;
	
	public CustomerBaseInformationAdapt(Context context,PersonDetail personDetail) {
		super(context);
		this.context=context;
		this.personDetail = personDetail;
		view=(ViewGroup) LayoutInflater.from(context).inflate(R.layout.customerbaseinformationadapter, null);
		// Must come before initView, because its findViewById calls on this view only find
		// children that are already added.
		addView(view);
		initView();
		initListener();
	}

	private void initListener() {
		// Each tap creates a new MessageBox. It is declared final so that its own OK listener can
		// close that same instance.
		addinfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final MessageBox exitTip = new MessageBox(context, 1);
				exitTip.setOkListener(new View.OnClickListener() {				
					@Override
					public void onClick(View v) {
						exitTip.close();
					}
				});
				// The OK listener is set before build. The message text is read from address1 at
				// the moment of the tap, so it shows whatever that view holds then.
				exitTip.build("家庭住址", address1.getText().toString());
			}
		});
		
		// Same pattern as the home address, titled as the work address and reading from address2.
		addinfo2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final MessageBox exitTip = new MessageBox(context, 1);
				exitTip.setOkListener(new View.OnClickListener() {				
					@Override
					public void onClick(View v) {
						exitTip.close();
					}
				});
				exitTip.build("单位住址", address2.getText().toString());
			}
		});
	}

	private void initView() {
		addinfo=(ImageView) findViewById(R.id.dian);
		addinfo2=(ImageView) findViewById(R.id.dian2);
		name=(TextView) findViewById(R.id.customerinformation_name);
		gender=(TextView) findViewById(R.id.customerinformation_gender);
		nation=(TextView) findViewById(R.id.customerinformation_nation);
		birthday=(TextView) findViewById(R.id.customerinformation_birthday);
		
		seatAddress=(TextView) findViewById(R.id.customerinfor_seatAddress);
		height=(TextView) findViewById(R.id.customerinfor_height);
		weight=(TextView) findViewById(R.id.customerinfor_weight);
		email=(TextView) findViewById(R.id.customerinfor_email);
		mobile=(TextView) findViewById(R.id.customerinfor_mobile);
		bp=(TextView) findViewById(R.id.customerinfor_bp);
		
		isSmoke=(TextView) findViewById(R.id.customerinfor_isSmoke);
		cardtype=(TextView) findViewById(R.id.customerinfor_cardtype);
		cardnum=(TextView) findViewById(R.id.customerinfor_cardnum);
		marrage=(TextView) findViewById(R.id.customerinfor_marrage);
		education=(TextView) findViewById(R.id.customerinfor_education);
		zipcode=(TextView) findViewById(R.id.customerinfor_zipcode);
		
		tel=(TextView) findViewById(R.id.customerinfor_hometel);
		address1=(TextView) findViewById(R.id.address1text);
		address2=(TextView) findViewById(R.id.address2text);
		
		name.setText(personDetail.getRealName());
		gender.setText(personDetail.getGenderName());
		nation.setText(personDetail.getNationName());
		birthday.setText(DateTool.DateToStringYMD(personDetail.getBirthday()));
		seatAddress.setText(personDetail.getSeatAddress());
		// Prefixing "" turns the value into text. If it were passed as a bare int, setText would
		// read it as a resource id instead.
		height.setText(""+personDetail.getHeight());
		weight.setText(""+personDetail.getWeight());
		email.setText(personDetail.getEmail());
		mobile.setText(personDetail.getCeller());
		bp.setText(personDetail.getBp());
		isSmoke.setText(personDetail.getSmoking());
		cardtype.setText(personDetail.getCertiTypeName());
		cardnum.setText(personDetail.getCertiCode());
		marrage.setText(personDetail.getMarriage());
		education.setText(personDetail.getEducation());
		zipcode.setText(personDetail.getZip1());
		tel.setText(personDetail.getTel1());
		address1.setText(personDetail.getAddress1());
		address2.setText(personDetail.getAddress2());
		
		
		// When CheckUtil.isEmpty reports the address empty, its icon is set to GONE. That frees
		// the icon's space, and there is then nothing to tap for an empty popup; the address text
		// view is still set.
		if(CheckUtil.isEmpty(personDetail.getAddress1())){
			addinfo.setVisibility(View.GONE);
		}
		if(CheckUtil.isEmpty(personDetail.getAddress2())){
			addinfo2.setVisibility(View.GONE);
		}
	}
}
