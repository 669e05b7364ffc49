/*
 * Renders one message in a delete-selection list, with its title, date and a check image, and
 * remembers its list position and selected flag. Only the constructor sets the flag and the image
 * together. Afterwards setIsChecked and setCheckImage each change just one of them, so a caller
 * toggling selection must call both to keep them in step.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.einsu.util.DateTool;
import com.n22.sfss.sms.domain.SystemMessage;
import com.lanvibex.R;

import java.util.Date;

public class MessageDeleteItem extends RelativeLayout {

	private ImageView checkBox;
	private SystemMessage sms;
	private RelativeLayout  delteitemlayout;
	private boolean isChecked = false;
	private int position;
	public MessageDeleteItem(Context context,SystemMessage sms,int position,boolean ischeck) {
		super(context);
		this.sms = sms;
		this.position = position;
		ViewGroup vg = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.delete_item, null);
		delteitemlayout = (RelativeLayout )vg.findViewById(R.id.delete_itemlayout);
		TextView msgTitle = (TextView)vg.findViewById(R.id.delete_title);
		msgTitle.setText(sms.getMsgTitle());
		TextView deletedatetext = (TextView)vg.findViewById(R.id.delete_date);
		checkBox = (ImageView)vg.findViewById(R.id.icon1);
		isChecked = ischeck;
		// The initial image follows the ischeck argument, so a rebuilt row shows the same
		// selection it was given.
		if(ischeck){
			checkBox.setBackgroundResource(R.drawable.check_on1);
		}else {
			checkBox.setBackgroundResource(R.drawable.check_off1);
		}
		deletedatetext.setText(DateTool.DateToStringYMD(new Date(sms.getMsgDate())));
		addView(vg);
		
	}
    //选择标志
	public boolean getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	//选择图像
    public void setCheckImage(int checkBoxSource) {
    	checkBox.setBackgroundResource(checkBoxSource);
	}
    //当前的布局
    public RelativeLayout getLayout() {
		// Returns the inner layout from the inflated view rather than this wrapper, or null if the
		// id is absent.
		return delteitemlayout;
	}

    //当前的子信息
	public SystemMessage getSms() {
		return sms;
	}
	
	/**
	 * This is the index passed at construction; it is not updated if the list changes afterwards.
	 */
	public int getPosition() {
		return position;
	}
	
	
	
}
