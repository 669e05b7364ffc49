/*
 * Builds one card showing a customer's work details from a PersonWork. The constructor inflates
 * the layout into this RelativeLayout, then initView binds and fills the fields, and then
 * initListener wires the two view icons. initView must run first, because the listeners use the
 * icons it looks up and read the text it fills. Each icon opens a MessageBox holding the full text
 * of its line, and an icon is visible only when that text is long.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.n22.tplife.service_center.domain.PersonWork;
import com.lanvibex.R;
import com.lanvibex.widgets.MessageBox;

//客户职业信息adapter
public class CustomerJobInformationAdapter extends RelativeLayout {
	private ImageView address1, workimage;// 工作单位//单位地址
	private TextView  unitaddresstext, workunittext,occupation, job, jobZipCode,
			jobMobile;
	/** 个人工作信息 **/
	private PersonWork personWork;
	private Context context;

	public CustomerJobInformationAdapter(Context context, PersonWork personWork) {
		super(context);
		this.context = context;
		this.personWork = personWork;
		// The layout is inflated with no parent and then added, so findViewById on this layout can
		// reach the child ids in initView.
		ViewGroup item_view = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.customerjobinformationadapter, null);
		addView(item_view);
		initView();
		initListener();
	}

	/**
	 * 实例化监听事件
	 */
	private void initListener() {
		address1.setOnClickListener(new View.OnClickListener() {//查看工作单位
			@Override
			public void onClick(View v) {
				// A new box is made on each click, and its OK button only closes it. The text is
				// read from the TextView at click time, so it matches what initView set.
				final MessageBox exitTip = new MessageBox(context, 1);
				exitTip.setOkListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						exitTip.close();
					}
				});
				exitTip.build("工作单位:", workunittext.getText().toString());
			}
		});
		workimage.setOnClickListener(new View.OnClickListener() {//查看单位地址
			
			@Override
			public void onClick(View v) {
				final MessageBox exitTip = new MessageBox(context, 1);
				exitTip.setOkListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						exitTip.close();
					}
				});
				exitTip.build("单位地址:", unitaddresstext.getText().toString());
			}
		});
	}

	/**
	 * 实例化 view
	 */
	private void initView() {
		workunittext = (TextView) findViewById(R.id.workunittext);//工作单位
		unitaddresstext = (TextView) findViewById(R.id.unitaddresstext);//单位地址
		occupation = (TextView) findViewById(R.id.toudatetext);//职业
		job = (TextView) findViewById(R.id.tounumbertext);//工作内容
		jobZipCode = (TextView) findViewById(R.id.youbiantext);//邮编
		jobMobile = (TextView) findViewById(R.id.teletext);//单位电话
		workimage = (ImageView) findViewById(R.id.workimage);//查看单位地址
		address1 = (ImageView) findViewById(R.id.address1);//查看工作单位
		workunittext.setText(personWork.getJobCom());
		// Shows the icon only when the company name has at least 10 characters, so an empty or
		// 9-character name hides it and a 10-character one shows it.
		if (workunittext.getText().length() != 0&&workunittext.getText().length() >= 10) {
			address1.setVisibility(View.VISIBLE);
		} else {
			address1.setVisibility(View.GONE);
		}
		unitaddresstext.setText(personWork.getJobAddress());
		// Applies the same 10-character rule to the address and its icon.
		if (unitaddresstext.getText().length() != 0&&unitaddresstext.getText().length() >= 10) {
			workimage.setVisibility(View.VISIBLE);
		} else {
			workimage.setVisibility(View.GONE);
		}

		// The remaining fields are copied straight from the model with no length or empty checks.
		occupation.setText(personWork.getJob1());
		job.setText(personWork.getJobDesc());
		jobZipCode.setText(personWork.getJobZip());
		jobMobile.setText(personWork.getTel3());
	}
}
