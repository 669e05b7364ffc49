/*
 * Base Activity for the app's screens: it shows the panel layout, keeps the local message store in
 * step with the service centre, and guards re-entry with a lock screen. Sync runs as a chain.
 * getClassification stores new categories and then calls getMessageList, which saves the server
 * time and merges messages into the local database. That in turn calls upLoadMessageList to send
 * back local read and delete changes. Network calls run on worker threads and post their results
 * to mainLayout, so results are handled on the UI thread. Failures go through reLoadMessage, whose
 * retry count is shared through the Manager session key "reLoadCounts".
 */
package com.lanvibex.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.DateTool;
import com.evletix.einsu.util.Global;
import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.model.common.StringValue;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.evletix.intserv.insu.ipad.sms.domain.QuerySysMsgCategoryRequest;
import com.evletix.intserv.insu.ipad.sms.domain.QuerySysMsgCategoryResult;
import com.evletix.intserv.insu.ipad.sms.domain.QuerySysMsgRequest;
import com.evletix.intserv.insu.ipad.sms.domain.QuerySysMsgResult;
import com.evletix.intserv.insu.ipad.sms.domain.UploadStatusChangedSysMsgRequest;
import com.evletix.intserv.insu.ipad.sms.domain.UploadStatusChangedSysMsgResult;
import com.n22.sfss.sms.domain.SystemMessage;
import com.n22.sfss.sms.domain.SystemMessageCategory;
import com.lanvibex.R;
import com.lanvibex.database.GlobleConfigDAO;
import com.lanvibex.database.SysMessageCagegoryDAO;
import com.lanvibex.database.SysMessageDAO;
import com.lanvibex.view.GetClauses;
import com.lanvibex.view.SafetyLockView;
import com.lanvibex.widgets.MessageBox;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @see 控制界面接口
 * 
 */
public class Panel extends Activity {
	/**
	 * Messages from the latest successful download. The merge thread and the posted unread-count
	 * runnable both read this field after it is assigned.
	 */
	private List<SystemMessage> msgList;
	// 主页布局容器
	private RelativeLayout mainLayout;
	// 代理人ID
	private String agentID;
	// 收到消息容器
	private NotificationManager nm;
	private Notification baseNF;
	private PendingIntent pd;
	private Handler handler;
	private Handler handler1;
	/**
	 * Locally modified messages. upLoadMessageList reads them on a worker thread and writes them
	 * back to the database once the upload succeeds, so the field spans both steps.
	 */
	private List<SystemMessage> modifyList = new ArrayList<SystemMessage>();
	public XmlResponse xmlResponse = null;
	/**
	 * Retry timer, replaced on each retry in reLoadMessage. It is cancelled when the retries run
	 * out, when an upload succeeds, or in onDestroy.
	 */
	private Timer timer1;
	private Timer timer;
	private TimerTask task1;
	/**
	 * Working copy of the session value "reLoadCounts". reLoadMessage reloads it from the session
	 * before use, so the session value is the one that counts.
	 */
	private int reLoadCounts = 0;
	/**
	 * Fixed notification id, so each new unread notice replaces the previous one instead of
	 * stacking.
	 */
	private int Notification_ID_BASE = 110;
	// Home键广播接收器
	private HomeKeyEventBroadCastReceiver receiver;

