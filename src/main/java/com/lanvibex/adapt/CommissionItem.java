/*
 * Builds one commission row from the commission layout. month, money, xuyongtext and chuyongtext
 * are public for callers to fill. The int s picks the background: 1 gives yong, and any other
 * value gives yong1. buildView only wraps the constructor.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvibex.R;

	/**
	 * 显示佣金信息item
	 */
	public class CommissionItem extends RelativeLayout {
		private RelativeLayout mian;
		private RelativeLayout view;
		public TextView month, money,xuyongtext,chuyongtext;

		public CommissionItem(Context context,int s) {
			super(context);

			RelativeLayout yl = (RelativeLayout) LayoutInflater.from(context)
					.inflate(R.layout.commission, null).findViewById(R.id.commissionLayout);

			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 100);
			lp.setMargins(0, 20, 0, 0);
			month = (TextView) yl.findViewById(R.id.month);
			money = (TextView) yl.findViewById(R.id.money);
			xuyongtext=(TextView) yl.findViewById(R.id.xuyongtext);
			chuyongtext=(TextView) yl.findViewById(R.id.chuyongtext);
			view = (RelativeLayout) yl.findViewById(R.id.commission_view);
			// findViewById checks the view it is called on first, and yl already has this id, so
			// mian is yl itself.
			mian = (RelativeLayout) yl.findViewById(R.id.commissionLayout);
			
			if(s==1){
				mian.setBackgroundResource(R.drawable.yong);
			}else{
				mian.setBackgroundResource(R.drawable.yong1);
			}

			addView(yl);
		}

		public static CommissionItem buildView(Context c,int s) {

			CommissionItem v = new CommissionItem(c,s);

			return v;
		}

		/**
		 * Returns the commission_view container inside the row, not the row itself.
		 */
		public RelativeLayout getView() {
			return view;
		}
	}
