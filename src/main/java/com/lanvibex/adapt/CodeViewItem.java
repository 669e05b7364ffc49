/*
 * One selectable row showing a code and a name. The constructor stores the code, name, flags and
 * bundle, registers a click handler on the whole row, then inflates codeselectbox_item with the
 * name shortened. A click only acts when flags is "RATE". It then records the code and name in
 * codeStr and nameStr, writes them into the caller's bundle, and starts RateView with that bundle
 * under the "RATE" extra.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.einsu.util.Global;
import com.lanvibex.R;
import com.lanvibex.view.RateView;

 public  class CodeViewItem  extends RelativeLayout {				
	 	private RelativeLayout itemLayout; 
		private TextView workName;
		private TextView workCode;
		public Context context;
		private String flags;
		private Bundle bundle;
		public String code;
		public String name;
		public String codeStr;
		public String nameStr;

		public CodeViewItem(Context context,String code, String name, String flags, Bundle bundle) {
			super(context);
			this.code = code;
			this.name = name;
			this.flags = flags;
			this.bundle = bundle;
			setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// "RATE".equals(flags) is safe when flags is null; any other flag makes the
					// click do nothing.
					if("RATE".equals(flags)){
						Log.v("------------------------------2", "-----------------------2");
						codeStr = CodeViewItem.this.code;
						nameStr = CodeViewItem.this.name;
						Intent intent = new Intent(context,RateView.class);
						// The caller's Bundle object itself is modified, so rows that share one
						// bundle each overwrite these two keys with the values of the last row
						// clicked.
						bundle.putString("OccupationName", CodeViewItem.this.name);
						bundle.putString("OccupationCode", CodeViewItem.this.code);
						intent.putExtra("RATE",bundle);
						// With FLAG_ACTIVITY_CLEAR_TOP, if RateView is already in the task, the
						// activities above it are finished and it is brought forward rather than
						// stacked again.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(intent);
					}
				}
			});
			init(code,name);
		}
		
		private void init(String code, String name) {	
			ViewGroup view = (ViewGroup) LayoutInflater.from(getContext())
					.inflate(R.layout.codeselectbox_item, null);
			workName = (TextView) view.findViewById(R.id.codeselectbox_name);
			// Names of 8 or more characters show their first 8 plus "...": a 10-character name
			// shows 8 characters and the dots. A name of exactly 8 also gets "...", though nothing
			// is cut.
			if(name.length() >=8){
				workName.setText(name.substring(0, 8)+"...");		
			}else{
				workName.setText(name);
			}
			workCode = (TextView) view.findViewById(R.id.codeselectbox_code);
			workCode.setText(code);			
			// Height 40 and margins 30 and 10 are multiplied by Global.DENSITY, so with a density
			// of 2.0 the row is 80 px tall, with a 60 px left margin and a 20 px top margin.
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (40 * Global.DENSITY));
			lp.setMargins((int) (30*Global.DENSITY), (int) (10*Global.DENSITY), 0, 0);
			addView(view, lp);	
		}

		/**
		 * Returns the displayed text, which equals the code passed in; getDesc, by contrast, may
		 * return the shortened name with "...".
		 */
		public String getcode(){
			return workCode.getText().toString();
		}
		public String getDesc(){  
			return workName.getText().toString();
		}
		/**
		 * Both stay null until the row is clicked with the "RATE" flag.
		 */
		public String getnameStr(){return nameStr;}
		public String getcodeStr(){return codeStr;}
		public RelativeLayout getRelayout(){
			return this.itemLayout;
		}							
				
				
			}
