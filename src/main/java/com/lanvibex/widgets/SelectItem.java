/*
 * A row view that inflates the cselect_item layout, shows a label in its text view and carries an
 * arbitrary value that getValue hands back to whoever reads the selection.
 */
package com.lanvibex.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvibex.R;

class SelectItem extends RelativeLayout 
{
	
	public SelectItem(Context context,Object obj, String text)
	{
		super(context);
		ViewGroup textview =(ViewGroup)LayoutInflater.from(context).inflate(R.layout.cselect_item, null);
		addView(textview);
		TextView showtText = (TextView) findViewById(R.id.cselect_text);
		showtText.setText(text);
		this.obj = obj;
		showtText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
	}
	
	public Object getValue()
	{
		return obj;
	}
	
	Object obj;
}
