/*
 * Drop-down picker that pairs each value object with a display string and shows the chosen string
 * in a label. Items go into two parallel lists that are kept aligned by index. Clicking the
 * control opens a popup that is rebuilt from those lists on every showing, with one row per item.
 * Tapping a row sets the label and the selected object, dismisses the popup and passes the object
 * to the select listener inside an Event.
 */
package com.lanvibex.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvibex.R;
import com.lanvibex.ware.PanelMgr;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 对应的选择器(OptionList)
 */
public class CSelect extends RelativeLayout {
	/**
	 * Kept index-aligned with stringList, so entry i of one list describes entry i of the other.
	 */
	List<Object> objList = new ArrayList<Object>();
	List<String> stringList = new ArrayList<String>();
	SelectWindow window;
	ActionListener l;
	Object obj;
	private TextView showText;
	Context context;

	public CSelect(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.cselect_item, null);
		this.addView(view);
		showText = (TextView) findViewById(R.id.cselect_text);

		this.context = context;
		showText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		// Until something is selected, the label shows the current year rather than an empty
		// string.
		showText.setText(Calendar.getInstance().get(Calendar.YEAR) + "");
		showText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		showText.setSingleLine(true);
		showText.setTextSize(18);
		showText.setTextColor(Color.BLACK);
		showText.setPadding(25, 5, 0, 0);
		setBackgroundResource(R.drawable.cselect);
		
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is created once and reused. showAsDropDown rebuilds its content each
				// time, so items added later still appear.
				if (window == null) {
					window = new SelectWindow(CSelect.this.context);
					window.showAsDropDown(CSelect.this);
				} else {
					window.showAsDropDown(CSelect.this);
				}
			}

		});
	}

	public CSelect(Context context) {
		this(context, null);
	}

	public final static int HEIGHT = 24;
	int width = 0;
	int height = 0;

	@Override
	public void onDraw(Canvas c) {
		super.onDraw(c);
	}

	/**
	 * Zero for either size makes the popup fall back to this control's width or to the height
	 * computed from the item count.
	 */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void addItem(Object object, String desc) {
		objList.add(object);
		stringList.add(desc);
	}

	/**
	 * 获取选中的对象
	 */
	public Object getSelected() {
		return this.obj;
	}

	/**
	 * 设置选择的Item
	 */
	public void setSelect(Object obj) {
		if (obj == null) {
			deselect();
		} else {
			int c;
			// An object that is not in the list leaves the label and the selection unchanged.
			if ((c = objList.indexOf(obj)) >= 0) {
				String t = stringList.get(c);
				showText.setText(t);
				this.obj = obj;
			}
		}
	}

	/**
	 * 取消所有选择的Item
	 */
	public void deselect() {
		obj = null;
		showText.setText("");
	}

	/**
	 * 移除所有
	 */
	public void removeAll() {
		this.stringList.clear();
		this.objList.clear();
		this.obj = null;
		showText.setText("");
	}

	/**
	 * 相应的点击事件
	 */
	public void setOnSelectListener(ActionListener l) {
		this.l = l;
	}

	/**
	 * 获取项
	 */
	public List<Object> getObjList() {
		return objList;
	}

	/**
	 * 获取字符串项
	 */
	public List<String> getStringList() {
		return stringList;
	}

	class SelectAction implements OnClickListener {

		String str;

		public SelectAction(String str) {
			this.str = str;
		}

		@Override
		public void onClick(View v) {
			showText.setText(str);
			// The object is found by the first index of its string, so items with equal
			// descriptions all resolve to the first one's object.
			obj = objList.get(stringList.indexOf(str));
			window.dismiss();

			if (l != null) {
				Event e = new Event();
				e.setValue(obj);
				l.perform(e);
			}
		}

	}

	class OnTouchAction implements OnTouchListener {
		SelectItem item;

		public OnTouchAction(SelectItem item) {
			this.item = item;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// On touch down, the pressed row gets a translucent dark background and every other
			// row is cleared. Returning false lets the click still fire.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				for (int i = 0; i < arr.length; i++) {
					if (arr[i].equals(item)) {
						item.setBackgroundColor(0x30000000);
					} else {
						arr[i].setBackgroundColor(0x00000000);
					}
				}
				return false;
			}
			return false;
		}

	}

	SelectItem[] arr;

	class SelectWindow extends PopupWindow {
		int lr = 3;
		RelativeLayout cl;
		LinearLayout rl;
		ScrollView sl;

		public SelectWindow(Context context) {
			super(context);
			this.setBackgroundDrawable(CSelect.this.getResources().getDrawable(
					R.drawable.blank));
			init();
		}

		public synchronized void init() {
			cl = new RelativeLayout(CSelect.this.context);
			cl.setBackgroundResource(R.drawable.hah);
			setContentView(cl);

			rl = new LinearLayout(CSelect.this.context);
			rl.setOrientation(LinearLayout.VERTICAL);
			int num = stringList.size();
			// Height is 40 per item capped at 500, then clamped between half and twice the popup's
			// current width. For example, 20 items give 800, which is capped to 500.
			int len = num * 40;
			if (len > 500) {
				len = 500;
			}
			if (len > this.getWidth() * 2) {
				len = this.getWidth() * 2;
			}
			if (len < this.getWidth() / 2) {
				len = this.getWidth() / 2;
			}
			this.setWidth(width == 0 ? CSelect.this.getWidth() : width);
			this.setHeight(height == 0 ? len : height);

			this.setOutsideTouchable(true);
			sl = new ScrollView(CSelect.this.context);
			// Integer division truncates before scaling. A height of 500 gives (500-6-20)/15*10 =
			// 310, which scales to 465 at 1.5.
			RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
					PanelMgr.getReal(70),
					PanelMgr.getReal((getHeight() - lr * 2 - 20) / 15 * 10));
			// The top margin (3+25)/15*10 truncates to 10, which scales to 15 at the default
			// scale.
			l.setMargins(PanelMgr.getReal(5),
					PanelMgr.getReal((lr + 25) / 15 * 10), 0, 0);
			sl.setSmoothScrollingEnabled(true);
			cl.addView(sl, l);
			// 重置并获取用于显示的控件
			rl.removeAllViews();
			arr = new SelectItem[num];
			for (int i = 0; i < num; i++) {
				String str = stringList.get(i);
				arr[i] = new SelectItem(CSelect.this.context, objList.get(i),
						str);
				arr[i].setGravity(Gravity.CENTER);
				// The row matching the current selection schedules a scroll that runs after the
				// ScrollView is laid out.
				if (arr[i].getValue().equals(obj)) {
					sl.post(new Run(i));
				}
				LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
						this.getWidth() - lr - lr,
						LayoutParams.WRAP_CONTENT);
				arr[i].setPadding(0, 10, 0, 10);
				arr[i].setOnClickListener(new SelectAction(str));
				arr[i].setOnTouchListener(new OnTouchAction(arr[i]));
				rl.addView(arr[i], ll);
			}
			sl
					.addView(rl, new RelativeLayout.LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));

		}

		class Run implements Runnable {
			int len;

			public Run(int len) {
				this.len = len;
			}

			@Override
			public void run() {
				// Row index len scrolls by (len-1)*40+30 pixels, so row 3 moves 110, while row 0
				// stays at the top.
				sl.scrollBy(0, len == 0 ? 0 : (len - 1) * 40 + 30);
			}

		}

		@Override
		public void showAsDropDown(View anchor) {
			// Rebuilding before every show picks up the current items, sizes and selection.
			init();
			super.showAsDropDown(anchor);
		}
	}

}
