/*
 * Lets the user pick system messages from one category and mark them removed in the local message
 * database. onCreate reads the category and pass-through values from the intent, loads the
 * category's list from the session through initData and, 50 ms later, shows it in a ListView. Row
 * taps and the select-all button build deleteList; the delete button asks for confirmation, writes
 * the new status of each selected message through SysMessageDAO and then opens MessageView with
 * the category and status it was given.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evletix.einsu.util.Manager;
import com.n22.sfss.sms.domain.SystemMessage;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.MessageDeleteItem;
import com.lanvibex.database.SysMessageDAO;
import com.lanvibex.widgets.ListAdapter;
import com.lanvibex.widgets.MessageBox;

import java.util.ArrayList;
import java.util.List;

public class DeleteMessageView extends CommonActivity implements
		AbsListView.OnScrollListener {

	private ListView deleteLayout;
	private Button deletebtn;
	/**
	 * Messages currently selected for deletion; built by row taps and select-all and read by
	 * updateRemoveStatus.
	 */
	private List<SystemMessage> deleteList = new ArrayList<SystemMessage>();
	/**
	 * Messages shown on this screen; replaced by a session list in initData, so it stays empty for
	 * an unmapped category.
	 */
	private List<SystemMessage> messageList = new ArrayList<SystemMessage>();
	private TextView selectText;
	private ListAdapter adapter;
	private Button selectall_btn;
	private Button cancelbtn;
	/**
	 * size and smsStatus come from the intent and are only passed on to MessageView after a
	 * delete.
	 */
	int size;
	/**
	 * Category chosen by the caller; initData maps 10, 13, 14, 15 and -1 to session lists.
	 */
	int categoryId =0;
	int current;
	int smsStatus;
	/**
	 * Tracks the select-all toggle; individual row taps do not change it.
	 */
	boolean isAllChecked = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setView(getInflaterView(this, R.layout.deletepage));
		setBottomVisible(View.GONE);
		initView();
		initListener();
		Intent intent =  getIntent();
		categoryId = intent.getIntExtra("categoryId", 0);
		smsStatus = intent.getIntExtra("smsStatus", -1);
		current = intent.getIntExtra("position", 0);
		size = intent.getIntExtra("ListSize", 0);
		// The list must be loaded before next() schedules the adapter, which reads messageList.
		messageList = initData();
		next();

	}

	/**
	 * <p>
	 * 功能: 控件初始化<br>
	 */
	private void initView() {
		deleteLayout = (ListView) findViewById(R.id.deleteLayout);
		deletebtn = (Button) findViewById(R.id.deletebtn);
		selectText = (TextView) findViewById(R.id.deletepage_selected);
		selectall_btn = (Button) findViewById(R.id.seleteall_btn);
		cancelbtn = (Button) findViewById(R.id.cancelbtn);

	}

	/**
	 * <p>
	 * 功能: 控件单击监听器<br>
	 * <p>
	 * 重写List的OnItemClickListener监听器实现对某项的选择功能 并改变状态<br>
	 * <p>
	 * Button（删除（deletebtn）） 正式删除界面<br>
	 * <p>
	 * Button（返回（cancelbtn）） 返回到消息主界面<br>
	 * <p>
	 * Button（全选（selectall_btn）） 全部选中或全部不选 并改变状态
	 */
	private void initListener() {
		deleteLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Each row is a MessageDeleteItem; a tap flips its checked state and image, adds
				// or removes its message in deleteList, then shows the new count.
				if (((MessageDeleteItem) arg1).getIsChecked()) {
					((MessageDeleteItem) arg1).setIsChecked(false);
					((MessageDeleteItem) arg1)
							.setCheckImage(R.drawable.check_off1);
					// Removal matches by equals on the row's message, not by list position.
					for (int i = 0; i < deleteList.size(); i++) {
						if (deleteList.get(i).equals(
								((MessageDeleteItem) arg1).getSms())) {
							deleteList.remove(i);
						}
					}
					selectText.setText("当前选中" + deleteList.size() + "条消息");
				} else {
					((MessageDeleteItem) arg1).setIsChecked(true);
					((MessageDeleteItem) arg1)
							.setCheckImage(R.drawable.check_on1);
					deleteList.add(((MessageDeleteItem) arg1).getSms());
					selectText.setText("当前选中" + deleteList.size() + "条消息");
				}

			}
		});

		deletebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				deletebtn.setAnimation(alphaAnimation);
				// An empty selection only shows a one-button notice; nothing is written.
				if (deleteList.size() != 0) {
					final MessageBox exitTip = new MessageBox(
							DeleteMessageView.this);
					exitTip.setOkListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							// The database update runs here on the UI thread, before MessageView
							// is started with CLEAR_TOP and the values this screen received.
							updateRemoveStatus();
							exitTip.close();
						    Intent intent = new Intent(DeleteMessageView.this,
									MessageView.class);
									intent.putExtra("Returns","MessageMain");
									intent.putExtra("categoryId", categoryId);
									intent.putExtra("smsStatus", smsStatus);
									intent.putExtra("size", size);
									intent.setFlags(
											Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
							
						}
					});
					exitTip.setCanelListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							exitTip.close();
						}
					});
					exitTip.build("温馨提示", "确定要删除吗？");

				} else {
					final MessageBox exitTip = new MessageBox(
							DeleteMessageView.this, 1);
					exitTip.setOkListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							exitTip.close();
						}
					});
					exitTip.build("温馨提示", "请选择要删除的消息");
				}

			}
		});

		cancelbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				cancelbtn.setAnimation(alphaAnimation);
				finish();
			}
		});

		selectall_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				selectall_btn.setAnimation(alphaAnimation);
				if (!isAllChecked) {
					isAllChecked = true;
					selectall_btn.setBackgroundResource(R.drawable.xlcancelselectallbt);
					deleteList.clear();
					// Select-all copies every shown message into deleteList, replacing any single
					// picks; deselecting clears it.
					for(int i = 0;i<messageList.size();i++){
						deleteList.add( messageList.get(i));
					}
					selectText.setText("当前选中" + messageList.size() + "条消息");
				} else {
					isAllChecked = false;
					selectall_btn.setBackgroundResource(R.drawable.xlselectallbt);
					deleteList.clear();
					selectText.setText("当前选中" + deleteList.size() + "条消息");

				}
				// flush rebuilds the adapter so every row's check state matches the toggle,
				// redrawing rows checked one by one to that same state.
				flush(isAllChecked);

			}
		});

	}

	/**
	 * <p>
	 * 功能: 加载数据<br>
	 * 
	 * @param msgList
	 *            即将加载的消息数据
	 */
	public void addView(List<SystemMessage> msgList, boolean isShow) {
		// The first adapter is built with the flag false, so every row starts unchecked.
		adapter = new ListAdapter(DeleteMessageView.this, msgList,
				"DeleteView", false);
		deleteLayout.setAdapter(adapter);
		deleteLayout.setOnScrollListener(DeleteMessageView.this);
	}

	/**
	 * <p>
	 * 功能: 更新状态<br>
	 */
	public void flush(boolean isClick) {
		// A new ListAdapter over messageList is created with the given check flag instead of
		// updating the existing one.
		adapter = new ListAdapter(DeleteMessageView.this, messageList,
				"DeleteView", isClick);
		deleteLayout.setAdapter(adapter);
		deleteLayout.setOnScrollListener(DeleteMessageView.this);
	}

	public void updateRemoveStatus() {
		SysMessageDAO dd = new SysMessageDAO(DeleteMessageView.this);
		for(int i=0;i < deleteList.size();i++) {
	    SystemMessage sms =  deleteList.get(i);
		// Both status fields are set to 0 on the message object itself, then its row is written by
		// message id and user id.
		sms.setRemoveStatus(0);
		sms.setUpdateStatus(0);
		dd.update(toContentValues(sms), sms.getMsgId(), sms.getUserId());
		}
	}
	/**
	 * <p>
	 * 功能: 延迟加载数据<br>
	 */
	public void next() {

		try {
			// The Handler is created on the UI thread in onCreate, so the adapter is set on that
			// thread after a 50 ms delay; errors are only printed.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					try {
						addView(messageList, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 50);

		} catch (Exception e) {
			Log.e("Splash", e.toString());
			e.printStackTrace();

		}

	}

	public List<SystemMessage> initData() {
		// Categories 10, 13, 14, 15 and -1 read birthdayList, renewalList, problemList,
		// feedBackList and allList from the session; any other id, including the default 0, keeps
		// the current list.
		if (categoryId == 10) {
			messageList = (List<SystemMessage>) Manager.getSession()
					.get("birthdayList");
		} else if (categoryId == 13) {
			messageList = (List<SystemMessage>) Manager.getSession().get(
					"renewalList");
		} else if (categoryId == 14) {
			messageList = (List<SystemMessage>) Manager.getSession().get(
					"problemList");
		} else if (categoryId == 15) {
			messageList = (List<SystemMessage>) Manager.getSession().get(
					"feedBackList");
		} else if (categoryId == -1) {
			messageList = (List<SystemMessage>) Manager.getSession().get(
					"allList");
		}
		return messageList;
	}

	/**
	 * Both scroll callbacks are empty, so registering this activity as scroll listener does
	 * nothing while scrolling.
	 */
	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {

	}

}
