/*
 * Displays one problem-feedback entry with its theme, creation time and processing status,
 * inflated and filled once in the constructor. getLayout returns the inner main layout for the
 * owner to work with.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.intserv.insu.ipad.problemFeedback.xml.ProblemInfoXml;
import com.lanvibex.R;

public class ProblemFeedItem extends RelativeLayout {
	private RelativeLayout mainLayout;//该条信息的主要布局
	private TextView problemTheme;//信息的问题主题
	private TextView submitTime;//信息的提交时间
	private TextView problemStatus;//信息的处理状态
	public ProblemFeedItem(Context context,ProblemInfoXml problemInfoXml) {
		super(context);
		LayoutInflater m = LayoutInflater.from(context);
		ViewGroup vg = (ViewGroup)m.inflate(R.layout.problemfeeditem, null);
		addView(vg);
		mainLayout =(RelativeLayout)vg.findViewById(R.id.problemfeeditem_mainLayout);
		problemTheme=(TextView)vg.findViewById(R.id.problemfeeditem_theme);
		submitTime=(TextView)vg.findViewById(R.id.problemfeeditem_submittime);
		problemStatus=(TextView)vg.findViewById(R.id.problemfeeditem_status);
		problemTheme.setText(problemInfoXml.getProblemTheme());
		// The creation time is shown exactly as the string it arrives in, with no date formatting.
		submitTime.setText(problemInfoXml.getCreateTime());
		// Status values 1 and 2 select the two fixed labels. Any other value leaves the status
		// text as the layout defines it.
		if(problemInfoXml.getProblemStatus()==1)
			problemStatus.setText("待处理");
		else if(problemInfoXml.getProblemStatus()==2)
			problemStatus.setText("已处理");
	}
	public RelativeLayout getLayout(){
		return mainLayout;
	}

}
