/*
 * Lets the user pick an occupation by typing either a code or a name. While the input is empty it
 * shows a fixed list of common occupations, and while it is not it shows database results.
 * codeType decides which DAO query runs on each text change, and the two search buttons switch it.
 * Two overlapping containers share the screen: commonListLayout holds the common rows or the "无数据"
 * empty-state text, and workListLayout holds the query results. The RATE bundle from the launching
 * intent is passed to every row item and adapter, and on back it is returned to RateView.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.einsu.util.Global;
import com.n22.sfss.sms.domain.OccupationValue;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.CodeViewItem;
import com.lanvibex.database.OccupationDAO;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.CheckUtil;
import com.lanvibex.widgets.OccupationAdapter;

import java.util.List;

/**
 * 职业选择控制
 *
 */
public class OccupationView extends CommonActivity {

	private Button back;
	private Button searchCodeButton;
	private Button searchNameButton;
	private EditText input;
	private ListView workListLayout;
	private RelativeLayout commonListLayout;
	/**
	 * 1 runs searchByCode and 2 runs searchByName; no other value is set in this class.
	 */
	private int codeType = 1;// 表示是代码查询还是职业名称查询
	private String flags;
	private Bundle bundle;
	private String nameStr;
	private String codeStr;
	/**
	 * Keeps the common rows so addCommonItem can restyle the first and last rows after adding
	 * them.
	 */
	private CodeViewItem[] cis;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setBottomToUp();
		setView(getInflaterView(this, R.layout.codeselectbox));
		initView();
		Intent intent = getIntent();
		// The action is kept as flags and handed to each row and adapter; an action of "RATE" also
		// decides where back goes.
		flags = intent.getAction();
		if(intent.getBundleExtra("RATE") != null){
			bundle = intent.getBundleExtra("RATE");
		}else{
			bundle = new Bundle();
			intent.putExtras(bundle);
		}
		addCommonItem();
	}

	/**
	 * 初始化控件和控件显示
	 */
	private void initView() {
		back = (Button) this.findViewById(R.id.codeselectbox_back);
		input = (EditText) this.findViewById(R.id.codeselectbox_input);
		commonListLayout = (RelativeLayout) findViewById(R.id.codeselectbox_commonListLayout);
		workListLayout = (ListView) findViewById(R.id.codeselectbox_workListLayout);
		searchCodeButton = (Button) findViewById(R.id.codeselect_searchcodebutton);
		searchNameButton = (Button) findViewById(R.id.codeselectbox_searchnamebutton);
		workListLayout.setVisibility(View.GONE);
		workListLayout.setCacheColorHint(0);//设置ListView列表项背景为透明色
		DisplayMetrics curMetrics = getResources().getDisplayMetrics();//获取分辨率
		// Only an exact height of 1280 pixels widens the buttons; every other height keeps the
		// layout widths.
		if(curMetrics.heightPixels == 1280){//如果屏幕高度是1280，设置按钮的宽度为200
			searchCodeButton.getLayoutParams().width = PanelMgr.getReal(200);
			searchNameButton.getLayoutParams().width = PanelMgr.getReal(200);
		}
		codeType = 1;//默认情况下是选择代码输入
		addListener();
	}
	
	/**
	 * 添加监听器
	 */
	public void addListener() {
		back.setOnClickListener(new View.OnClickListener() {// 返回

					@Override
					public void onClick(View v) {
						AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f,1.5f);  
				        alphaAnimation.setDuration(500);  
				        back.setAnimation(alphaAnimation); 
						Intent intent = getIntent();
						// When launched with action RATE, back returns to RateView with the
						// occupation name and code added to the same bundle.
						// FLAG_ACTIVITY_CLEAR_TOP reuses an existing RateView in the task and
						// closes the activities above it.
						if (null != intent&&"RATE".equals(intent.getAction())) {
							Intent in = new Intent(OccupationView.this,
									RateView.class);
							bundle.putString("OccupationName", nameStr);
							bundle.putString("OccupationCode", codeStr);
							in.putExtra("RATE", bundle);
							in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(in);
						}else{
							finish();
						}
					}
				});

		searchCodeButton.setOnClickListener(new View.OnClickListener() {
			// 按职业代码查询
					@Override
					public void onClick(View v) {
						hideInputFromwindow();// 隐藏软键盘
						if (!CheckUtil.isEmpty(input.getText().toString())) {
							// An immediate search happens only when there is input and the mode
							// actually changes. Pressing the button that is already active only
							// restyles it.
							if (codeType != 1) {
								commonListLayout.setVisibility(View.GONE);// 公用条目隐藏
								workListLayout.setVisibility(View.VISIBLE);// 查询条目显示
								// 当用户切换查询方式的时候，如果输入框有内容，则只获取输入框内容作查询
								String code = input.getText().toString().trim();
								if (!CheckUtil.isEmpty(code)) {
									searchByCode();// 从数据库中查询出数据并显示
								}
							}
						}
						// The mode is switched only after the check above. Setting it first would
						// make that check always see 1, so it would never search.
						codeType = 1;
						searchCodeButton.setBackgroundResource(R.drawable.searchcode_button_pressed);
						searchNameButton.setBackgroundResource(R.drawable.searchname_button);
					}
				});

		searchNameButton.setOnClickListener(new View.OnClickListener() {
			// 按职业名称查询

			@Override
			public void onClick(View v) {
				hideInputFromwindow();
				if (!CheckUtil.isEmpty(input.getText().toString())) {
					if (codeType != 2) {
						commonListLayout.setVisibility(View.GONE);
						workListLayout.setVisibility(View.VISIBLE);
						// 当用户切换查询方式的时候，如果输入框有内容，则只获取输入框内容作查询
						String code = input.getText().toString().trim();
						if (!CheckUtil.isEmpty(code)) {
							searchByName();
						}
					}
				}
				// Same ordering as the code button: the check above must see the old mode.
				codeType = 2;
				searchCodeButton.setBackgroundResource(R.drawable.searchcode_button);
				searchNameButton.setBackgroundResource(R.drawable.searchname_button_pressed);
			}
		});

		input.addTextChangedListener(new TextWatcher() {

					/*
					 * 用户输入变化时，清除显示内容并根据最新输入内容查询数据库显示，如果用户输入没有内容，则显示预置职业
					 */
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						// Runs on every keystroke, so each change re-queries the database. When
						// the trimmed text is empty, addCommonItem switches the two containers
						// back.
						commonListLayout.setVisibility(View.GONE);
						workListLayout.setVisibility(View.VISIBLE);
						String code = input.getText().toString().trim();
						if (!CheckUtil.isEmpty(code) && codeType == 1) {
							searchByCode();
						} else if(!CheckUtil.isEmpty(code)&&codeType == 2){
							searchByName();
						}else {// 当输入框内容为空时，添加默认数据条目
							addCommonItem();// 添加公用条目
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});
	}

	/**
	 * 添加默认数据条目
	 */
	public void addCommonItem() {
		List<String> commonCodeList = OccupationDict.getCommonCodeList();
		int temp = 0;
		// The array is sized from the common-code list, so index i matches the i-th code and name.
		cis = new CodeViewItem[commonCodeList.size()];
		commonListLayout.setVisibility(View.VISIBLE);
		workListLayout.setVisibility(View.GONE);
		commonListLayout.removeAllViews();
		for (int i = 0; i < commonCodeList.size(); i++) {
			CodeViewItem item = new CodeViewItem(this, commonCodeList.get(i), OccupationDict.getCommonValueList().get(i), flags, bundle);
			cis[i] = item;
			item.setBackgroundResource(R.drawable.searchlinecell_middle);
			// Rows are stacked by top margin in the RelativeLayout, each 50 density units tall and
			// 50 apart. At Global.DENSITY 2.0, the third row (i = 2) sits 200 pixels down and is
			// 100 pixels tall.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (480 * Global.DENSITY),
					(int) (50 * Global.DENSITY));
			lp.setMargins(0, (int) (i * 50 * Global.DENSITY), 0, 0);
			commonListLayout.addView(item, lp);// 视图加入布局中
			temp++;
		}
		// The guard skips restyling when no rows were added. With a single row, both calls hit
		// cis[0] and the bottom background wins.
		if (temp != 0) {
			cis[0].setBackgroundResource(R.drawable.searchlinecell_top);
			cis[temp - 1].setBackgroundResource(R.drawable.searchlinecell_bottom);
		}
	}

	/**
	 * 按代码在数据库中查询,获取数据并显示
	 */
	public void searchByCode() {
		OccupationDAO dao = new OccupationDAO(this);
		String code = input.getText().toString().trim(); 
		List<OccupationValue> codeList = dao.SelectBycode(code);
		OccupationAdapter adapter = new OccupationAdapter(this, codeList, flags, bundle);
		workListLayout.setAdapter(adapter);
		
		// 把空状态视图的内容置空
		commonListLayout.removeAllViews();
		// commonListLayout is reused as the empty-state area over the results list. It is cleared
		// and shown even when results exist, and the text is added only when there are zero rows.
		// Its margins are raw pixels, not scaled by density.
		commonListLayout.setVisibility(View.VISIBLE);
		if(codeList.size() == 0){
			TextView nodate = new TextView(this);
			nodate.setText("无数据");
			nodate.setTextSize(15);
			android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 60);
			lp.setMargins(200, 200, 0, 0);
			commonListLayout.addView(nodate,lp);
		}
	}
	
	/**
	 * 按职业名称查询
	 */
	public void searchByName(){
		OccupationDAO dao = new OccupationDAO(this);
		String desc = input.getText().toString().trim(); 
		List<OccupationValue> valueList = dao.SelectByName(desc);
		OccupationAdapter adapter = new OccupationAdapter(this, valueList, flags, bundle);
		workListLayout.setAdapter(adapter);
		
		// 把空状态视图的内容置空
		commonListLayout.removeAllViews();
		// Mirrors searchByCode, except that the DAO is queried by name.
		commonListLayout.setVisibility(View.VISIBLE);
		if(valueList.size() == 0){
			TextView nodate = new TextView(this);
			nodate.setText("无数据");
			nodate.setTextSize(15);
			android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 60);
			lp.setMargins(200, 200, 0, 0);
			commonListLayout.addView(nodate,lp);
		}
	}
}
