/*
 * Shows one system message as a date plus body text, and turns placeholders in the body into
 * tappable links. The constructor parses the content with ToolUtil.read. With no entries the raw
 * content is shown; otherwise addLinkText builds HTML from the entries and replaces each resulting
 * URL span with a MyURLSpan. Tapping such a span stores that entry's value in the shared session
 * and opens a policy or customer screen.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.einsu.util.DateTool;
import com.evletix.einsu.util.Manager;
import com.n22.sfss.sms.domain.SystemMessage;
import com.lanvibex.R;
import com.lanvibex.view.PolicyAndCusMessageView;
import com.lanvibex.view.PolicyDetailView;
import com.lanvibex.widgets.ToolUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class MessageContentItem extends RelativeLayout {

	private TextView content;
	private SystemMessage sms;
	private List<Map<String, String>> mapList;
	
	public MessageContentItem(Context context,SystemMessage sms) {
		super(context);
		this.sms = sms;
		ViewGroup vg = (ViewGroup)LayoutInflater.from(context).inflate(
				R.layout.message_text, null);
		TextView date = (TextView)vg.findViewById(R.id.message_text_date);
		content = (TextView)vg.findViewById(R.id.message_text_contenttxt);
		date.setText(DateTool.DateToStringYMD(new Date(sms.getMsgDate())));
		mapList=new ToolUtil().read(sms.getMsgContent());
		// A null or empty list means the content has no link entries, so it is shown verbatim.
		if(mapList==null||mapList.size()==0)
		{
			content.setText(sms.getMsgContent());
		}
		else
		{
			addLinkText();
		}
		addView(vg);
	}
	
	
	/**
	 * The first entry's "mmsg" value is the template. Each entry, in list order, replaces the
	 * first occurrence of %mvar% with an anchor whose href is mlinkTypeId and whose text comes
	 * from mtext. Example: template "Call %a%" with mvar "a", mtext "Tom" and mlinkTypeId "1"
	 * becomes "Call <a style="color:red;" href="1">Tom</a>".
	 */
	public void  addLinkText()
	{
		String text="";
		boolean isFirst=true;
		for(int i=0;i<mapList.size();i++){
			Map<String, String> map=mapList.get(i);
			if(isFirst)
			{
				text=map.get("mmsg");
				isFirst=false;
			}
			text = text.replaceFirst("%"+map.get("mvar")+"%", "<a style=\"color:red;\" href=\""+map.get("mlinkTypeId")+"\">"+Html.fromHtml("<u>"+map.get("mtext")+"</u>")+"</a>");
		}
		content.setText(Html.fromHtml(text));
		content.setMovementMethod(LinkMovementMethod.getInstance());
		// Reads the text back after setText so that the URLSpan objects created by Html.fromHtml
		// can be collected.
		CharSequence text2 = content.getText();
		if(text2 instanceof Spannable){
			int end = text2.length();
			Spannable sp  = (Spannable)content.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text2);
			// Every span copied from the HTML is dropped, so the only spans left are the MyURLSpan
			// instances added below. Each one keeps its URL string and its index i in the span
			// array.
			style.clearSpans();
			for (int i = 0; i < urls.length; i++){
				URLSpan url = urls[i];
				MyURLSpan myURL = new MyURLSpan(url.getURL(),i);
				style.setSpan(myURL, sp.getSpanStart(url),sp.getSpanEnd(url),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			content.setText(style);
		}
	}
	/**
	 * Handles taps by routing on the href value instead of opening it as a URL. position is used
	 * as an index into mapList to fetch that entry's "mvalue".
	 */
	class MyURLSpan extends ClickableSpan{
		private String mUrl;
		private int position;
		MyURLSpan(String url,int posit){
			mUrl=url;
			position = posit;
		}
		@Override
		public void onClick(View widget) {
			// "1" opens PolicyAndCusMessageView with the value stored under "ApplicantId", and "2"
			// opens PolicyDetailView with it stored under "policynum". Any other href does
			// nothing. The value travels through the session rather than intent extras, and
			// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of the
			// target in the task.
			if(mUrl.equals("1")){
				Intent intent = new Intent(getContext(), PolicyAndCusMessageView.class); 
				Manager.getSession().set("ApplicantId", mapList.get(position).get("mvalue"));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				getContext().startActivity(intent);
			}else if(mUrl.equals("2")){
				Intent intent = new Intent(getContext(), PolicyDetailView.class); 
				Manager.getSession().set("policynum", mapList.get(position).get("mvalue"));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				getContext().startActivity(intent);
			}
		}
	}

	/**
	 * This method and getMsgContext return the raw message fields, not the rendered link text.
	 */
	public String getMsgId() {
		return sms.getMsgId();
	}


	public String getMsgContext() {
		return sms.getMsgContent();
	}
	
	

}
