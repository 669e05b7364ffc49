/*
 * A composite icon made of an image and a text label, inflated by init. Every constructor calls
 * init, so the children exist whether the view is created from XML or from code. setIcon and
 * setName fill the two children, and setAnimScale builds a short scale animation that the caller
 * must start.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvibex.R;

public class ModuleIcon extends RelativeLayout {
	
	private ImageView imageView;
	private TextView iconText;

	public ModuleIcon(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ModuleIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ModuleIcon(Context context) {
		super(context);
		init();
	}
	
	public void init() {
		ViewGroup vg = (ViewGroup)LayoutInflater.from(getContext()).inflate(R.layout.moduleicon, null);
		addView(vg);
		imageView =(ImageView)vg.findViewById(R.id.imageIcon);
		iconText =(TextView)vg.findViewById(R.id.imageText);
	}
	
	public void setIcon(int id) {
		imageView.setBackgroundResource(id);
	}
	
	/**
	 * The typeface is created by family name with NORMAL style on every call, and applied before
	 * the text is set.
	 */
	public void setName(String name) {
		Typeface typeFace = Typeface.create("宋体", Typeface.NORMAL);
		iconText.setTypeface(typeFace);
		iconText.setText(name);
	}
	
	public ImageView getImageView() {
		return imageView;
	}
	
	/**
	 * 缩放动画
	 * @param xSale
	 * @param ySale
	 */
	public Animation setAnimScale(float xSale, float ySale){
		Animation animationScale;
		// Scales from full size to xSale by ySale around a pivot at 50% of the view's width and
		// 45% of its height. For example, 0.9f, 0.9f shrinks the view to 90% toward a point just
		// above its centre. The animation lasts 100 ms; with fill-after off, the view returns to
		// normal size when it ends. It is only returned, never started here.
		animationScale=new ScaleAnimation(1.0f,xSale,1.0f,ySale,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.45f);
		animationScale.setDuration(100);
		animationScale.setFillAfter(false);  
		return animationScale;
	}
	
	

}
