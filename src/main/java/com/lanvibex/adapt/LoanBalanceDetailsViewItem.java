/*
 * Shows one policy's loanable balance from a LoanBalanceItem. The constructor inflates the layout
 * and adds it to this item, then initView finds the four text fields and fills them. The lookups
 * work through this item's findViewById only because the inflated tree was added first.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.einsu.util.DateTool;
import com.n22.tplife.service_center.domain.LoanBalanceItem;
import com.lanvibex.R;
import com.lanvibex.widgets.ToolUtil;

/**
 * <br>
 * 所在Activity：可贷余额详情查询
 * <br>
 * 所属模块：贷款
 * <br>
 * 功能描述：可贷余额详情查询
 * <br>
 */
public class LoanBalanceDetailsViewItem extends RelativeLayout {
	// 查询出来的 1条保单的数据
	private LoanBalanceItem lbi;
	/** 可贷余额 **/
	private TextView feeView;
	/** 投保单号 **/
	private TextView policyId;
	/** 保单号 **/
	private TextView policyNo;
	/** 时间 **/
	private TextView createDateView;

	public LoanBalanceDetailsViewItem(Context context, LoanBalanceItem lbi) {
		super(context);
		this.lbi = lbi;
		ViewGroup item_view = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.loanbalancedetailsviewitem, null);
		addView(item_view);
		initView();
	}

	private void initView() {
		feeView = (TextView) findViewById(R.id.loanbalancedetailsviewitem_fee); //可贷余额
		policyId = (TextView) findViewById(R.id.loanbalancedetailsviewitem_policyId); //投保单号
		policyNo = (TextView) findViewById(R.id.loanbalancedetailsviewitem_policyNo); //保单号
		createDateView = (TextView) findViewById(R.id.loanbalancedetailsviewitem_createDate); //时间
		// 一张保单余额
		feeView.setText("可贷余额:￥" + ToolUtil.convert(lbi.getLoanBalance()));
		policyId.setText(lbi.getApplyCode()); //投保单号
		policyNo.setText(lbi.getPolicyCode()); //保单号
		// The accepted date is shown in year-month-day form through DateTool.DateToStringYMD.
		createDateView.setText(DateTool.DateToStringYMD(lbi.getAcceptedDate()));
	}
}
