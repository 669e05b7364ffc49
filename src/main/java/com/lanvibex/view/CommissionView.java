/*
 * Lists a year's commission month by month, with a total row and a year selector. The selector
 * offers the last hundred years. Choosing one stores it in the session under "YEAR" and calls
 * `commissionSearch`, which also runs once at start for the stored or current year.
 * `commissionSearch` queries on a worker thread and posts the response to the UI thread. On
 * success it saves the month list and total in the session and calls `initView`, which rebuilds
 * every row from scratch. Tapping a month row opens `CommissionDetailsView` for that row's year
 * and month.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.evletix.intserv.insu.ipad.service_center.domain.SCommissionQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SCommissionQueryResult;
import com.n22.tplife.service_center.domain.Commi_page_list;
import com.n22.tplife.service_center.domain.CommissionInfo;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.CommissionItem;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.ActionListener;
import com.lanvibex.widgets.CSelect;
import com.lanvibex.widgets.Event;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;
import com.lanvibex.widgets.ToolUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CommissionView extends CommonActivity {
	private RelativeLayout mainLayout;
	/**
	 * Taken from the page's total on each successful query and written to the session under
	 * "totalAmount", which `initView` reads back. If the page is null, it keeps the value from the
	 * previous query.
	 */
	private CommissionInfo totalAmount;
	private Commi_page_list Commi_page;
	private Button back;
	private ImageView nodate;

	/**
	 * Each successful query replaces this with a fresh list. It is an empty `ArrayList` when the
	 * response has no page or the page has no list.
	 */
	private List<CommissionInfo> Commi_page_list;
	private CSelect dateView;
	/**
	 * Evaluated once, when the activity instance is created, from the device calendar.
	 */
	private int nowYear = Integer.valueOf(Calendar.getInstance().get(
			Calendar.YEAR));

	private ProgressBar bar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBottomToUp();// 从底部网上弹出动画
		setView(getInflaterView(this, R.layout.commissionview));
		bar = new ProgressBar(this);
		mainLayout = (RelativeLayout) findViewById(R.id.yjlayout);
		dateView = (CSelect) findViewById(R.id.spinner1);
		back = (Button) findViewById(R.id.back);

		
		System.out.println("currentYEAR-->" + nowYear);

		// Adds 100 entries from `nowYear` down to `nowYear - 99`, each using the year string as
		// both value and label.
		for (int i = nowYear; i > (nowYear - 100); i--) {
			dateView.addItem(i + "", i +"");
		}
		
		
		/**
		 * 展示历史会话
		 */
		if (Manager.getSession().get("YEAR") != null) {
			// Restores the year last chosen in this session, so the selector matches the year used
			// by the first query below.
			dateView.setSelect(Manager.getSession().get("YEAR"));
			
		} 

		/**
		 * 设置用户再次选择数据完成之后的动作
		 */
		dateView.setOnSelectListener(new ActionListener() {

			@Override
			public void perform(Event o) {
				// The year is stored before querying so that the next start of this screen reopens
				// on the same year.
				Manager.getSession().set("YEAR",dateView.getSelected()+"");
				commissionSearch(dateView.getSelected()+"");
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
		        alphaAnimation.setDuration(500);
		        back.setAnimation(alphaAnimation);
				Manager.replaceSession();
				finish();
			}
		});
		
		// The first query uses the year restored from the session, or else the current year.
		commissionSearch(Manager.getSession().get("YEAR") != null ? Manager.getSession().get("YEAR") + "" : nowYear+"");
	}

	/**
	 * 读取数据
	 */
	public void initView() {
		// 移除多层布局，避免堆叠
		mainLayout.removeAllViews();

		double totleAmount = 0;// 总计

		// Precondition: the list is non-null; `commissionSearch` always assigns at least an empty
		// list before calling this method.
		for (int i = 0; i < Commi_page_list.size(); i++) {
			final CommissionInfo ci = Commi_page_list.get(i);

			CommissionItem yd = CommissionItem
					.buildView(this, 1);
			
			
			totleAmount += ci.getMoney();
			
			yd.month.setText(ci.getMonth()+"月");
			yd.money.setText(String.valueOf(ToolUtil.convert(ci.getMoney())));// 入账金额
			yd.chuyongtext.setText(String.valueOf(ToolUtil.convert(ci.getFyc())));// 初佣
			yd.xuyongtext.setText(String.valueOf(ToolUtil.convert(ci.getRyc())));// 续佣

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					PanelMgr.getReal(66));
			// Month rows are 66 scaled units tall and positioned by top margin; the row at index 2
			// starts at 2 × 66 = 132.
			lp.setMargins(0, PanelMgr.getReal(66) * i, 0, 0);
			mainLayout.addView(yd, lp);
			
			yd.getView().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Each listener captures its own `ci`, so a tap opens the details for that
					// row's year and month. "YEAR" and "MONTH" are the extras the details screen
					// reads.
					Intent intent = new Intent(CommissionView.this, CommissionDetailsView.class);
					intent.putExtra("YEAR", ci.getYear());   //存值，值相当于value,"YEAR"相当于key
					intent.putExtra("MONTH", ci.getMonth());
					// With `FLAG_ACTIVITY_CLEAR_TOP`, an existing details screen in the task is
					// reused and the activities above it are cleared.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
		}

		CommissionItem total = CommissionItem.buildView(this,
				0);

		// The total row's texts are set only when the session holds a total; otherwise the row
		// shows whatever `CommissionItem` builds by default.
		if (Manager.getSession().get("totalAmount") != null) {
			totalAmount = (CommissionInfo) Manager.getSession().get(
					"totalAmount");

			total.month.setText("总计");
			total.money.setText(String.valueOf(ToolUtil.convert(totalAmount.getMoney())));// 入账金额
			total.chuyongtext.setText(String.valueOf(ToolUtil.convert(totalAmount.getFyc())));// 初佣
			total.xuyongtext.setText(String.valueOf(ToolUtil.convert(totalAmount.getRyc())));// 续佣

		}

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				PanelMgr.getReal(66));
		// The total row sits directly under the last month row: with 3 months it starts at 3 × 66
		// = 198.
		lp.setMargins(0, Commi_page_list.size() * PanelMgr.getReal(66), 0, 0);
		mainLayout.addView(total, lp);

		// A new placeholder image is added on every rebuild; the `removeAllViews` call at the top
		// removes the previous one.
		nodate = new ImageView(this);
		nodate.setImageResource(R.drawable.nodata);
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				PanelMgr.getReal(80));
		lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainLayout.addView(nodate, lp1);

		// With no months, only the centred placeholder shows and the total row is hidden;
		// otherwise the placeholder is hidden.
		if (Commi_page_list == null || Commi_page_list.size() == 0) {
			nodate.setVisibility(View.VISIBLE);
			total.setVisibility(View.GONE);
		} else {
			nodate.setVisibility(View.GONE);
		}
	}

	// 佣金查询
	public void commissionSearch(final String year) {
		bar.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				final IServiceCenterService iServiceCenterService = new IServiceCenterService();
				final SCommissionQueryRequest sCommissionQueryRequest = new SCommissionQueryRequest();
				Agent agent = (Agent) Manager.getSession().get("AGENT");
				sCommissionQueryRequest.setAgentId(agent.getAgentId());
				sCommissionQueryRequest.setYear(year);
				// The request always carries month "10"; only the year changes between calls.
				sCommissionQueryRequest.setMonth("10");

				try {
					final XmlResponse xmlResponse = iServiceCenterService
							.total_commision_list(sCommissionQueryRequest);
					
					
					mainLayout.post(new Runnable() {
						private MessageBox box;

						@Override
						public void run() {
							// "Error" and "Fail" show a plain type-1 box with the server's text.
							// "SESSION_TIMEOUT" uses the `timeOut` box. A null response gets the
							// `timeOut` box with the fixed network-error message instead of
							// reaching the cast below.
							if (xmlResponse != null
									&& "Error".equals(xmlResponse.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(CommissionView.this,
										1);
							
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null
									&& "Fail".equals(xmlResponse.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(CommissionView.this,
										1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null
									&& "SESSION_TIMEOUT".equals(xmlResponse
											.getReturnCode())) {
								bar.cancel();
								box = timeOut(CommissionView.this);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse == null) {
								bar.cancel();
								timeOut(CommissionView.this).build(
										"网络或系统异常，请重新登录。");
							} else {
								SCommissionQueryResult sCommissionQueryResult = (SCommissionQueryResult) xmlResponse;
								
								
								Commi_page = sCommissionQueryResult.getCommiList();
								
								Commi_page_list = new ArrayList<CommissionInfo>();

								if (Commi_page != null) {
									if (Commi_page.getList() != null) {
										Commi_page_list = Commi_page.getList();
									}
									totalAmount = Commi_page.getTotal();
								}

								// Both values must be in the session before `initView` runs, since
								// it reads the total from there.
								Manager.getSession().set("totalAmount", totalAmount);

								Manager.getSession().set("Commi_page_list", Commi_page_list);

								initView();
								bar.cancel();
							}
						}
					});
				} catch (Exception e) {
					// An exception from the request shows the `timeOut` box with the fixed message
					// and leaves the previous rows on screen.
					back.post(new Runnable() {
						@Override
						public void run() {
							bar.cancel();
							timeOut(CommissionView.this).build(
									"网络或系统异常，请重新登录。");
						}
					});
				}
			}
		}).start();
	}
}
