/*
 * A list adapter over OccupationValue items. Each row is a CodeViewItem built from the item's code
 * and name, with flags and bundle passed through. Rows get top, middle or bottom cell backgrounds
 * by position.
 */
package com.lanvibex.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.n22.sfss.sms.domain.OccupationValue;
import com.lanvibex.R;
import com.lanvibex.adapt.CodeViewItem;

import java.util.List;

public class OccupationAdapter extends BaseAdapter{

	private Context context;
	private List<OccupationValue> resList;
	public LayoutInflater layoutInflater;
	private Bundle bundle;
	private String flags;
	
	public OccupationAdapter(Context context, List<OccupationValue> resList, String flags,Bundle bundle) {
		this.context = context;
		this.resList = resList;
		this.bundle = bundle;
		this.flags = flags;
		layoutInflater = (LayoutInflater)context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return resList.size();
	}

	@Override
	public Object getItem(int position) {
		return resList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is built on every call and the recycled view is ignored.
		convertView = new CodeViewItem(context,resList.get(position).getCode(),resList.get(position).getName(),flags,bundle);
		// The first-row test wins over the last-row test, so a single-item list gets the top
		// background. With three rows, row 0 is top, row 1 middle and row 2 bottom.
		if(position==0){
			convertView.setBackgroundResource(R.drawable.searchlinecell_top);
		}else if(position == resList.size()-1){
			convertView.setBackgroundResource(R.drawable.searchlinecell_bottom);
		}else{
			convertView.setBackgroundResource(R.drawable.searchlinecell_middle);
		}
		return convertView;
	}

}
