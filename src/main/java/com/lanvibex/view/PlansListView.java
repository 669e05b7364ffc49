/*
 * Fetches the product list from the service on a background thread and shows one tappable row per
 * product. Tapping a row returns to RateView with the chosen product code. onCreate shows a
 * progress bar and starts the fetch, and every outcome of the fetch, including an exception,
 * cancels that bar on the UI thread. The RATE bundle received on entry is reused, so values
 * already in it travel back together with PRODUCT_CODE.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.evletix.intserv.insu.ipad.service_center.domain.ProductsQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.ProductsQueryResult;
import com.n22.tplife.rates.domain.base.ProductToXml;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;

import java.util.List;

/**
 * 计划书选择列表控制
 * 
 */
public class PlansListView extends CommonActivity {

	private RelativeLayout plansListView;
	private Button back;
	/**
	 * Stays null if the launching intent has no RATE extra; the click handler creates a bundle in
	 * that case.
	 */
	private Bundle bundle;
	private ProgressBar bar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setBottomToUp();
		setView(this.getInflaterView(this, R.layout.planslistview));
		plansListView = (RelativeLayout) findViewById(R.id.planslistview_planslist);
		back = (Button) findViewById(R.id.planslistview_back);
		back.setOnClickListener(new View.OnClickListener() {// 返回

			@Override
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				back.setAnimation(alphaAnimation);
				finish();
			}
		});
		Intent intent = getIntent();
		if (intent != null) {
			bundle = intent.getBundleExtra("RATE");// 获取传递的参数
		}
		// 显示进度条
		bar = new ProgressBar(this);
		bar.show();
		// 查询保险产品清单
		searchProductList();

	}

	/**
	 * 显示保险产品清单
	 * */
	public void addView(List plansList) {
		for (int i = 0; i < plansList.size(); i++) {
			final ProductToXml productToXml = (ProductToXml) plansList.get(i);
			ViewGroup view = (ViewGroup) LayoutInflater.from(this).inflate(
					R.layout.product_item, null);
			final TextView productItem = (TextView) view
					.findViewById(R.id.product_item);
			productItem.setText(productToXml.getProductName() + "");
			// Rows are placed by top margin. Each is getReal(35) tall and starts getReal(i * 45)
			// down, which leaves a gap between rows. The third product (i = 2) starts at
			// getReal(90).
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					PanelMgr.getReal(35));
			lp.setMargins(0, PanelMgr.getReal(i * 45), 0, 0);
			plansListView.addView(view, lp);

			productItem.setOnClickListener(new View.OnClickListener() {// 选择对应的产品

				@Override
				public void onClick(View v) {
					AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f,
							1.5f);
					alphaAnimation.setDuration(500);
					productItem.setAnimation(alphaAnimation);
					Intent myIntent = new Intent(PlansListView.this,
							RateView.class);
					// The same bundle field is reused for every click, so a later selection
					// overwrites PRODUCT_CODE.
					if (bundle == null) {
						bundle = new Bundle();
					}
					bundle.putString("PRODUCT_CODE",
							productToXml.getProductCode());
					System.out.println("PRODUCT_CODE"
							+ productToXml.getProductCode());
					myIntent.putExtra("RATE", bundle);
					// CLEAR_TOP brings an existing RateView forward and closes the activities
					// above it, including this list.
					myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(myIntent);
				}
			});
		}
	}

	/**
	 * 查询保险产品清单
	 * */
	protected void searchProductList() {

		// 开启子线程，向数据接口访问数据
		new Thread(new Runnable() {

			@Override
			public void run() {
				IServiceCenterService iServiceCenterService = new IServiceCenterService();
				ProductsQueryRequest productsQueryRequest = new ProductsQueryRequest();
				productsQueryRequest.setGetType("1");
				// 通过该方法访问数据接口
				try {
					final XmlResponse xmlResponse = iServiceCenterService
							.loadPlansList(productsQueryRequest);
					// The network call runs off the UI thread. Its result is posted back through a
					// view, so the progress bar and rows are only touched on the UI thread.
					plansListView.post(new Runnable() {
						private MessageBox box;

						@Override
						public void run() {
							bar.cancel();
							// "Fail" and "Error" show the server's message, while
							// "SESSION_TIMEOUT" and a null response go through timeOut. Any other
							// return code is treated as success and cast to ProductsQueryResult.
							if (xmlResponse != null
									&& "Fail".equals(xmlResponse
											.getReturnCode())) {
								box = new MessageBox(PlansListView.this, 1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null
									&& "Error".equals(xmlResponse
											.getReturnCode())) {
								box = new MessageBox(PlansListView.this, 1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null
									&& "SESSION_TIMEOUT"
											.equals(xmlResponse.getReturnCode())) {
								box = timeOut(PlansListView.this);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse == null) {
								timeOut(PlansListView.this).build(
										"网络或系统异常，请重新登录。");
							} else {
								ProductsQueryResult productsQueryResult = (ProductsQueryResult) xmlResponse;
								List plansList = productsQueryResult
										.getProductList();
								addView(plansList);
							}
						}
					});
				} catch (Exception e) {
					// An exception from the call is posted through a different view with the same
					// effect: the bar is cancelled and the generic network error is shown.
					back.post(new Runnable() {
						@Override
						public void run() {
							bar.cancel();
							timeOut(PlansListView.this).build(
									"网络或系统异常，请重新登录。");
						}
					});
				}

			}
		}).start();

	}
}
