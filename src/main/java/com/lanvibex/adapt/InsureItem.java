/*
 * Builds one row of the insured product list from a ProductLife. The constructor inflates the
 * layout, finds seven text fields inside the xiansonLayout container, adds that container to this
 * item and then calls init, which needs those lookups to be done first. init can be called again
 * to refresh the row from the same product, and getProduct hands the model back to the list owner.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.n22.tplife.service_center.domain.ProductLife;
import com.lanvibex.R;
import com.lanvibex.widgets.ToolUtil;

/**
 * 保险险种查询条目
 */
public class InsureItem extends RelativeLayout {
	/** 险种编号 **/
	private TextView xiannumtext;
	/** 被保人 **/
	private TextView beibaotext;
	/** 险种代码 **/
	private TextView daimatext;
	/** 缴费年期 **/
	private TextView yeartext;
	/** 保费 **/
	private TextView numbertext;
	/** 保险金额 **/
	private TextView baomoneytext;
	/** 险种名称 **/
	private TextView name;

	private Context getContext;
	/** 险种信息 **/
	private ProductLife product;

	public InsureItem(Context context, ProductLife product) {
		super(context);
		this.product = product;
		ViewGroup item_view = (ViewGroup) LayoutInflater.from(context)
				.inflate(R.layout.insureadapt, null);
		RelativeLayout yl = (RelativeLayout) item_view
				.findViewById(R.id.xiansonLayout);
		LayoutParams yl_1 = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 150);
		yl_1.setMargins(0, 30, 0, 0);
		getContext = context;
		xiannumtext = (TextView) yl.findViewById(R.id.xiannumtext);
		beibaotext = (TextView) yl.findViewById(R.id.beibaotext);
		daimatext = (TextView) yl.findViewById(R.id.daimatext);
		yeartext = (TextView) yl.findViewById(R.id.yeartext);
		numbertext = (TextView) yl.findViewById(R.id.numbertext);
		baomoneytext = (TextView) yl.findViewById(R.id.baomoneytext);
		name = (TextView) yl.findViewById(R.id.name);
		addView(yl);
		init();
	}

	/**
	 * 初始化
	 */
	public void init() {
		name.setText(product.getProductName());
		xiannumtext.setText(product.getProductNum());
		daimatext.setText(product.getProductId());//险种代码
		beibaotext.setText(product.getInsured1Name());
		// The charge years value becomes text through string joining, so a number such as 20 shows
		// as "20".
		yeartext.setText(product.getChargeYear() + "");//缴费年期
		// Both amounts go through ToolUtil.convert, and the premium also gets a ￥ prefix.
		baomoneytext.setText(ToolUtil.convert(product.getAmount())+""); //保额
		numbertext.setText("￥" + ToolUtil.convert(product.getNormalPrem())+"");
	}

	public ProductLife getProduct() {
		return product;
	}
}