	/**
	 * Sets up the layout, the home-key receiver, the keyboard manager and two handlers. It does
	 * not start a sync itself; the hourly timer first fires one hour after creation.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉顶部信息栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.panel);
		mainLayout = (RelativeLayout) findViewById(R.id.panelLayout);
		
		// Unregistered in onDestroy. The receiver clears Global.isLocked when the home key closes
		// system dialogs.
		receiver = new HomeKeyEventBroadCastReceiver();
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		
		// 初始化键盘工具
		imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
		// Seeds the retry counter with 0. reLoadMessage casts this session value to Integer, so it
		// must exist before any failure path runs.
		Manager.getSession().set( "reLoadCounts", reLoadCounts);
		// Created on the UI thread, so handleMessage runs there; the timer thread only posts "end"
		// to it.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				String m = (String) msg.obj;
				if ("end".equals(m)) {
					SharedPreferences sp = getSharedPreferences("userId",
							Context.MODE_PRIVATE);
					// A stored userId equal to the default "1111" means no user is known, and the
					// sync chain is skipped.
					agentID = sp.getString("userId", "1111");
					if (!agentID.equals("1111")){
					getClassification();
					}
				}
			}
		};
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.obj = "end";
				handler.sendMessage(message);
			}
		};
		// A daemon timer, so it does not keep the process alive. Each tick posts to handler, which
		// starts getClassification.
		timer = new Timer(true);
		//定时器同步消息,第一次执行延时1小时，以后每隔1小时执行
		timer.schedule(task, 1000 * 60 * 60, 1000 * 60 * 60);

		/***
		 * 失败重试定时器的处理，最多重试3次，每隔5分钟同步一次
		 */
		handler1 = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String m = (String) msg.obj;
				if ("end".equals(m)) {
					SharedPreferences sp = getSharedPreferences("userId",
							Context.MODE_PRIVATE);
					agentID = sp.getString("userId", "1111");
					if (!agentID.equals("1111")){
					getClassification();
					}
				}
			}
		};
	}

	/**
	 * @see 获取主页布局容器
	 * @return mainLayout 主页布局容器
	 */
	public RelativeLayout getContentView() {
		return mainLayout;
	}
	
	/**
	 * @see 同步消息
	 */
	public void getMessageList() {
			// The request, preference reads and DAO lookups run off the UI thread. Only the
			// response handling is posted back to mainLayout.
			new Thread(new Runnable() {
				public void run() {
					IServiceCenterService iServiceCenterService = new IServiceCenterService();
					QuerySysMsgRequest querySysMsgRequest = new QuerySysMsgRequest();
					SharedPreferences sp = getSharedPreferences("userId",
							Context.MODE_PRIVATE);
					agentID = sp.getString("userId", "1111");
					GlobleConfigDAO dao = new GlobleConfigDAO(Panel.this);
					querySysMsgRequest.setUserId(agentID);
					Long sycTime = dao.findSycTime(agentID);
					// findSycTime returns -1 when no sync time is stored for this user. The
					// request is then sent without lastSucSyncTime, which asks for the full list.
					if (sycTime != -1) {
						querySysMsgRequest.setLastSucSyncTime(sycTime);
					}
					try {
						final XmlResponse xmlResponse = iServiceCenterService.loadMessageList(querySysMsgRequest);
						mainLayout.post(new Runnable() {
							public void run() {
								System.out.println("getReturnCode----->"
										+ (xmlResponse == null ? null : xmlResponse.getReturnCode()));
								// Error, Fail, SESSION_TIMEOUT and a null response all start the timed
								// retry. Any other return code is treated as success and cast to
								// QuerySysMsgResult.
								if (xmlResponse != null
										&& "Error".equals(xmlResponse
												.getReturnCode())) {
									/** 异常错误* */
									requestFaile();
									
								} else if (xmlResponse != null
										&& "Fail".equals(xmlResponse
												.getReturnCode())) {
									/** 自定义校验错误* */
									requestFaile();
									
								} else if (xmlResponse != null
										&& "SESSION_TIMEOUT".equals(xmlResponse
												.getReturnCode())) {
									/** 会话超时* */
									
									requestFaile();
								} else if (xmlResponse == null) {
									requestFaile();
								} else {
									/** 同步列表* */
									
									Manager.getSession().set("reLoadCounts", 0);
									// Reached only for a non-null response whose code is not
									// Error, Fail or SESSION_TIMEOUT. At this point the retry
									// counter is already reset, but timer1 is left running.
									QuerySysMsgResult querySysMsgResult = (QuerySysMsgResult) xmlResponse;
									msgList = querySysMsgResult.getMsgList();
									System.out.println("getServerTime===>"
											+ querySysMsgResult.getServerTime());
									// The server time is stored only when at least one message
									// came back. After an empty result, the next request reuses
									// the previous sync time.
									if (msgList != null && msgList.size() > 0) {
										GlobleConfigDAO dd = new GlobleConfigDAO(
												Panel.this);
										ContentValues cv = new ContentValues();
										SharedPreferences sp1 = getSharedPreferences("userId",
												Context.MODE_PRIVATE);
										agentID = sp1.getString("userId", "1111");
										System.out
												.println("-------ss----------"
														+ agentID);
										cv.put("userId", agentID);
										// The key of the sync-time row. Its value is the server
										// time parsed by DateTool and stored as epoch
										// milliseconds.
										cv.put("globleKey", "000001");
										cv.put("globleValue", DateTool
												.StringToDateYMDHSS(
														querySysMsgResult
																.getServerTime())
												.getTime());
										// No stored time gives an insert; otherwise the existing
										// row is updated with cv.
										Long sTime = dd.findSycTime(agentID);
										if (sTime == -1) {
											System.out.println("no lastSycTime");
											dd
													.insertSycTime(
															DateTool
																	.StringToDateYMDHSS(
																			querySysMsgResult
																					.getServerTime())
																	.getTime(),
															agentID);
										} else {
											System.out.println("has lastSycTime");
											dd.updateSycTime(cv, agentID);
										}
										System.out
												.println("存储成功同步时间"
														+ DateTool.DateToStringYMDHSS(new Date(dd
																.findSycTime(agentID))));
										//同步管理
										new Thread(new Runnable() {
											public void run() {
												// listMerger does database work per message, so it
												// runs on another worker thread. Its "end" result
												// gates the UI step.
												String result = listMerger(msgList);
												if (("end").equals(result)) {
													mainLayout
															.post(new Runnable() {
																public void run() {
																	// A message counts as unread when readStatus and
																	// removeStatus are both 1, since 0 marks read or
																	// removed. For example, statuses (1,1), (0,1) and
																	// (1,0) give a count of 1. The count covers this
																	// downloaded batch, not the whole local table.
																	int unReadCount=0;
																	for(int i=0;i<msgList.size();i++){
																		if(msgList.get(i).getReadStatus()==1&&msgList.get(i).getRemoveStatus()==1){
																			unReadCount++;
																		}
																	}
																	if(unReadCount>0){
																	//有未读的消息则创建通知栏
																	createNotification(unReadCount);
																	}
																	//刷新主页
																	reflushView();
																}
															});
												}
											}
										}).start();

									} else {
										// Hook for subclasses when the download holds no messages.
										cancel();
									}
									// Local read and delete changes are uploaded after every
									// successful download, even an empty one.
									upLoadMessageList();
								}

							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						mainLayout.post(new Runnable() {
							public void run() {
								/** 失败重试* */
								
								requestFaile();
							}
						});
					}

				}
			}).start();
	}

	/**请求失败
	 * @see 重新请求
	 * */
	
	public void requestFaile(){
		/**重新请求*/
		reLoadMessage();
	}
	
	/**
	 * @see 提交消息
	 */
	public void upLoadMessageList() {
		// Collects locally changed rows for the user and reports them. A message with both
		// statuses at 0 goes into both readIds and deleteIds.
		new Thread(new Runnable() {
			public void run() {
				SysMessageDAO dd = new SysMessageDAO(Panel.this);
				// 获取本地用户ID
				SharedPreferences sp = getSharedPreferences("userId",
						Context.MODE_PRIVATE);
				agentID = sp.getString("userId", "1111");
				System.out.println("agentID-->" + agentID);
				modifyList = dd.getmodifiedData(agentID);
				IServiceCenterService iServiceCenterService = new IServiceCenterService();
				UploadStatusChangedSysMsgRequest uploadStatusChangedSysMsgRequest = new UploadStatusChangedSysMsgRequest();
				uploadStatusChangedSysMsgRequest.setUserId(agentID);
				List<String> readIds = new ArrayList<String>();
				List<String> deleteIds = new ArrayList<String>();
				for (int i = 0; modifyList != null && i < modifyList.size(); i++) {
					SystemMessage sms = modifyList.get(i);
					if (sms.getReadStatus() == 0) {
						readIds.add(sms.getMsgId());
					}
					if (sms.getRemoveStatus() == 0) {
						deleteIds.add(sms.getMsgId());
					}
				}
				uploadStatusChangedSysMsgRequest.setReadMsgIds(readIds);
				uploadStatusChangedSysMsgRequest.setDeleteMsgIds(deleteIds);
				try {
					final XmlResponse xmlResponse = iServiceCenterService.upLoadMessageList(uploadStatusChangedSysMsgRequest);
					mainLayout.post(new Runnable() {
						public void run() {
							if (xmlResponse != null
									&& "Error".equals(xmlResponse
											.getReturnCode())) {
								/** 异常错误* */
								
								requestFaile();
							} else if (xmlResponse != null
									&& "Fail".equals(xmlResponse
											.getReturnCode())) {
								/** 自定义校验错误* */
								
								requestFaile();
							} else if (xmlResponse != null
									&& "SESSION_TIMEOUT".equals(xmlResponse
											.getReturnCode())) {
								/** 会话超时* */
								requestFaile();
							} else if (xmlResponse == null) {
								requestFaile();
							} else {
								/** 提交同步* */
								UploadStatusChangedSysMsgResult result = (UploadStatusChangedSysMsgResult) xmlResponse;
								// 并更新本地数据库
								SysMessageDAO dd = new SysMessageDAO(Panel.this);
								// The same modifyList that was sent is written back, which clears
								// the pending changes that were uploaded. Any rows changed after
								// getmodifiedData ran are not part of this write.
								dd.modifyLocalDate(modifyList);
								
								Manager.getSession().set( "reLoadCounts", 0);
								// A successful upload ends the retry cycle by resetting the
								// counter and stopping the retry timer.
								if (timer1 != null) {
									timer1.cancel();
								}
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					mainLayout.post(new Runnable() {
						public void run() {
						/** 失败重试* */
							requestFaile();
						}
					});
				}

			}
		}).start();
	}

	/**
	 * @see 同步新闻分类
	 */
	public void getClassification() {
		
			// First step of the sync chain, started by either timer handler. Only a successful
			// category response leads on to getMessageList.
			new Thread(new Runnable() {
				public void run() {
					IServiceCenterService iServiceCenterService = new IServiceCenterService();
					QuerySysMsgCategoryRequest querySysMsgCategoryRequest = new QuerySysMsgCategoryRequest();
					agentID = getSharedPreferences("userId", Context.MODE_PRIVATE).getString("userId", "1111");
					querySysMsgCategoryRequest.setAgentId(agentID);

					try {
						final XmlResponse xmlResponse = iServiceCenterService.newsClassification(querySysMsgCategoryRequest);
						mainLayout.post(new Runnable() {
							private MessageBox box;
							public void run() {
								// Unlike the message steps, Error and Fail here show the server's
								// return text in a dialog and do not schedule a retry.
								// SESSION_TIMEOUT shows the re-login dialog.
								if (xmlResponse != null
										&& "Error".equals(xmlResponse
												.getReturnCode())) {
									/** 异常错误提示框* */
									box = new MessageBox(Panel.this, 1);
									box.build(xmlResponse.getReturnInf());
								} else if (xmlResponse != null
										&& "Fail".equals(xmlResponse
												.getReturnCode())) {
									/** 自定义校验错误提示框 */
									box = new MessageBox(Panel.this, 1);
									box.build(xmlResponse.getReturnInf());
								} else if (xmlResponse != null
										&& "SESSION_TIMEOUT".equals(xmlResponse
												.getReturnCode())) {
									 /** 会话超时 **/
									 box = timeOut(Panel.this);
									 box.build(xmlResponse.getReturnInf());
								} else if (xmlResponse == null) {
									// Only a null response or an exception from this step
									// schedules a retry.
									requestFaile();
								} else {
									 /** 获取分类列表 **/
								QuerySysMsgCategoryResult querySysMsgCategoryResult = (QuerySysMsgCategoryResult) xmlResponse;
								List<SystemMessageCategory> msgCategoryList = querySysMsgCategoryResult
										.getMsgCategoryList();
								SysMessageCagegoryDAO dao = new SysMessageCagegoryDAO(
										Panel.this);
								for (int i = 0; msgCategoryList != null
										&& i < msgCategoryList.size(); i++) {
									// A category is inserted only if no row with the same agent
									// and category id exists. Existing categories are never
									// updated from the server copy.
									List<SystemMessageCategory> catesList = dao
											.findByID(agentID,
													msgCategoryList.get(i)
															.getCategoryId());
									if (catesList.size() == 0) {
										ContentValues cv = dao
												.toContentValues(msgCategoryList
														.get(i));
										cv.put("userId", agentID);
										dao.insert(cv);
									}
									System.out.println("分类类表："
											+ msgCategoryList.get(i)
													.getCategoryName()
											+ msgCategoryList.get(i)
													.getCategoryId() + "/"
											+ catesList.size());
								}
								/**获取消息内容**/
								getMessageList();
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						mainLayout.post(new Runnable() {
							public void run() {
								/** 失败重试* */
								requestFaile();
							}
						});
					}

				}
			}).start();
		}
	/**
	 * 无新消息时调用，空实现，供子类覆盖
	 */
	public void cancel(){}
	
	/**
	 * @see 同步消息管理和本地消息的去删除去已阅
	 */
	public String listMerger(List<SystemMessage> sysMessageList) {
		// Runs on a worker thread and compares each downloaded message with the local rows that
		// share its msgId for the current agentID. Each downloaded message is first marked
		// updateStatus 1, and a message with no local row is inserted as is.
		SysMessageDAO dd = new SysMessageDAO(Panel.this);
		for (int i = 0; sysMessageList != null && i < sysMessageList.size(); i++) {
			SystemMessage sms = sysMessageList.get(i);
			sms.setUpdateStatus(1);
			List<SystemMessage> list = dd.findByID(agentID, sms.getMsgId());
			// 本地数据库无此条数据
			if (list.size() == 0) {
				dd.insert(sms);
			} else {
				for (int j = 0; j < list.size(); j++) {
					//本地数据库
					SystemMessage sms1 = list.get(j);
					// A server-side delete (removeStatus 0) always overwrites the local row. A
					// server-side read overwrites it only when neither copy is removed. In any
					// other case the local row, with any local read or delete changes, is kept for
					// upload.
					if (sms.getRemoveStatus() == 0) {//服务器已删除，本地存在时
						dd.update(toContentValues(sms), sms.getMsgId(), sms.getUserId());
					} else if (sms.getRemoveStatus() != 0 && sms1.getRemoveStatus() != 0) {
						if (sms.getReadStatus() == 0) {//服务器已阅，本地存在时,同步
							dd.update(toContentValues(sms), sms.getMsgId(), sms.getUserId());
						}
					}
				}
			}
		}
		// The method returns "end" whenever it completes. If it throws, the caller skips the
		// notification and the refresh.
		return "end";
	}

	// 将消息转换成ContentValues
	public ContentValues toContentValues(SystemMessage sms) {
		// Keys are the column names of the local message table. SysMessageDAO.update receives
		// these values in listMerger.
		ContentValues cv = new ContentValues();
		cv.put("msgId", sms.getMsgId());
		cv.put("userId", sms.getUserId());
		cv.put("categoryId", sms.getCategoryId());
		cv.put("msgTitle", sms.getMsgTitle());
		cv.put("msgDate", sms.getMsgDate());
		cv.put("msgParameter", sms.getMsgParameter());
		cv.put("msgContent", sms.getMsgContent());
		cv.put("msgContentTwo", sms.getMsgContentTwo());
		cv.put("msgContentThree", sms.getMsgContentThree());
		cv.put("readStatus", sms.getReadStatus());
		cv.put("msgSetting", sms.getMsgSetting());
		cv.put("removeStatus", sms.getRemoveStatus());
		cv.put("lastUpdateTime", sms.getLastUpdateTime());
		cv.put("updateStatus", sms.getUpdateStatus());
		return cv;
	}
	
	/**
	 * Hook for subclasses to redraw after a merge. It runs on the UI thread after the unread
	 * notification has been raised.
	 */
	public void reflushView(){}

	/**
	 * @see 创建通知栏
	 */
	public void createNotification(int messageCount) {
		// 实例化通知栏
		nm = (NotificationManager) this
				. getSystemService(NOTIFICATION_SERVICE);
		// 实例化事件
		Intent intent = new Intent(this.getApplicationContext(),
				OTMainMenuActivity.class);
		// Tapping the notification opens OTMainMenuActivity. FLAG_AUTO_CANCEL removes the notice
		// once it is tapped.
		pd = PendingIntent.getActivity(this.getApplicationContext(), 0, intent, 0);
		baseNF = new Notification();
		// 定义通知栏图标
		baseNF.icon = R.drawable.blank;
		// 定义通知栏展现的内容信息
		baseNF.tickerText = "您有" + messageCount + "条新消息!";
		// 定义通知栏时间
		baseNF.when = System.currentTimeMillis();
		// 定义震动
		baseNF.defaults |= Notification.DEFAULT_VIBRATE;
		// 定义指示灯
		baseNF.defaults |= Notification.DEFAULT_LIGHTS;
		// 设置自动取消
		baseNF.flags |= Notification.FLAG_AUTO_CANCEL;
		baseNF.setLatestEventInfo(this.getApplicationContext(), "您有"
				+ messageCount + "条新消息", "您有" + messageCount + "条新消息", pd);
		nm.notify(Notification_ID_BASE, baseNF);
	}

	/**
	 * @see 会话时间超时提示框
	 */
	public MessageBox timeOut(final Activity context){
					// OK clears the cached AGENT, switches off auto-login in the "userInfo"
					// preferences, opens OTLogin and finishes this screen. Cancel only closes the
					// dialog.
					MessageBox box = new MessageBox(Panel.this);
						box.setOkListener(new View.OnClickListener() {
							public void onClick(View v) {
								Manager.getSession().set("AGENT", null);
								SharedPreferences sp=getSharedPreferences("userInfo", Context.MODE_PRIVATE);
								sp.edit().putBoolean("AUTO_ISCHECK", false).commit() ;
								Intent intent = new Intent(Panel.this, OTLogin.class);
								startActivity(intent);
								finish();
							}
						});
						box.setCanelListener(new View.OnClickListener() {
							public void onClick(View v) {
								box.close();
							}
						});
					return box;
				}
				/**
				 * Reads the counter from the session, then either schedules a repeating
				 * five-minute retry or gives up. Starting from 0, three failures give counts 1, 2
				 * and 3, each with a fresh timer1. A fourth failure resets the count to 0 and
				 * cancels timer1. Each retry fires handler1 and restarts the whole chain at
				 * getClassification.
				 */
				public void reLoadMessage() {
					reLoadCounts=(Integer) Manager.getSession().get(
							"reLoadCounts");
					if (reLoadCounts < 3) {
						System.out.println("timer1---START");
						reLoadCounts++;
						Manager.getSession().set("reLoadCounts", reLoadCounts);
						if (timer1!= null) {
							// Cancelling first keeps only one retry timer running. Without this,
							// repeated failures would stack up several repeating timers.
							timer1.cancel();
						}
						task1 = new TimerTask() {
							public void run() {
								Message message = new Message();
								message.obj = "end";
								handler1.sendMessage(message);
							}
						};
						timer1= new Timer(true);
						// 定时器同步消息,第一次执行延时5分钟，以后每隔5分钟执行
						timer1.schedule(task1, 1000 * 60 * 5, 1000 * 60 * 5);
					} else {
						reLoadCounts = 0;
						Manager.getSession().set("reLoadCounts", reLoadCounts);
						if (timer1!= null) {
							timer1.cancel();
						}
					}
				}
		
		/**
		 * timer is set in onCreate and is never null here. timer1 exists only once a retry has
		 * been scheduled.
		 */
		protected void onDestroy() {
			// 注销Home键广播接收器
			unregisterReceiver(receiver);
			
			timer.cancel();
			if (timer1!= null)
				
				timer1.cancel();
			super.onDestroy();
		}
		
		/**
		 * 判断是否有权限
		 * @param 当前权限ID
		 * @return TRUE:具有，FALSE:无
		 */
		public boolean isHavePermission(String _id){
			// Returns true when the session's AGENT has a module entry equal to _id after
			// trimming. With no AGENT, or an empty module list, the result is false. _id must not
			// be null.
			boolean b = false ;
			if(Manager.getSession().get("AGENT") != null){
				Agent agent=(Agent) Manager.getSession().get("AGENT");
				List<StringValue> list=agent.getModuleList();
				for(int i=0;list!=null&&i<list.size();i++){
					StringValue sv = list.get(i);
					if(_id.equals(sv.getStringValue().trim())){
						//设置权限
						b = true ;
						break;
					}
				}
			}
			return b ;
		}
		/**
		 * 无权限提示
		 * @param context:Activity 
		 */
		public void showPermissionTip(Context context){
			MessageBox messageBox=new MessageBox(context, 1);
			messageBox.build("当前用户无该功能操作权限") ;
		}
		/**
		 * 加载子窗体
		 * @param resid 视图ID
		 * @return View：加载得到的视图
		 */
		public View getInflaterView(Context context,int resid){
			LayoutInflater inflater = LayoutInflater.from(context);
			View v = inflater.inflate(resid, null);
			return v ;
		}
		
		private InputMethodManager imm;
		
		@Override
		protected void onRestart( ) {
			// When nothing holds "Lock" in the session, returning to this screen opens
			// SafetyLockView and sets Global.isLocked. That stops onStop from clearing the marker
			// while the lock screen covers this Activity.
			if(Manager.getSession().get("Lock") == null){
				Intent intent = new Intent(this, SafetyLockView.class) ;
				//传递对象标记
				intent.putExtra("handler", "onRestart") ;
				startActivity(intent);
				Global.isLocked = true ;
			}
			//判断加载条文信息
			if(GetClauses.getClauseList() == null || GetClauses.getClauseList().size() == 0){
				// Reloads the clause dictionary in the background when the cached clause list is
				// empty.
				new Thread(new Runnable(){
					@Override
					public void run() {
						Manager.initDict();
					}
				}).start();
			}
			super.onRestart();
		}
		
		@Override
		protected void onStop() {
			// After a home-key press, isLocked is false, so "Lock" is cleared here. The next
			// onRestart then shows the lock screen.
			if(!Global.isLocked){
				Manager.getSession().set("Lock", null) ;
			}
			super.onStop();
		}
		@Override
	     public boolean onTouchEvent(MotionEvent event) {
			// Activity.onTouchEvent only gets touches that no view consumed. A tap on empty space
			// therefore hides the soft keyboard. imm is set in onCreate.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
			      if (getCurrentFocus() != null   &&  getCurrentFocus().getWindowToken() != null) {
			    	  imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),   InputMethodManager.HIDE_NOT_ALWAYS); 
			      }
			  }  
			  return super.onTouchEvent(event);  
	     }
		
		/**
		 * Same check as onTouchEvent. Nothing happens when no view has focus or the focused view
		 * has no window token.
		 */
		public void hideInputFromwindow(){
			if (getCurrentFocus() != null   &&  getCurrentFocus().getWindowToken() != null) {
		    	  imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),   InputMethodManager.HIDE_NOT_ALWAYS); 
		      }
		}
		/**
		 * overridePendingTransition takes effect only when called just after startActivity or
		 * finish. Each of these helpers picks an enter and leave animation pair.
		 */
		public  void setLeftToRight_BottomToTop(){
			overridePendingTransition(R.anim.enter_left2right_bottom2top, R.anim.leave_left2right_bottom2top);
		}
		public  void setLeftToRight_TopToBottom(){
			overridePendingTransition(R.anim.enter_left2right_top2bottom, R.anim.leave_left2right_top2bottom);
		}
		public  void setRightToleft_BottomToTop(){
			overridePendingTransition(R.anim.enter_right2left_bottom2top, R.anim.leave_right2left_bottom2top);
		}
		public  void setRightToLeft_TopToBottom(){
			overridePendingTransition(R.anim.enter_right2left_top2bottom, R.anim.leave_right2left_top2bottom);
		}
		public  void setTopToBottom(){
			overridePendingTransition(R.anim.enter_top2bottom, R.anim.leave_top2bottom);
		}
		public  void setRightToLeft(){
			overridePendingTransition(R.anim.enter_right2left, R.anim.leave_right2left);
		}
		public  void setLeftToRight(){
			overridePendingTransition(R.anim.enter_left2right, R.anim.leave_left2right);
		}
		public  void setBottomToUp(){
			overridePendingTransition(R.anim.enter_bottom2top, R.anim.leave_top2bottom);
		}
		public  void setZoomInOut(){
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		}	
		
		/**
		 * The system sends ACTION_CLOSE_SYSTEM_DIALOGS with a "reason" extra. Only "homekey"
		 * changes state, so that stopping after a home press re-arms the lock screen.
		 */
		class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {
			
			static final  String SYSTEM_REASON = "reason";
			static final  String SYSTEM_RECENT_APPS = "recentapps";
			static final  String SYSTEM_HOME_KEY = "homekey";
			
			public void onReceive(Context context, Intent intent) {
			    String action = intent.getAction();

			    // The reason extra can be missing, and that case is skipped by the null check
			    // below.
			    if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)){
			        String reason = intent.getStringExtra(SYSTEM_REASON);

			        if (reason != null) {
			            if(reason.equals(SYSTEM_HOME_KEY)) {
			            	//按Home键
			            	Global.isLocked = false ;
			            }
			            else if(reason.equals(SYSTEM_RECENT_APPS)) {
			            	// 最近任务键，不做处理
			            }
			          }
			    }
			}
		}
}
