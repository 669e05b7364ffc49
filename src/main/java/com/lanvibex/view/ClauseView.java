/*
 * Lists clause entries from GetClauses as absolutely positioned rows inside a scrolling
 * RelativeLayout. Tapping a row shows that clause's bundled HTML page in a WebView on the same
 * screen. The filter comes from the launching intent: a non-empty plan name wins, then a non-empty
 * code, then a category. With none of them, no rows are added. In every mode the on-sale entries
 * come first, followed by those ending with "已停售)". The back button returns from the WebView to
 * the list before it closes the activity.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.ware.PanelMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * 条款查询界面
 */

public class ClauseView extends CommonActivity {

	private Button back;
	private RelativeLayout clauseListView;
	private ScrollView clauseScroll;
	private String searchType;
	private String planName;
	private String plansCode;
	private TextView title;
	/**
	 * Empty by default and replaced only when searchType names one of the three categories. list1
	 * collects the entries ending with "已停售)" and list2 the rest.
	 */
	private List<String> list = new ArrayList<String>();
	private List<String> list1 = new ArrayList<String>();
	private List<String> list2 = new ArrayList<String>();
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setView(getInflaterView(this, R.layout.clauseview));
		back = (Button) findViewById(R.id.clauseview_back);
		clauseListView = (RelativeLayout) findViewById(R.id.clauseview_list);
		clauseScroll = (ScrollView) findViewById(R.id.clauseview_scroll);
		title = (TextView) findViewById(R.id.clauseview_title);
		webView = (WebView) findViewById(R.id.clauseview_webView);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setInitialScale(100);

		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				AlphaAnimation aa = new AlphaAnimation(0.5f, 1.5f);
				aa.setDuration(500);
				back.setAnimation(aa);
				// While a clause page is showing, back clears the page and restores the list
				// instead of finishing.
				if (webView.isShown()) {
					title.setText("条款查询");
					clauseScroll.setVisibility(View.VISIBLE);
					webView.clearView();
					webView.setVisibility(View.GONE);
				} else {
					finish();
				}
			}
		});

		Intent intent = getIntent();
		searchType = intent.getStringExtra("searchType");
		planName = intent.getStringExtra("plansName");
		plansCode = intent.getStringExtra("plansCode");

		if ("life".equals(searchType)) {
			list = GetClauses.lifeList;
		} else if ("accident".equals(searchType)) {
			list = GetClauses.accidentList;
		} else if ("health".equals(searchType)) {
			list = GetClauses.helthList;

		}

		// Each getClauseList entry is read as a four-character code followed by the name, and
		// substring(4) strips the code. Names match by substring, and the code is recovered with
		// getCodeByName. For example, entry "1234Abc" gives per "Abc" and row text
		// getCodeByName("Abc") + "Abc". Row positions start at 1 here, but at 0 in category mode.
		if (planName != null && planName.length() != 0) {
			int temp = 1;
			clauseListView.removeAllViews();
			System.out.println(planName + "/" + GetClauses.getClauseList().size());
			for (int i = 0; i < GetClauses.getClauseList().size(); i++) {
				// 得到条款名称
				String per = GetClauses.getClauseList().get(i).substring(4, GetClauses.getClauseList().get(i).length());
				if (per.contains(planName) && !per.endsWith("已停售)")) {
					addView(GetClauses.getCodeByName(per) + per, temp);
					temp++;
				}

			}
			// This second pass appends the discontinued matches after the on-sale ones, so each
			// group keeps the source order.
			for (int i = 0; i < GetClauses.getClauseList().size(); i++) {
				// 得到条款名称
				String per = GetClauses.getClauseList().get(i).substring(4, GetClauses.getClauseList().get(i).length());
				if (per.contains(planName) && per.endsWith("已停售)")) {
					addView(GetClauses.getCodeByName(per) + per, temp);
					temp++;
				}

			}
		} else {
			if (plansCode != null && plansCode.length() != 0) {
				int temp = 1;
				System.out.println(plansCode + "/" + GetClauses.getClauseList().size());
				clauseListView.removeAllViews();
				for (int j = 0; j < GetClauses.getClauseList().size(); j++) {
					// The typed code is matched as a prefix, so "12" matches every code starting
					// with "12". The discontinued test uses the raw entry, and the displayed name
					// comes from getNameByCode.
					String code = GetClauses.getClauseList().get(j).substring(0, 4);
					if (code.startsWith(plansCode) && !GetClauses.getClauseList().get(j).endsWith("已停售)")) {
						addView(code + GetClauses.getNameByCode(code), temp);
						temp++;
					}

				}
				for (int j = 0; j < GetClauses.getClauseList().size(); j++) {
					String code = GetClauses.getClauseList().get(j).substring(0, 4);
					if (code.startsWith(plansCode) && GetClauses.getClauseList().get(j).endsWith("已停售)")) {
						addView(code + GetClauses.getNameByCode(code), temp);
						temp++;
					}

				}
			} else {
				if (searchType != null) {
					clauseListView.removeAllViews();

					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).endsWith("已停售)")) {
							list1.add(list.get(i));
						} else {
							list2.add(list.get(i));
						}
					}
					// list1 and list2 are new lists, so sorting them leaves the shared GetClauses
					// category list untouched. Discontinued rows continue numbering from
					// list2.size().
					list2 = sortList(list2);
					for (int i = 0; i < list2.size(); i++) {
						addView(list2.get(i) + "", i);
					}
					list1 = sortList(list1);

					for (int i = 0; i < list1.size(); i++) {
						addView(list1.get(i) + "", list2.size() + i);
					}

				}
			}

		}
	}

	/**
	 * Sorts in place by ascending numeric value of each element's first four characters, using a
	 * bubble sort. Each pass moves the largest remaining code to the end. For example, "0020…"
	 * before "0013…" gives 20 - 13 > 0, so the two swap. Every element must start with four
	 * digits, or Integer.valueOf throws NumberFormatException. The same list object is returned.
	 */
	public List sortList(List list) {
		for (int i = 0; i < list.size() - 1; i++) {

			for (int j = 1; j < list.size() - i; j++) {
				int tem = Integer.valueOf(((String) list.get(j - 1)).substring(0, 4));
				int tem1 = Integer.valueOf(((String) list.get(j)).substring(0, 4));
				if (tem - tem1 > 0) {
					String str = (String) list.get(j - 1);
					list.set(j - 1, list.get(j));
					list.set(j, str);
				}
			}
		}
		return list;
	}

	/**
	 * Rows are placed by explicit top margin, so position decides where a row sits, not the order
	 * it was added. The grey colour depends on the full name, tested before truncation. A name of
	 * 18 or more characters is cut to 18 plus "...", so one of exactly 18 also gets the ellipsis.
	 */
	public void addView(String name, int position) {
		LayoutInflater inflater = LayoutInflater.from(this);
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.clause_item, null);
		final TextView clauseName = (TextView) view.findViewById(R.id.clause_item);
		if (name.endsWith("已停售)")) {
			clauseName.setTextColor(Color.GRAY);
		}
		if (name.length() >= 18) {

			clauseName.setText(name.substring(0, 18) + "...");
		} else {
			clauseName.setText(name);
		}
		clauseName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlphaAnimation aa = new AlphaAnimation(0.5f, 1.5f);
				aa.setDuration(500);
				clauseName.setAnimation(aa);

				title.setText("条款详情");
				clauseScroll.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				// The page file is named after the first four characters of the shown text, for
				// example "1234Abc…" loads html/1234.html. This relies on every row starting with
				// its four-character code.
				webView.loadUrl("file:///android_asset/html/" + clauseName.getText().toString().substring(0, 4) + ".html");

			}
		});
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, PanelMgr.getReal(35));
		// The row height 35 and the step 45 both go through PanelMgr.getReal; position 2 gives a
		// top margin of getReal(90).
		lp.setMargins(0, PanelMgr.getReal(position * 45), 0, 0);

		clauseListView.addView(view, lp);
	}
}
