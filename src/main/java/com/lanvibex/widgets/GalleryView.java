/*
 * A horizontal picker of text labels built on the platform Gallery widget. The constructor
 * flattens the given list into two parallel lists: labels in resList and codes in codeList. It
 * then inflates the gallery layout and attaches the inner adapter, which draws each label. Each
 * selection stores the position and recolours the selected label and its two neighbours. Callers
 * read getPosition and turn it into a code with getCode.
 */
package com.lanvibex.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvibex.R;
import com.lanvibex.ware.PanelMgr;

import java.util.ArrayList;
import java.util.List;

import gallalix.project.single.module.proposal.base.EnsurePeriod;
import gallalix.project.single.module.proposal.base.PayMode;
import gallalix.project.single.module.proposal.base.PayPeriod;
import gallalix.project.single.module.proposal.base.Rank;

public class GalleryView extends RelativeLayout {

	/**
	 * Labels shown by the adapter. For every PayMode period, EnsurePeriod and Rank entry, index i
	 * here matches index i of codeList.
	 */
	List resList = new ArrayList();
	List codeList = new ArrayList();
	Context context;
	Gallery gallery;
	/**
	 * Adapter position of the latest selection. It stays 0 until the selection listener first
	 * fires.
	 */
	int position;

	/**
	 * This constructor leaves context and gallery unset and builds no children, so getGallery
	 * returns null for a view made this way.
	 */
	public GalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GalleryView(final Context _context, List list) {
		super(_context);
		this.context = _context;
		for(int i=0;i<list.size();i++){
			if(list.get(i) instanceof PayMode){
				// A PayMode adds one entry per pay period, so a mode with three periods adds three
				// labels and three codes.
				List periodlist = ((PayMode)(list.get(i))).getAllPayPeriod();
				for(int j=0;j<periodlist.size();j++){
					PayPeriod period = (PayPeriod)periodlist.get(j);
					resList.add(period.getDesc());
					codeList.add(period.getCode());
				}
			}else if(list.get(i) instanceof EnsurePeriod){
				resList.add(((EnsurePeriod)(list.get(i))).getDesc());
				codeList.add(((EnsurePeriod)(list.get(i))).getCode());
			}else if(list.get(i) instanceof Rank){
				resList.add(((Rank)(list.get(i))).getDesc());
				codeList.add(((Rank)(list.get(i))).getCode());
			}else{
				// Any other element type makes the passed list itself the label source, and no
				// code is recorded for that element.
				resList = list;
			}
		}
		ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.gallery, null);
		addView(view);
		gallery = (Gallery) findViewById(R.id.gallery1);
		gallery.setAdapter(new ImageAdapter());
		gallery.setBackgroundDrawable(null);
		// The gallery starts on the last label: with three labels, index 2 is selected.
		gallery.setSelection(resList.size() - 1);
		gallery.setSpacing(0);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int _position, long id) {
				GalleryView.this.position = _position;
				System.out.println("-========================--=--=-=");
				// The selected label takes the theme text colour and its direct neighbours turn
				// gray. The bound checks skip a neighbour beyond either end.
				setLabelColor(_position, getResources().getColor(R.color.textcolor));
				if (GalleryView.this.position > 0)
					setLabelColor(_position - 1, Color.GRAY);
				if (GalleryView.this.position < GalleryView.this.resList.size() - 1)
					setLabelColor(_position + 1, Color.GRAY);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Children are indexed from the first visible item, so adapter position 5 with first visible
	 * position 3 is child 2. An item that is off screen gives null and is left alone.
	 */
	private void setLabelColor(int adapterPosition, int color) {
		View child = gallery.getChildAt(adapterPosition - gallery.getFirstVisiblePosition());
		if (child != null)
			((TextView) child.findViewById(R.id.gallery_text)).setTextColor(color);
	}

	public Gallery getGallery() {
		return gallery;
	}
	
	public int getPosition() {
		return this.position;
	}
	
	/**
	 * posite indexes codeList. It matches the adapter position only when the list held PayMode,
	 * EnsurePeriod and Rank items alone.
	 */
	public String getCode(int posite){
		return (String)codeList.get(posite);
	}

	class ImageAdapter extends BaseAdapter {

		ImageAdapter() {
		}

		@Override
		public int getCount() {
			return resList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int _position, View parent, ViewGroup g) {
			TextView text;
			ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.gallery_text, null);
			text = (TextView) view.findViewById(R.id.gallery_text);
			String desc = resList.get(_position).toString();
			text.setText(desc);
			view.setLayoutParams(new Gallery.LayoutParams(PanelMgr.getReal(67), PanelMgr.getReal(40)));
			// Break longer labels onto two lines
			if (desc.length() >= 4) {
				// Labels of four or more characters split after the second: "ABCDE" shows as "AB"
				// over "CDE". Exactly three characters split after the first, and one or two stay
				// on one line.
				text.setText(desc.substring(0, 2) + "\n" + desc.substring(2, desc.length()));
			}else if(desc.length()==3){
				text.setText(desc.substring(0, 1) + "\n" + desc.substring(1, desc.length()));
			}
			return view;
		}
	}

}
