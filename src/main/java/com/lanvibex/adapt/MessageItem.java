/*
 * Builds one row of the message list. It inflates a layout, finds the title, date and icon widgets
 * inside centeritemlayout, adds that layout to this view and fills it from a SystemMessage. The
 * widgets are public fields so the owner can reach them directly, and the row index is kept for
 * getPosition.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.einsu.util.DateTool;
import com.n22.sfss.sms.domain.SystemMessage;
import com.lanvibex.R;

import java.util.Date;

public class MessageItem extends RelativeLayout {
	
	public TextView message_titile, datetext,newtext;
	public ImageView newIcon;
	public Button itemdelete;
	public RelativeLayout messageitemLayout;
	//行号
	private int position;

	 
    public MessageItem(Context context,SystemMessage sms,int position  ) {
		super(context);
		this.position = position;
		LayoutInflater m = LayoutInflater.from(context);
		ViewGroup vg = (ViewGroup) m.inflate(R.layout.center_item, null);
		RelativeLayout layout = (RelativeLayout)vg.findViewById(R.id.centeritemlayout);
		LayoutParams lp = new LayoutParams(-1,120);
        lp.setMargins(0, 0, 0, 0);
		message_titile = (TextView) layout.findViewById(R.id.message_titile);
		datetext=(TextView) layout.findViewById(R.id.datetext);
		newIcon = (ImageView) layout.findViewById(R.id.newIcon);
		
		messageitemLayout = (RelativeLayout)layout.findViewById(R.id.messageitemLayout);
	
        message_titile.setText(sms.getMsgTitle());
		
        addView(layout);
		datetext.setText(DateTool.DateToStringYMD(new Date(sms.getMsgDate())));
		// A read status of exactly 1 shows the icon. Every other value hides it with GONE, so it
		// takes no space in the row.
		if(sms.getReadStatus() == 1){
			newIcon.setVisibility(View.VISIBLE);
		}else {
			newIcon.setVisibility(View.GONE);
		}
		
	}
    
    /**
     * Returns the index given at construction.
     */
    public int getPosition() {
		return position;
	}

}
