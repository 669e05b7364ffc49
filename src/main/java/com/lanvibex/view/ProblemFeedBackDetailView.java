/*
 * Shows one feedback problem: its theme, creation time, scrollable content, an optional image and
 * the replies stacked below. A QueryProblemInfoResult already in the session under
 * "QueryProblemInfoResult" is rendered directly. Otherwise getProblemDetail requests it on a
 * worker thread using the "ProblemId" intent extra and handles the answer on the UI thread, where
 * a successful result is cached in the session and passed to addView, which fills the fields and
 * calls showList. Leaving by the back button or back key clears that session entry, so the next
 * visit fetches again.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.QueryProblemInfoRequest;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.QueryProblemInfoResult;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.ReplyInfoResult;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.FeedBackItem;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.CScrollView;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ToolUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈详情
 */
public class ProblemFeedBackDetailView extends CommonActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initListener();
		
		// A cached result is rendered at once, with no network request.
		if (Manager.getSession().get("QueryProblemInfoResult")!=null) {
			queryProblemInfoResult = (QueryProblemInfoResult)Manager.getSession().get("QueryProblemInfoResult");
			addView();
		}else{
			getProblemDetail();
		}
	}
	
	//监听
	private void initListener(){
		//返回
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				back.setAnimation(alphaAnimation);
				// Clearing the cached result makes the next opening of this screen fetch the
				// detail again.
				Manager.getSession().set("QueryProblemInfoResult", null);
				finish();
			}
		});
		
		//查看问题图片
		problemImageButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ProblemFeedBackDetailView.this,ShowImageView.class); 
				// The image string reaches ShowImageView through the shared session under
				// "ImageString" rather than as an intent extra.
				Manager.getSession().set("ImageString", problemImageStr);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				startActivity(intent); 
			}
		});
		
		//解决scrollview与textview滑动冲突
		content.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touch down clears the static CScrollView flags isFocusable and isScroll, and
				// touch up sets them again. Returning false still lets the TextView handle the
				// event and scroll its own text.
				Manager.getSession().set("TextView", content);
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					CScrollView.isFocusable = false;
					CScrollView.isScroll = false;
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					CScrollView.isFocusable = true;
					CScrollView.isScroll = true;
				}
				return false;
			}
		});
	}
	
	//构造界面
	private void initView(){
		View view = getInflaterView(this, R.layout.problemfeedbackdetailview);
		setView(view);
		back = (Button)view.findViewById(R.id.problemfeedbackdetailview_back);
		mainLayout = (RelativeLayout) findViewById(R.id.problemfeedbackdetailview_view);
		feedBackLayout = (RelativeLayout) findViewById(R.id.problemfeedbackdetailview_feedbackLayout);
		// The main layout stays hidden until showList makes it visible.
		mainLayout.setVisibility(View.GONE);
		// replyLayout and feedBackLayout look up the same id, so replies are added to the layout
		// that addView makes visible.
		replyLayout = (RelativeLayout) findViewById(R.id.problemfeedbackdetailview_feedbackLayout);
		theme = (TextView) view.findViewById(R.id.problemfeedbackdetailview_theme);
		time = (TextView) view.findViewById(R.id.problemfeedbackdetailview_time);
		content = (TextView) view.findViewById(R.id.problemfeedbackdetailview_content);
		problemImageButton = (RelativeLayout) findViewById(R.id.imgButton);
		problemId = getIntent().getStringExtra("ProblemId");
		
		// ScrollingMovementMethod lets long content scroll inside the TextView itself.
		content.setMovementMethod(ScrollingMovementMethod.getInstance());
	}
	
	//列表
	private void showList(){
		mainLayout.setVisibility(View.VISIBLE);
		// Replies are stacked in a RelativeLayout by top margin, each item's margin being the sum
		// of the heights before it. Example: a reply with an image and then one without get
		// margins 0 and PanelMgr.getReal(234), and a third starts at getReal(234) + getReal(190).
		int marginTop = 0;
		for (int i = 0; replylist != null && i < replylist.size(); i++) {
			final ReplyInfoResult replyInfoResult = (ReplyInfoResult)replylist.get(i);
			FeedBackItem fbi = new FeedBackItem(this, replyInfoResult);
			
			RelativeLayout.LayoutParams lp ;
			// The taller height is used only when the image string is non-null and
			// ToolUtil.getBitmap returns a bitmap for it.
			if( replyInfoResult.getReplyImageStr() != null && ToolUtil.getBitmap(replyInfoResult.getReplyImageStr()) != null){//给了有图片的宽高
				lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,PanelMgr.getReal(234));
				lp.setMargins(0, marginTop, 0,0);
				marginTop = marginTop + PanelMgr.getReal(234);
			}else{		//给了无图片的宽高
				lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,PanelMgr.getReal(190));
				lp.setMargins(0, marginTop, 0,0);
				marginTop = marginTop + PanelMgr.getReal(190);
			}
			replyLayout.addView(fbi,lp);
			// replyInfoResult is a final local created in each iteration, so each button opens its
			// own reply's image.
			fbi.getButton().setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(ProblemFeedBackDetailView.this, ShowImageView.class);
					Manager.getSession().set("ImageString", replyInfoResult.getReplyImageStr());
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
					startActivity(intent); 
				}
			});
		}
	}
	
	//获取问题详情
	private void getProblemDetail(){
		// Each path below cancels the progress bar again; on success that happens after addView
		// has run.
		bar.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					IServiceCenterService iServiceCenterService = new IServiceCenterService();
					QueryProblemInfoRequest queryProblemInfoRequest = new QueryProblemInfoRequest();
					queryProblemInfoRequest.setProblemId(problemId);
					// The request runs off the UI thread, and its result is handled in a Runnable
					// posted to a view because widgets may only be changed on the UI thread.
					final XmlResponse xmlResponse = iServiceCenterService.queryProblemDetail(queryProblemInfoRequest);
					back.post(new Runnable() {
						public void run() {
							// Error and Fail show the returned message, SESSION_TIMEOUT shows it
							// through the timeOut dialog, and a null response shows a fixed
							// network or system error message. Any other response is treated as
							// the problem detail.
							if(xmlResponse != null && "Error".equals(xmlResponse.getReturnCode())){
								bar.cancel();
								box = new MessageBox(ProblemFeedBackDetailView.this, 1);
								box.build(xmlResponse.getReturnInf());
							}else if(xmlResponse != null && "Fail".equals(xmlResponse.getReturnCode())){
								bar.cancel();
								box = new MessageBox(ProblemFeedBackDetailView.this, 1);
								box.build(xmlResponse.getReturnInf());
							}else if (xmlResponse != null && "SESSION_TIMEOUT".equals(xmlResponse.getReturnCode())) {
								bar.cancel();
								box = timeOut(ProblemFeedBackDetailView.this);
								box.build(xmlResponse.getReturnInf());
							}else if (xmlResponse == null) {
								bar.cancel();
								timeOut(ProblemFeedBackDetailView.this).build("网络或系统异常，请重新登录。");
							}else{
								queryProblemInfoResult = (QueryProblemInfoResult)xmlResponse;
								Manager.getSession().set("QueryProblemInfoResult", queryProblemInfoResult);
								addView();
								bar.cancel();
							}
						}
					});
				}catch(Exception e){
					e.printStackTrace();
					// Any attached view can post to the UI thread; here the image button is used
					// to report the failure with the same message as a null response.
					problemImageButton.post(new Runnable() {
						public void run() {
							bar.cancel();
							timeOut(ProblemFeedBackDetailView.this).build("网络或系统异常，请重新登录。");
						}
					});
				}
			}
		}).start();
	}
	
	//添加视图
	private void addView(){
		if (queryProblemInfoResult.getProblemTheme() != null) {
			theme.setText(queryProblemInfoResult.getProblemTheme());
		}
		if(queryProblemInfoResult.getCreateTime() != null){
			time.setText(queryProblemInfoResult.getCreateTime());
		}
		if(queryProblemInfoResult.getProblemContext() != null){
			content.setText(queryProblemInfoResult.getProblemContext());
		}
		problemImageStr = queryProblemInfoResult.getProblemImageStr();
		if (problemImageStr != null && ToolUtil.getBitmap(problemImageStr) != null) {  		
			problemImageButton.setVisibility(View.VISIBLE);
		}else{
			problemImageButton.setVisibility(View.GONE);
		}
		
		// feedBackLayout becomes visible only when at least one reply exists. The replies are
		// appended to replylist, which showList reads.
		list = queryProblemInfoResult.getProblemReplys();
		for (int i = 0; list != null && i < list.size(); i++) {
			feedBackLayout.setVisibility(View.VISIBLE);
			replylist.add(list.get(i));
		}
		showList();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key clears the cached result before finishing, as the back button does; false
		// is returned for every key.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Manager.getSession().set("QueryProblemInfoResult", null);
			finish();
			break;
		}
		return false;
	}
		
	private Button back;					//返回按钮
	private RelativeLayout replyLayout;		//回复
	private RelativeLayout mainLayout;		//主体布局
	private RelativeLayout feedBackLayout;	
	private RelativeLayout problemImageButton;
	private TextView theme;					 
	private TextView time;
	private TextView content;
	private String problemImageStr;
	/**
	 * list holds the reply list exactly as the result returned it, while replylist is the copy
	 * that addView builds for showList.
	 */
	private List list = new ArrayList();
	private List replylist = new ArrayList();
	private QueryProblemInfoResult queryProblemInfoResult;
	private String problemId;
	private MessageBox box;
}
