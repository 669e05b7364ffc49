/*
 * A list adapter over SystemMessage objects with two row modes chosen by viewType. In "DeleteView"
 * mode each call builds a MessageDeleteItem that receives the isVisible flag. Otherwise rows are
 * MessageItem views cached in itemList, and itemSources records which message each cached row was
 * built from.
 */
package com.lanvibex.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.n22.sfss.sms.domain.SystemMessage;
import com.lanvibex.adapt.MessageDeleteItem;
import com.lanvibex.adapt.MessageItem;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends BaseAdapter {
	private Context context;
	public List<SystemMessage> resList;
	public LayoutInflater layoutInflater;
	private List<MessageItem> itemList = new ArrayList<MessageItem>();
	/**
	 * Runs parallel to itemList and holds the message each cached row was built for, compared by
	 * reference.
	 */
	private List<SystemMessage> itemSources = new ArrayList<SystemMessage>();
	private boolean isVisible;
	private String viewType;

	public ListAdapter(Context context, List<SystemMessage> resList,String viewType,boolean isVisible) {
		this.context = context;
		this.resList = resList;
		this.viewType = viewType;
		this.isVisible = isVisible;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return resList.size();
	}

	/**
	 * Returns null for every position; callers reach the messages through resList.
	 */
	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Delete rows are never cached, and the recycled convertView is ignored in both modes.
		if("DeleteView".equals(viewType)){
			convertView = new MessageDeleteItem(context, resList.get(position),position,isVisible);
		}else{
			// Plain rows are cached by position and reused while the message at that position
			// stays the same; otherwise the row is rebuilt and stored at the position's index.
			if (itemList.size() - 1 < position || itemSources.get(position) != resList.get(position)) {
				// The size test runs first so that itemSources.get stays in range. The reference
				// comparison means an equal but different SystemMessage object at this position
				// still triggers a rebuild.
				SystemMessage sms = resList.get(position);
				MessageItem findItem = new MessageItem(context,sms,position);
				convertView = findItem;
				// Both lists are padded with nulls up to the position. With two cached rows and
				// position 4, indexes 2 to 4 are added and index 4 is filled. Indexes 2 and 3 stay
				// null, so they are rebuilt when first shown.
				while (itemList.size() <= position) {
					itemList.add(null);
					itemSources.add(null);
				}
				itemList.set(position, findItem);
				itemSources.set(position, sms);
			} else {
				convertView = itemList.get(position);
			}
		}
		return convertView;
	}
}
