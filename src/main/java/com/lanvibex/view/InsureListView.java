/*
 * Lists the products held in the session under "InsureInfo", one InsureItem row each, stacked by
 * top margin. Tapping a row stores that row's product under "Product" and opens InsureInfoView,
 * which reads it from there. Going back clears "InsureInfo" before finishing. If the session has
 * no list, no rows are drawn.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evletix.einsu.util.Manager;
import com.n22.tplife.service_center.domain.ProductLife;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.InsureItem;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class InsureListView extends CommonActivity {
	private Handler handler = null;
	private Message msg;
	private ProgressBar bar;
	private List insuresList = new ArrayList();
	private RelativeLayout layInsuresList;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 读取布局文件 **/
		setView(getInflaterView(this, R.layout.insurelist));
		// Replaces the initial empty list with the session value, which may be null; showList
		// guards against that.
		insuresList = (List) Manager.getSession().get("InsureInfo");
		layInsuresList = (RelativeLayout) findViewById(R.id.insurelist);
		final Button btn_back = (Button) findViewById(R.id.insurelist_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				btn_back.setAnimation(alphaAnimation);
				// Removes the list from the session before leaving this screen.
				Manager.getSession().set("InsureInfo", null);
				InsureListView.this.finish();
			}
		});
		showList();
	}

	private void showList() {
		for (int i = 0; insuresList != null && i < insuresList.size(); i++) {

			ProductLife product = (ProductLife) insuresList.get(i);
			// Each row keeps its own product, so a click passes exactly that row's entry to the
			// detail screen.
			final InsureItem adapt = new InsureItem(this, product);
			adapt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Manager.getSession().set("Product", adapt.getProduct());
					Intent intent = new Intent(InsureListView.this,
							InsureInfoView.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					InsureListView.this.startActivity(intent);
				}
			});
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, PanelMgr.getReal(100 * 1));
			// Row i starts getReal(100)*i from the top; for example, the fourth row (i=3) sits
			// below three row heights.
			lp.setMargins(0, PanelMgr.getReal(100) * i, 0, 0);
			layInsuresList.addView(adapt, lp);
		}
	}
}
