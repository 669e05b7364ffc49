/*
 * Shows the signed-in agent's system messages from the local message store as a paged list,
 * filtered by message category and by read state. onCreate builds the view and listeners, then
 * loads the first page either directly or after a 100 ms delay through next(). Scrolling to the
 * footer row loads further pages of ten via loadMoreSMS. Tab clicks, the category drop-down and
 * refresh results all reset the shared Global.startPosition, clear allList and reload. The refresh
 * button sets isReflush so that reflushView, cancel and requestFaile know to close the progress
 * bar.
 */
package com.lanvibex.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Global;
import com.evletix.einsu.util.Manager;
import com.n22.sfss.sms.domain.SystemMessage;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.MessageItem;
import com.lanvibex.database.SysMessageDAO;
import com.lanvibex.widgets.ListAdapter;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;
import com.lanvibex.widgets.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageView extends CommonActivity implements android.widget.AbsListView.OnScrollListener {
    
	private Button backButton;
	private Button deleteButton;
	private TextView allButton;
	private TextView unReadButton;
	private TextView readedButton;
	private ListView messagecenterLayout;
	private RelativeLayout titletxtLayout;
	private ListAdapter adapter;
	private TextView titletxt;
	private Button reflushButton;
	/**
	 * Holds the rows returned by the most recent DAO query; allList collects them across pages and
	 * is the list the adapter shows.
	 */
	private List<SystemMessage> currentList = new ArrayList<SystemMessage>();
	private List<SystemMessage> allList = new ArrayList<SystemMessage>();
	/**
	 * Read-state filter: -1 for all, 1 for unread, 0 for read, as set by the three tab handlers.
	 */
	private int smsStatus = -1;
	/**
	 * Category filter: -1 for all, or 10, 13, 14 or 15, each with its own title and session key.
	 */
	private int categoryId = -1;
	private View loadingView;
	private Agent agent;
	private SysMessDropDown dw;
	private ProgressBar bar ;
	private MessageBox box;
	private int size,page;
	/**
	 * True only between a refresh click and the matching reflushView, cancel or requestFaile call,
	 * which closes the progress bar.
	 */
	private boolean isReflush = false;
	private int lastVisibileItem;
	public int visibleIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setBottomToUp();
	    setView(getInflaterView(this,R.layout.messageview));
	    bar = new ProgressBar(this);
	    agent = (Agent) Manager.getSession().get("AGENT");
	    initView();
	    initListener();
		Intent intent = this.getIntent();
		// The "Returns" extra marks a return to this screen with earlier state. Category, status
		// and the count of loaded rows are restored so the list can be rebuilt at the same length.
		if(intent.getStringExtra("Returns")!=null){
			categoryId = intent.getIntExtra("categoryId", -1) ;
			smsStatus = intent.getIntExtra("smsStatus", -1) ;
			size = intent.getIntExtra("size",10) ;
			if(categoryId==10){//生日消息提醒
		    	titletxt.setText("生日提醒");
			}else if(categoryId==13){//续期提醒
		    	titletxt.setText("续期提醒");
			}else if(categoryId==14){//问题提醒
		    	titletxt.setText("问题件提醒");
			}else if(categoryId==15){//问题反馈提醒
		    	titletxt.setText("问题反馈提醒");
			}else{
		    	titletxt.setText("消息中心");
			}
			System.out.println(categoryId+"/"+smsStatus+"/"+size);
			// Global.messageListRows is set to size only around this initSMS call and is put back
			// to 10 afterwards. With isAddFoot true, a restored size such as 30 still gets the
			// footer, because 30 % 10 == 0.
			Global.messageListRows = size;
			Global.startPosition = 0;
		    initSMS(categoryId,true);
		    // Sets the offset so the next page continues after the restored rows. For example, 30
		    // rows give a startPosition of 20, which loadMoreSMS then advances to 30.
		    Global.startPosition = allList.size() - 10;
		    initTabView(smsStatus);
		    initTabViewCount(categoryId+"");
		    Global.messageListRows = 10;
		}else{
			// categoryId is still -1 here, so this highlights the All tab before the delayed load.
			initTabView(categoryId);
		    next();
		}
	    
	}
	
	private void initView() {
		titletxt = (TextView) findViewById(R.id.titletxt);
	    titletxtLayout = (RelativeLayout) findViewById(R.id.titletxtLayout);
	    messagecenterLayout = (ListView) findViewById(R.id.messageview_messagecenterLayout);
	    loadingView = getLayoutInflater().inflate(R.layout.loading, null);
	    allButton = (TextView) findViewById(R.id.messageview_All);
	    unReadButton = (TextView) findViewById(R.id.messageview_unRead);
	    readedButton = (TextView) findViewById(R.id.messageview_Readed);
	    unReadButton = (TextView) findViewById(R.id.messageview_unRead);
	    deleteButton = (Button) findViewById(R.id.messageview_deletebtn);
	    backButton = (Button) findViewById(R.id.messageview_back);
	    reflushButton = (Button) findViewById(R.id.messageview_refluse);
	}

	private void initListener() {
		messagecenterLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only MessageItem rows carry a position. Clicks on other views, such as the
				// loading footer, are ignored.
				if(!(view instanceof MessageItem)){
					return;
				}
				Intent intent = new Intent(MessageView.this, MessageContentView.class);
				Global.startPosition = 0;
				intent.putExtra("categoryId", categoryId) ;
				intent.putExtra("smsStatus",smsStatus);
				intent.putExtra("position",((MessageItem)view).getPosition());
				intent.putExtra("ListSize",allList.size());
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);				
				MessageView.this.startActivity(intent);
			}
		});
		
		titletxtLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dw = new SysMessDropDown(MessageView.this);
				dw.getWindown().showAsDropDown(v);
			}
		});
		
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5F,1.5F);
				alphaAnimation.setDuration(500);
				backButton.setAnimation(alphaAnimation);
				MessageView.this.finish();
			}
		});
		
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5F,1.5F);
				alphaAnimation.setDuration(500);
				Global.startPosition = 0;
				deleteButton.setAnimation(alphaAnimation);
				Intent intent = new Intent(MessageView.this,DeleteMessageView.class);
				intent.putExtra("categoryId",categoryId);
				intent.putExtra("smsStatus",smsStatus);
				intent.putExtra("ListSize",allList.size());
				// Each category publishes the current list under its own session key. Categories
				// without a branch publish nothing.
				if(categoryId == -1){
					Manager.getSession().set("allList", allList);
				}else if(categoryId == 10){
					Manager.getSession().set("birthdayList", allList);
				}else if(categoryId == 13){
					Manager.getSession().set("renewalList", allList);
				}else if(categoryId == 14){
					Manager.getSession().set("problemList", allList);
				}else if(categoryId == 15){
					Manager.getSession().set("feedBackList", allList);
				}
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				MessageView.this.startActivity(intent);
			}
		});
		
		reflushButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5F,1.5F);
				alphaAnimation.setDuration(500);
				reflushButton.setAnimation(alphaAnimation);
				if(ToolUtil.isHaveNet(MessageView.this)){
					isReflush = true;
					bar.show();
					getClassification();
				}else{
				       final MessageBox exitTip = new MessageBox(MessageView.this, 1);
				       exitTip.setOkListener(new View.OnClickListener(){@Override
						public void onClick(View view){exitTip.close();
				          }});
				       exitTip.build("温馨提示","请检查您的手机是否已链网");
				}
			}
		});
		
		allButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reselecting the active tab does nothing. Otherwise the old rows are cleared and
				// the footer removed before the delayed reload, so stale rows do not stay visible
				// in between.
				if(smsStatus!=-1){
					smsStatus = -1;
					allList.clear();
					initTabView(smsStatus);
					messagecenterLayout.removeFooterView(loadingView);
				    adapter.notifyDataSetChanged();
				    Global.startPosition = 0;
					next();
				}
			}
		});
		
		unReadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(smsStatus!=1){
					smsStatus = 1;
					allList.clear();
					initTabView(smsStatus);
					messagecenterLayout.removeFooterView(loadingView);
				    adapter.notifyDataSetChanged();
					Global.startPosition = 0;
					next();
				}
			}
		});
		
		readedButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(smsStatus!=0){
					smsStatus = 0;
					allList.clear();
					initTabView(smsStatus);
					messagecenterLayout.removeFooterView(loadingView);
				    adapter.notifyDataSetChanged();
					Global.startPosition = 0;
					next();
				}
			}
		});
		
	}
	
	/**
	 * Highlights the tab for -1, 0 or 1 and blanks the other two. Any other value changes nothing.
	 * Only the read tab (0) also records its number under "List_type" in the session.
	 */
	public void initTabView(int tabNo){
		switch (tabNo) {
		case -1:
			allButton.setBackgroundResource(R.drawable.btn_bg);
			allButton.setTextColor(0xFF00B2EE);
			unReadButton.setBackgroundResource(R.drawable.blank);
			unReadButton.setTextColor(0xFFFFFFFF);
			readedButton.setBackgroundResource(R.drawable.blank);
			readedButton.setTextColor(0xFFFFFFFF);						
			break;
		case 0:
			Manager.getSession().set("List_type", tabNo);
			readedButton.setBackgroundResource(R.drawable.btn_bg);
			readedButton.setTextColor(0xFF00B2EE);
			unReadButton.setBackgroundResource(R.drawable.blank);
			unReadButton.setTextColor(0xFFFFFFFF);
			allButton.setBackgroundResource(R.drawable.blank);
			allButton.setTextColor(0xFFFFFFFF);
			break;
		case 1:
			unReadButton.setBackgroundResource(R.drawable.btn_bg);
			unReadButton.setTextColor(0xFF00B2EE);
			allButton.setBackgroundResource(R.drawable.blank);
			allButton.setTextColor(0xFFFFFFFF);
			readedButton.setBackgroundResource(R.drawable.blank);
			readedButton.setTextColor(0xFFFFFFFF);
			break;
		default:
			break;
		}
	}
	
	public void initTabViewCount(String categoryId){
		
	    // Counts are shown only when a userId other than the default "1111" is stored. The read
	    // count is derived: 12 total and 5 unread give 7.
	    SharedPreferences sp = this.getSharedPreferences("userId", Context.MODE_PRIVATE);
		String userId = sp.getString("userId", "1111");
		if(!userId.equals("1111")){
			SysMessageDAO dao = new SysMessageDAO(this);
			dao.getMessageCount(agent.getAgentId(), "10", "1");
			allButton.setText("全部("+dao.getMessageCount(userId, categoryId, "-1")+")");
			unReadButton.setText("未读("+dao.getMessageCount(userId, categoryId, "1")+")");
			readedButton.setText("已读("+(dao.getMessageCount(userId, categoryId, "-1")-dao.getMessageCount(userId, categoryId, "1"))+")");
	    }
	}
	
	@Override
	public void reflushView(){
		if(isReflush){
			isReflush = false;
			bar.cancel();
		}
		Global.startPosition = 0;
		allList.clear();
		messagecenterLayout.removeFooterView(loadingView);
	    initSMS(categoryId,false);
	    initTabViewCount("-1");
	}
	
	@Override
	public void cancel(){
		if(isReflush){
			isReflush = false;
			bar.cancel();
		}
	}
	
	class SysMessDropDown{
		private Button allButton;
		private Button birthButton;
		private Button reneButton;
		private View view;
		private PopupWindow popupWindow;
		public SysMessDropDown(Context c){
			view = LayoutInflater.from(c).inflate(R.layout.dropdownwindown, null);
			// The fixed 200×300 size set next replaces the layout params given here. A background
			// drawable is set so that touches outside the window can dismiss it.
			popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);	
			popupWindow.setWidth(200);
			popupWindow.setHeight(300);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			initView();
			initListener();
		}
		private void initView(){
			allButton = (Button) view.findViewById(R.id.messageview_allBtn);
			birthButton = (Button) view.findViewById(R.id.messageview_birthBtn);
			reneButton = (Button) view.findViewById(R.id.messageview_reneBtn);
			allButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					textAction(-1,"消息中心");
				}
			});
			birthButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					textAction(10,"生日提醒");
				}
			});
			reneButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					textAction(13,"续期提醒");
				}
			});
		}
		private void initListener(){
			
		}
		
		public PopupWindow getWindown(){
			return popupWindow;
		}
		/**
		 * Switches category but keeps the current read-state filter, then reloads from offset 0
		 * and closes the popup.
		 */
		private void textAction(int cId,String title){
			titletxt.setText(title);
			categoryId = cId;
			allList.clear();
			initTabView(smsStatus);
			messagecenterLayout.removeFooterView(loadingView);
			adapter.notifyDataSetChanged();
			Global.startPosition = 0;
			next();
			popupWindow.dismiss();
		}
	}

	@Override
	public void requestFaile(){
		if(isReflush){
			isReflush = false;
			bar.cancel();
			if(xmlResponse!=null&&"Error".equals(xmlResponse.returnCode)){
				box = new MessageBox(this,1);
				box.build(xmlResponse.getReturnInf());
			}else if(xmlResponse!=null&&"Fail".equals(xmlResponse.returnCode)){
				box = new MessageBox(this,1);
				box.build(xmlResponse.getReturnInf());
			}else if(xmlResponse!=null&&"SESSION_TIMEOUT".equals(xmlResponse.returnCode)){
				timeOut(MessageView.this);
			}else{
		        box = new MessageBox(this,1);
		        box.build("网络或系统异常");
			    Global.ISTIMEOUT = true;
			}
		}else{
			reLoadMessage();
		}
	}

	public void next(){
		try {
			// The Handler binds to the calling thread's looper. The load runs 100 ms later, and
			// any exception in it is only printed.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					try {
						initSMS(categoryId,false);
						initTabViewCount(categoryId+"");
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 100);
		}catch(Exception e){
			Log.e("Splash", e.toString());
			e.printStackTrace();
		}
		
	}

	/**
	 * Rebuilds the list from scratch: it resets the offset, queries once, creates a new adapter
	 * and re-registers the scroll listener. The footer is added when exactly 10 rows come back,
	 * or, with isAddFoot, for any non-zero multiple of 10. For example, 7 rows get no footer.
	 */
	public void initSMS(int categoryId,boolean isAddFoot) {
		allList.clear();
		Global.startPosition = 0;
		SysMessageDAO dao = new SysMessageDAO(this);
		currentList = dao.findAllMessage(categoryId+"",smsStatus+"",agent.getAgentId());
		for(int i=0;i<currentList.size();i++){
			allList.add(currentList.get(i));
		}
		// A value of 0 becomes 10. Any other value is kept.
		visibleIndex = visibleIndex==0?10:visibleIndex;
		adapter = new ListAdapter(this, allList,"",true);
		if(currentList.size()==10||(isAddFoot&&currentList.size()!=0&&currentList.size()%10==0)){
		  messagecenterLayout.addFooterView(loadingView);
		}
		messagecenterLayout.setAdapter(adapter);
		messagecenterLayout.setOnScrollListener(this);

	}
	
	
	
	private void loadMoreSMS(int categoryId) {
		// Advances the shared offset by one page before querying. When a page returns anything
		// other than 10 rows, the footer is removed, which stops further scroll-triggered loads.
		Global.startPosition = Global.startPosition + 10;
		SysMessageDAO dao = new SysMessageDAO(this);
		currentList = dao.findAllMessage(categoryId+"",smsStatus+"",agent.getAgentId());
		for(int i=0;i<currentList.size();i++){
			allList.add(currentList.get(i));
		}
		adapter.notifyDataSetChanged();
		if(currentList.size()!=10){
			messagecenterLayout.removeFooterView(loadingView);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index of the last visible row, counting footer views. For example, first 5 and count 6
		// give 10.
		lastVisibileItem = firstVisibleItem + visibleItemCount - 1; 
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// ListView.getCount includes the footer. With 10 messages plus the footer, the count is
		// 11, so resting on row 10 triggers a load. Without the footer, reaching the last message
		// also triggers one.
		if(scrollState == ListView.OnScrollListener.SCROLL_STATE_IDLE
			&& lastVisibileItem + 1 == messagecenterLayout.getCount()){
				Handler mHandler = new Handler();
				// Loads the next page one second after scrolling stops. page only counts the runs
				// for the log.
				mHandler.postDelayed(new Runnable() {
					public void run() {
						Log.i("加载次数：", "run() 被执行,"+(page++)+"次");
						loadMoreSMS(categoryId); 
					}
				}, 1000);
		}
	}
}
