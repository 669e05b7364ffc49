/*
 * Shows one reply to a feedback entry: the reply time, scrollable text, and an image button that
 * is visible only when the reply carries an image that can be turned into a bitmap. Its touch
 * listeners work with CScrollView through static flags. Pressing inside the text stops the outer
 * scroll so the text can scroll, and lifting the finger or touching elsewhere in the item restores
 * it. Callers attach the image action through getButton.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.ReplyInfoResult;
import com.lanvibex.R;
import com.lanvibex.widgets.CScrollView;
import com.lanvibex.widgets.CTextView;
import com.lanvibex.widgets.ToolUtil;

/**
 * 问题反馈的回复条目：显示回复时间、回复内容，有图片时显示图片按钮
 */
public class FeedBackItem extends RelativeLayout {
	private RelativeLayout imageLayout;
	/** 内容 **/
	private CTextView content;
	/** 时间 **/
	private TextView date;
	/** 回复信息 **/
	private ReplyInfoResult replyInfoResult;

	private Context context;

	public FeedBackItem(Context context, ReplyInfoResult replyInfoResult) {
		super(context);
		this.context = context;
		this.replyInfoResult = replyInfoResult;
		initView();
		initListener();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// The layout is added before the lookups, so findViewById on this item finds the content
		// and image ids.
		ViewGroup item_view = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.feedbackitem, null);
		addView(item_view);
		date = (TextView) item_view
				.findViewById(R.id.problemfeedbackdetailview_time1);
		content = (CTextView) findViewById(R.id.problemfeedbackdetailview_content1);
		imageLayout = (RelativeLayout) findViewById(R.id.imgButton1);
		date.setText(replyInfoResult.getReplyTime());
		content.setText(replyInfoResult.getReplyContext());
		content.setMovementMethod(ScrollingMovementMethod.getInstance());
		// The image string must be present and ToolUtil.getBitmap must return a bitmap from it;
		// otherwise the button is gone.
		if (replyInfoResult.getReplyImageStr() != null
				&& ToolUtil.getBitmap(replyInfoResult.getReplyImageStr()) != null) {
			imageLayout.setVisibility(View.VISIBLE);
		} else {
			imageLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化事件
	 */
	private void initListener() {
		// Returning false leaves the event to the children and to normal handling.
		setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// 记录当前文本框，并恢复外层滚动
				Manager.getSession().set("TextView", content);
				// Both flags are static fields of CScrollView, so the change is seen app-wide
				// rather than per view.
				CScrollView.isFocusable = true;
				CScrollView.isScroll = true;
				return false;
			}
		});
		content.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// 按下时禁止外层滚动，抬起时恢复
				Manager.getSession().set("TextView", content);
				// Other actions, such as a move or a cancel, leave the flags as they are.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					CScrollView.isFocusable = false;
					CScrollView.isScroll = false;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					CScrollView.isFocusable = true;
					CScrollView.isScroll = true;
				}
				return false;
			}
		});
	}

	/**
	 * Returns the image button so the owner can attach its own click action.
	 */
	public RelativeLayout getButton() {
		return imageLayout;
	}
}
