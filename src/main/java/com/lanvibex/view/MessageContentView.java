/*
 * Shows one stored system message at a time for the signed-in agent, fetched from SysMessageDAO by
 * category, status filter and index, and pages through the list with prev/next buttons or
 * horizontal flings. onCreate reads the start index and list size from the launching intent and
 * shows that message. Each move first adjusts the shared index current by the last direction and
 * smsStatus, then calls showMessage, which queries, renders through addView and sets the border
 * flags. Displaying a message marks it read, and the delete button, the back button and the system
 * back key all return to MessageView with the same category, status and size extras.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Manager;
import com.n22.sfss.sms.domain.SystemMessage;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.MessageContentItem;
import com.lanvibex.database.SysMessageDAO;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.MyToast;

import java.util.ArrayList;
import java.util.List;

public class MessageContentView extends CommonActivity implements
		GestureDetector.OnGestureListener {

	private GestureDetector detector;
	private ViewFlipper itemflipper;
	/**
	 * Index for the next query. After a move, showMessage leaves it one step past the shown
	 * message in the direction moved, except a forward move with smsStatus 1, where it stays on
	 * the shown index; the handlers add or subtract an extra step when the direction reverses.
	 */
	private int current = 0;
	private int position=0;
	private List<SystemMessage> list;

	private List<SystemMessage> allList;
	private List<SystemMessage> birthdayList;
	private List<SystemMessage> renewalList;
	private List<SystemMessage> problemList;

	private ImageView next, prev;
	private Button back, deleteButton;
	/**
	 * Message on screen, which is what delete acts on; showMessage puts it back when a query finds
	 * nothing, so a failed move keeps the previous message.
	 */
	private SystemMessage sms = null;
	/**
	 * Set when a query that way found nothing or, to the right, the index passed size - 1; while a
	 * flag is set, further moves that way are ignored.
	 */
	private boolean isLeftBorder = false;
	private boolean isRightBorder = false;
	/**
	 * Null until the first move, which lets the handlers tell a first move from a continued or
	 * reversed one.
	 */
	private String directionHistory = null;
	private RelativeLayout nextLayout, prevLayout, messagelayout;
	private Agent agent;
	private int categoryId;
	private int smsStatus;
	/**
	 * Message count from the intent; a forward index above size - 1 counts as the end without
	 * querying.
	 */
	private int size;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setView(this.getInflaterView(this, R.layout.messagecontentvew));
		this.setBottomVisible(View.GONE);
		this.detector = new GestureDetector(this);
		this.next = (ImageView) this.findViewById(R.id.nextimg);
		this.prev = (ImageView) this.findViewById(R.id.previousimg);
		this.deleteButton = (Button) this.findViewById(R.id.message_deletebtn);
		this.back = (Button) this.findViewById(R.id.backbtn);
		nextLayout = (RelativeLayout) this.findViewById(R.id.nextimgLayout);
		prevLayout = (RelativeLayout) this.findViewById(R.id.previousimgLayout);
		messagelayout = (RelativeLayout) this.findViewById(R.id.messagelayout);
		list = new ArrayList<SystemMessage>();
		// The session agent's id is part of every query in showMessage.
		agent = (Agent) Manager.getSession().get("AGENT");
		Intent i2 = this.getIntent();
		categoryId = i2.getIntExtra("categoryId", 0);
		smsStatus = i2.getIntExtra("smsStatus", -1);
		current = i2.getIntExtra("position", 0);
		size = i2.getIntExtra("ListSize", 0);
		this.initListener();
		System.out.println(categoryId + "/" + current + "/" + size);
		// The empty direction marks the initial display, so no index shift or border logic runs.
		this.showMessage(current, categoryId, "");

	}

	/**
	 * 画面监听器
	 */
	private void initListener() {
		/**
		 * 返回某一具体view中
		 */
		this.back.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation=new AlphaAnimation(0.5F, 1.5F);
				alphaAnimation.setDuration(500);
				back.setAnimation(alphaAnimation);
				Intent m = new Intent(MessageContentView.this,
						MessageView.class);
				m.putExtra("Returns", "MessageMain");
				m.putExtra("categoryId", categoryId);
				m.putExtra("smsStatus", smsStatus);
				m.putExtra("size", size);
				// CLEAR_TOP returns to an existing MessageView in the task and removes this screen
				// above it instead of stacking a new copy.
				m.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				MessageContentView.this.startActivity(m);

			}

		});
		prevLayout.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation=new AlphaAnimation(0.5F, 1.5F);
				alphaAnimation.setDuration(500);
				prev.setAnimation(alphaAnimation);
				// Example with smsStatus 0: opened at 5, one next move shows 6 and leaves current
				// at 7; this step subtracts 2 to query 5, and showMessage then leaves current at
				// 4.
				if (!isLeftBorder) {
					if (smsStatus == 1) {
						if ("next".equals(directionHistory)) {
							current = current - 1;
						} 
						// With smsStatus 1 a first backward move reads the start index from the
						// intent again; current still holds it, since the initial display does not
						// change it.
						if (directionHistory==null) {
							Intent intent = getIntent();
							current = intent.getIntExtra("position", 0) - 1;
						}
					} else {
						if ("next".equals(directionHistory)) {
							current = current - 2;
						}
						if (directionHistory==null) {
							current = current - 1;
						}
					}
					directionHistory = "prev";
					showMessage(current, categoryId, "prev");
				}
			}

		});
		this.nextLayout.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation=new AlphaAnimation(0.5F, 1.5F);
				alphaAnimation.setDuration(500);
				next.setAnimation(alphaAnimation);
				// Mirror of the prev handler: plus 2 when reversing from prev, plus 1 on a first
				// move with smsStatus 0. Example: opened at 5, first next queries 6.
				if (!isRightBorder) {
					if (smsStatus == 1) {
						if ("prev".equals(directionHistory)) {
							current = current + 1;
						}
						if (directionHistory==null) {
							Intent intent = getIntent();
							current = intent.getIntExtra("position", 0);
						}
					} else {
						if ("prev".equals(directionHistory)) {
							current = current + 2;
						}
						if (directionHistory==null) {
							current = current + 1;
						}
					}
					directionHistory = "next";
					// The end is caught before querying; current is left past the end and the
					// right border flag blocks further forward moves.
					if (current > size - 1) {
						isLeftBorder = false;
						isRightBorder = true;
						next.setBackgroundResource(R.drawable.next);
						prev.setBackgroundResource(R.drawable.prev_pressed);

						new MyToast(MessageContentView.this, "已经是最后一页")
								.show();
					} else {
						showMessage(current, categoryId, "next");
					}

				}
			}

		});
		this.deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation=new AlphaAnimation(0.5F, 1.5F);
				alphaAnimation.setDuration(500);
				deleteButton.setAnimation(alphaAnimation);
				final MessageBox exitTip = new MessageBox(MessageContentView.this);
				exitTip.setOkListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Deletion only flags the message through updateRemoveStatus, then goes
						// back to the list screen.
						MessageContentView.this.updateRemoveStatus(sms);
						exitTip.close();
						Intent m = new Intent(MessageContentView.this,
								MessageView.class);
						m.putExtra("Returns", "MessageMain");
						m.putExtra("categoryId", categoryId);
						m.putExtra("smsStatus", smsStatus);
						m.putExtra("size", size);
						m.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						MessageContentView.this.startActivity(m);
					}
				});
				exitTip.setCanelListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						exitTip.close();
					}
				});
				exitTip.build("温馨提示", "确定要删除吗？");
			}

		});

	}

	/**
	 * 手势滑动触发的事件
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		
		// A horizontal drag of more than 50 pixels to the left pages forward exactly as the next
		// button does, more than 50 to the right pages back, and anything shorter does nothing.
		// Returning false leaves the fling unconsumed.
		if ((e1.getX() - e2.getX()) > 50) {
			if (!isRightBorder) {
				if (smsStatus == 1) {
					if ("prev".equals(directionHistory)) {
						current = current + 1;
					}
					if (directionHistory==null) {
						Intent intent = getIntent();
						current = intent.getIntExtra("position", 0);
					}
				} else {
					if ("prev".equals(directionHistory)) {
						current = current + 2;
					}
					if (directionHistory==null) {
						current = current + 1;
					}
				}
				directionHistory = "next";

				if (current > size - 1) {
					isLeftBorder = false;
					isRightBorder = true;
					next.setBackgroundResource(R.drawable.next);
					prev.setBackgroundResource(R.drawable.prev_pressed);

					new MyToast(MessageContentView.this, "已经是最后一页")
							.show();
				} else {
					showMessage(current, categoryId, "next");
				}

			}
		} else if ((e1.getX() - e2.getX()) < -50) {
			if (!isLeftBorder) {
				if (smsStatus == 1) {
					if ("next".equals(directionHistory)) {
						current = current - 1;
					} 
					if (directionHistory==null) {
						Intent intent = getIntent();
						current = intent.getIntExtra("position", 0) - 1;
					}
				} else {
					if ("next".equals(directionHistory)) {
						current = current - 2;
					}
					if (directionHistory==null) {
						current = current - 1;
					}
				}
				directionHistory = "prev";
				showMessage(current, categoryId, "prev");
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches reaching the activity go through the detector so onFling can fire; the other
		// gesture callbacks below do nothing.
		return this.detector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {

	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}

	/**
	 * 更新已读状态
	 * 
	 * @param sms
	 */
	public void updateReadStatus(SystemMessage sms) {
		SysMessageDAO dd = new SysMessageDAO(this);
		// Only a message whose readStatus is 1 is written, so showing it again costs no database
		// update; readStatus and updateStatus both become 0 and the row is matched by message and
		// user id.
		if (sms.getReadStatus() == 1) {
			sms.setUpdateStatus(0);
			sms.setReadStatus(0);
			dd.update(this.toContentValues(sms), sms.getMsgId(),
					sms.getUserId());
		}

	}

	/**
	 * 更新删除状态
	 * 
	 * @param sms
	 */
	public void updateRemoveStatus(SystemMessage sms) {
		SysMessageDAO dd = new SysMessageDAO(this);
		// Removal is a flag change, removeStatus 0 with updateStatus 0, written by the same DAO
		// update as the read status.
		sms.setRemoveStatus(0);
		sms.setUpdateStatus(0);
		dd.update(this.toContentValues(sms), sms.getMsgId(), sms.getUserId());
	}

	private void showMessage(int currentposition, int type, String direction) {
		SysMessageDAO dateBaseDao = new SysMessageDAO(this);
		// Kept so it can be restored below if the query at currentposition finds nothing.
		SystemMessage shown = this.sms;
			// Finds the message at currentposition within this category and status filter for the
			// agent.
			this.sms = dateBaseDao.selectAll(type, smsStatus,
					agent.getAgentId(),currentposition);
			if ("prev".equals(direction)) {
				if (this.sms != null) {
					next.setBackgroundResource(R.drawable.next_pressed);
					prev.setBackgroundResource(R.drawable.prev_pressed);
					this.addView(this.sms, direction, currentposition);
					// Both status branches leave current one below the shown index.
					if (smsStatus == 1) {

						current = current - 1;
					} else {

						current = current - 1;
					}
					isLeftBorder = false;
					isRightBorder = false;
				} else {
					isLeftBorder = true;
					isRightBorder = false;
					next.setBackgroundResource(R.drawable.next_pressed);
					prev.setBackgroundResource(R.drawable.prev);
					new MyToast(MessageContentView.this, "已经是第一页").show();
				}
			} else if ("next".equals(direction)) {
				if (this.sms != null) {
					next.setBackgroundResource(R.drawable.next_pressed);
					prev.setBackgroundResource(R.drawable.prev_pressed);
					this.addView(this.sms, direction, currentposition);
					// With smsStatus 1 current stays on the shown index; otherwise it moves one
					// past it, e.g. shown 6 gives 7.
					if (smsStatus == 1) {
					} else {
						current = current + 1;
					}
					isLeftBorder = false;
					isRightBorder = false;
				} else {
					isLeftBorder = false;
					isRightBorder = true;
					next.setBackgroundResource(R.drawable.next);
					prev.setBackgroundResource(R.drawable.prev_pressed);
					new MyToast(MessageContentView.this, "已经是最后一页").show();
				}
			} else {
				// Initial display from onCreate: button images and border flags stay unchanged and
				// current is left alone.
				this.addView(this.sms, direction, currentposition);

			}
			if (this.sms == null) {
				this.sms = shown;
			}
		
	}

	/**
	 * 显示消息内容并标记为已读
	 * 
	 * @param sms
	 * @param direction
	 */
	public void addView(SystemMessage sms, String direction, int currentPosition) {
		messagelayout.removeAllViews();
		MessageContentItem mc = new MessageContentItem(MessageContentView.this,
				sms);
		messagelayout.addView(mc);
		// The entry animation slides the new content in from the side matching the move; an empty
		// direction gets none.
		position=currentPosition;
		if ("next".equals(direction)) {
			this.messagelayout.setAnimation(AnimationUtils.loadAnimation(
					MessageContentView.this, R.anim.enter_right2left));
		} else if ("prev".equals(direction)) {
			this.messagelayout.setAnimation(AnimationUtils.loadAnimation(
					MessageContentView.this, R.anim.enter_left2right));
		}
		// Showing a message is what marks it read.
		this.updateReadStatus(sms);
	}

	@Override
	public void onBackPressed() {
		Intent main = new Intent(this, MessageView.class);
		main.putExtra("Returns", "MessageMain");
		main.putExtra("categoryId", categoryId);
		main.putExtra("smsStatus", smsStatus);
		main.putExtra("size", size);
		main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(main);
		// Opens MessageView the same way as the back button, then the default handling finishes
		// this activity.
		super.onBackPressed();
	}

	
}
