/*
 * Shows one beneficiary of a customer's policy. The constructor only inflates beneadapt and caches
 * its views. The data arrives later through setBene, and init must be called after that to fill
 * the views, because init reads the bene field directly. Each line carries a Chinese label prefix,
 * and an empty certificate type or number leaves only the label.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.n22.tplife.service_center.domain.ContractBene;
import com.lanvibex.R;
import com.lanvibex.widgets.CheckUtil;

/**
 * 客户保单中的受益人
 */

public class BeneItem extends LinearLayout {
		private TextView txt_RelationShip,txt_BeneType,txt_BeneOrder,txt_BeneRate,txt_BeneLaw,txt_BeneIdCardType,txt_BeneIdCardNum,txt_BeneName;
		private ViewGroup view;
		private ContractBene bene;
		private ImageView img_BeneGender;
		private Context getContext;
		
		public ContractBene getBene() {
			return bene;
		}

		public void setBene(ContractBene bene) {
			this.bene = bene;
		}

		public BeneItem(Context context) {
		super(context);
		// Views are looked up on the inflated tree before addView, so these lookups do not depend
		// on it being attached.
		view=(ViewGroup) LayoutInflater.from(context).inflate(R.layout.beneadapt, null);
		this.getContext=context;
		txt_RelationShip=(TextView) view.findViewById(R.id.txt_relationship);
		txt_BeneType=(TextView) view.findViewById(R.id.txt_benetype);
		txt_BeneOrder=(TextView) view.findViewById(R.id.txt_beneorder);
		txt_BeneRate=(TextView) view.findViewById(R.id.txt_benerate);
		txt_BeneLaw=(TextView) view.findViewById(R.id.txt_benelaw);
		txt_BeneIdCardType=(TextView) view.findViewById(R.id.txt_beneidcardtype);
		txt_BeneIdCardNum=(TextView) view.findViewById(R.id.txt_beneidcardnum);
		txt_BeneName=(TextView) view.findViewById(R.id.txt_benename);
		img_BeneGender=(ImageView) view.findViewById(R.id.img_benegender);
		addView(view);
		
	}

	/**
	 * Requires setBene to have been called first. A gender name of "M" selects the nan drawable,
	 * and any other value selects nv.
	 */
	public void init() {
		if(bene.getGenderName().equals("M")){
			img_BeneGender.setBackgroundResource(R.drawable.nan);
		}else{
			img_BeneGender.setBackgroundResource(R.drawable.nv);
		}
		txt_BeneName.setText(bene.getRealName());
		// Values are appended to their labels with string concatenation, so a null value would
		// show as the text "null".
		txt_RelationShip.setText("关系："+bene.getRelationName());
		txt_BeneType.setText("类型："+bene.getBeneTypeName());
		txt_BeneOrder.setText("受益顺序："+bene.getBeneOrder());
		txt_BeneRate.setText("受益比例："+bene.getBeneRate());
		txt_BeneLaw.setText("是否法定受益人："+bene.getIsLegalBene());
		
		// When CheckUtil.isEmpty reports the type name empty, only the label is shown instead of
		// label plus value.
		if(CheckUtil.isEmpty(bene.getCertiTypeName())){
			txt_BeneIdCardType.setText("证件类型：");
		}else{
			txt_BeneIdCardType.setText("证件类型："+bene.getCertiTypeName());
		}
		// Same rule for the certificate number: an empty code shows the bare label.
		if(CheckUtil.isEmpty(bene.getCertiCode())){
			txt_BeneIdCardNum.setText("证件号码：");
		}else{
			txt_BeneIdCardNum.setText("证件号码："+bene.getCertiCode());
		}
	}
}
