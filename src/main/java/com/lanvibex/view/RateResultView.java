/*
 * Shows the result of an insurance rate query for one insured person. It reads the query inputs
 * from the "RATE" bundle and calls the service-center service on a worker thread. On the UI thread
 * it then either shows an error box or builds galleries for pay period, ensure period and rank.
 * Each gallery selection stores its index and calls getValue. getValue builds a lookup key per
 * insured-age entry and writes matching rates into columns for the previous, current and next age.
 * Calculation type "1" scales rates by a number the user can edit through InputDialog, while type
 * "3" selects by rank and shows raw rates.
 */
package com.lanvibex.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.intserv.insu.ipad.service_center.domain.IsuredAgeMapParam;
import com.evletix.intserv.insu.ipad.service_center.domain.RatesQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.RatesQueryResult;
import com.n22.tplife.rates.domain.base.RatesKeyValue;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.CheckUtil;
import com.lanvibex.widgets.GalleryView;
import com.lanvibex.widgets.LButton;
import com.lanvibex.widgets.LWindow;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the query result, selection state and widgets in fields so the posted callbacks, gallery
 * listeners and the inner dialog can all reach them.
 */
public class RateResultView extends CommonActivity {
	/**
	 * Written by the worker thread in rateseanch and then read only on the UI thread. rebuildView
	 * and getValue run only after it has been checked for null and for the failure codes.
	 */
	private RatesQueryResult ratesQueryResult;
	private RelativeLayout main;
	private RelativeLayout rl1;
	private RelativeLayout rl2;
	private RelativeLayout rl3;
	private TextView ageprev1;
	private TextView ageprev2;
	private TextView ageprev3;
	private TextView age1;
	private TextView age2;
	private TextView age3;
	private TextView agenext1;
	private TextView agenext2;
	private TextView agenext3;
	/**
	 * Current indexes in the pay-period, ensure-period and rank galleries. All start at 0 and
	 * together pick one rate key in getValue.
	 */
	private int payPosition1 = 0;
	private int enisuPosition2 = 0;
	private int rankPosition = 0;
	private String key;
	private Button back;
	private String ageStr;// 本人年龄
	private TextView ageprevtext;// 本人年龄-上一年
	private TextView agetext;// 本人年龄
	private TextView agenexttext;// 本人年龄-下一年
	private ProgressBar bar;
	private TextView text;
	/**
	 * Multiplier applied to rates for calculation type "1". It is first taken from getBaseNumParam
	 * and later replaced by a value confirmed in InputDialog.
	 */
	private double baseNum;// 份数
	private ImageView rankView;// 档次
	private GalleryView payPeriodGallery;
	private GalleryView ensurePeriodGallery;
	private GalleryView rankGallery;
	/**
	 * Extras under "RATE"; they supply AGE for the age labels and every request field sent in
	 * rateseanch.
	 */
	private Bundle bundle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setView(getInflaterView(this, R.layout.rateresultview));
		// initView must run before rateseanch because it loads bundle, which the worker thread
		// reads to fill the request.
		initView();// 初始化控件
		initListener();
		// The progress bar is created before the query starts because every posted callback in
		// rateseanch cancels it.
		bar = new ProgressBar(this);
		bar.show();
		rateseanch();
	}

	private void initListener() {
		this.back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Fades the button from 0.5 to 1.5 alpha over 500 ms, but finish() is called right
				// away without waiting for the animation.
				final AlphaAnimation a = new AlphaAnimation(0.5f, 1.5f);
				a.setDuration(500);
				back.setAnimation(a);
				RateResultView.this.finish();
			}
		});
	}

	private void initView() {
		this.rankView = (ImageView) this
				.findViewById(R.id.rateresultview_rank);
		this.main = (RelativeLayout) this.findViewById(R.id.rateresultview_main);
		this.back = (Button) this.findViewById(R.id.rateresultview_back);
		this.rl1 = (RelativeLayout) this
				.findViewById(R.id.rateresultview_jiafeinianqi);
		this.rl2 = (RelativeLayout) this
				.findViewById(R.id.rateresultview_baozhangnianqi);
		this.rl3 = (RelativeLayout) this.findViewById(R.id.rateresultview_dangci);
		this.ageprev1 = (TextView) this
				.findViewById(R.id.rateresultview_ageprev_text1);
		this.ageprev2 = (TextView) this
				.findViewById(R.id.rateresultview_ageprev_text2);
		this.ageprev2.setSingleLine(true);
		this.ageprev3 = (TextView) this
				.findViewById(R.id.rateresultview_ageprev_text3);
		this.age1 = (TextView) this
				.findViewById(R.id.rateresultview_age_text1);
		this.age2 = (TextView) this
				.findViewById(R.id.rateresultview_age_text2);
		this.age2.setSingleLine(true);
		this.age3 = (TextView) this
				.findViewById(R.id.rateresultview_age_text3);
		this.agenext1 = (TextView) this
				.findViewById(R.id.rateresultview_agenext_text1);
		this.agenext2 = (TextView) this
				.findViewById(R.id.rateresultview_agenext_text2);
		this.agenext2.setSingleLine(true);
		this.agenext3 = (TextView) this
				.findViewById(R.id.rateresultview_agenext_text3);
		this.ageprevtext = (TextView) this
				.findViewById(R.id.rateresultview_ageprevtext);
		this.agetext = (TextView) this.findViewById(R.id.rateresultview_agetext);
		this.agenexttext = (TextView) this
				.findViewById(R.id.rateresultview_agenexttext);

		// AGE is kept separately so rebuildView can fill the three age labels after the query
		// returns.
		Intent intent = getIntent();
		if (intent != null) {
			bundle = intent.getBundleExtra("RATE");
		}
		this.ageStr = bundle.getString("AGE");

	}

	protected void rateseanch() {
		// The service call runs off the UI thread, and both outcomes are handed back through
		// back.post so all view changes happen on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				IServiceCenterService s = new IServiceCenterService();
				RatesQueryRequest request = new RatesQueryRequest();
				request.setInsuredGender(bundle.getString("GENDER"));
				request.setIsSmoke(bundle.getString("SMOKE"));
				request.setInsuredAge(bundle.getString("AGE"));
				request.setInsuredOccupation(bundle.getString("OccupationCode"));
				request.setProductCode(bundle.getString("PRODUCT_CODE"));
				try {
					ratesQueryResult = s.searchRates(request);
					back.post(new Runnable() {
						private MessageBox box;
						@Override
						public void run() {
							bar.cancel();
							// A null result and a thrown exception both end in the same timeout
							// box. "Fail" and "Error" show the server message in a plain box,
							// SESSION_TIMEOUT shows it in a timeout box, and any other code is
							// treated as success.
							if (ratesQueryResult == null) {
								timeOut(RateResultView.this).build("网络或系统异常，请重新登录。");
							} else if ("Fail".equals(ratesQueryResult.getReturnCode())) {
								box = new MessageBox(RateResultView.this, 1);
								box.build(ratesQueryResult.getReturnInf());
							} else if ("Error".equals(ratesQueryResult.getReturnCode())) {
								box = new MessageBox(RateResultView.this, 1);
								box.build(ratesQueryResult.getReturnInf());
							} else if (ratesQueryResult != null
									&& "SESSION_TIMEOUT".equals(ratesQueryResult.getReturnCode())) {
								box = timeOut(RateResultView.this);
								box.build(ratesQueryResult.getReturnInf());
							} else {
								rebuildView();
							}
						}
					});
				} catch (Exception e) {
					back.post(new Runnable() {
						@Override
						public void run() {
							bar.cancel();
							timeOut(RateResultView.this).build("网络或系统异常，请重新登录。");
						}
					});
				}
			}
		}).start();
	}

	/**
	 * 重新搜索费率回来过，更新界面
	 */
	private void rebuildView() {
		// Type "1" shows the rank image on one background and type "3" uses another. The same
		// choice is made again below while the galleries are built.
		if ("1".equals(ratesQueryResult.getCalculateType())) {
			this.main.setBackgroundResource(R.drawable.rateresult_bg);
			rankView.setVisibility(View.VISIBLE);
		} else if ("3".equals(ratesQueryResult.getCalculateType())) {
			this.main.setBackgroundResource(R.drawable.rateresult_bg1);
		}

		payPeriodGallery = new GalleryView(this, ratesQueryResult
				.getPayPeriodMapParam());
		ensurePeriodGallery = new GalleryView(this, ratesQueryResult
				.getEnsurePeriodMapParam());

		// One 350 by 80 layout object is shared by each gallery added to rl1, rl2 and, for type
		// "3", rl3.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(350, 80);

		rl1.addView(payPeriodGallery, layoutParams);
		rl2.addView(ensurePeriodGallery, layoutParams);

		if ("1".equals(ratesQueryResult.getCalculateType())) {
			this.main.setBackgroundResource(R.drawable.rateresult_bg);
			rankView.setVisibility(View.VISIBLE);
			// For type "1" the rank gallery holds a single entry, the base number cut to an int,
			// and is never added to a layout. fenshuText shows the same number, so 3.0 appears as
			// "3".
			baseNum = ratesQueryResult.getBaseNumParam();
			List<String> fenshu = new ArrayList<String>();
			fenshu.add((int) ratesQueryResult.getBaseNumParam() + "");
			rankGallery = new GalleryView(this, fenshu);

			LayoutInflater inflater = LayoutInflater
					.from(RateResultView.this);
			ViewGroup group = (ViewGroup) inflater.inflate(
					R.layout.messagebox_text1, null);
			text = (TextView) findViewById(R.id.fenshuText);
			text.setVisibility(View.VISIBLE);
			text.setText((int) ratesQueryResult.getBaseNumParam() + "");

			RelativeLayout.LayoutParams tp = new RelativeLayout.LayoutParams(
					PanelMgr.getReal(55), PanelMgr.getReal(37));
			DisplayMetrics metrics = getResources().getDisplayMetrics();

			// Tapping the number opens InputDialog, which can replace baseNum and recompute the
			// shown rates.
			text.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new InputDialog(RateResultView.this).show();
				}
			});

		} else if ("3".equals(ratesQueryResult.getCalculateType())) {
			// Type "3" hides the number field because rates are chosen by rank. baseNum is then
			// never set from the result and is not used in the type "3" branch of getValue.
			text = (TextView) findViewById(R.id.fenshuText);
			text.setVisibility(View.GONE);
			this.main.setBackgroundResource(R.drawable.rateresult_bg1);
			rankGallery = new GalleryView(this, ratesQueryResult
					.getRankMapParam());
			rl3.addView(rankGallery, layoutParams);

		}

		// Each gallery listener only records its new index and calls getValue, which recomputes
		// all three age columns from all three current indexes.
		payPeriodGallery.getGallery().setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
						payPosition1 = arg2;
						getValue();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		ensurePeriodGallery.getGallery().setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
						enisuPosition2 = arg2;
						getValue();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		rankGallery.getGallery().setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
						rankPosition = arg2;
						getValue();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		// The neighbouring ages are derived from AGE, so "30" gives 29, 30 and 31. A non-numeric
		// AGE would make Integer.valueOf throw.
		if (ageStr != null && ageStr.length() != 0) {
			agetext.setText(ageStr);
			agenexttext.setText((Integer.valueOf(ageStr) + 1) + "");
			ageprevtext.setText((Integer.valueOf(ageStr) - 1) + "");
		}
		System.out.println("计算方式/份数/基本保额-->"
				+ ratesQueryResult.getCalculateType() + "/"
				+ ratesQueryResult.getBaseNumParam() + "/"
				+ ratesQueryResult.getBaseAmountParam());

	}

	/**
	 * Rebuilds the rate columns from the current selections. For each insured-age entry, index 0
	 * fills the previous-age column, index 1 the current age, and any later index the next-age
	 * column. The key joins the age code, pay-period code, ensure-period code and a last part with
	 * the result's separator. Each exact key match is written, and an entry with no match leaves
	 * its column as it was.
	 */
	public void getValue() {
		List<RatesKeyValue> list = ratesQueryResult.getRatesKeyValue();
		for (int i = 0; i < list.size(); i++) {
			System.out.println("费率：" + list.get(i).getKey() + "/"
					+ list.get(i).getValue());
		}
		List<IsuredAgeMapParam> listAge = ratesQueryResult
				.getInsuredAgeMapParam();
		for (int i = 0; i < listAge.size(); i++) {
			if ("1".equals(ratesQueryResult.getCalculateType())) {
				// Type "1" always ends the key with "00". With separator "_", age code "30", pay
				// code "10" and ensure code "20", the key is "30_10_20_00".
				key = listAge.get(i).getAgeMapParam() + ratesQueryResult.getSeperator()
						+ payPeriodGallery.getCode(payPosition1) + ratesQueryResult.getSeperator()
						+ ensurePeriodGallery.getCode(enisuPosition2) + ratesQueryResult.getSeperator()
						+ "00";
				System.out.println(key);
				for (int j = 0; j < list.size(); j++) {
					if (list.get(j).getKey().equals(key)) {
						if (i == 0) {
							// The shown amount is the rate times baseNum divided by 100, so a rate
							// of 12345.0 with baseNum 3 gives "370.35".
							String txt = (list.get(j).getValue() * baseNum / 100.0)
									+ "";
							ageprev2.setText(txt);
							// Longer text may not fit the single-line view, so over six characters
							// a tap opens a box with the full value. "370.35" is exactly six
							// characters and gets no tap handler.
							if (txt.length() > 6) {
								AlertDialog.Builder d = new AlertDialog.Builder(
										this);
								ageprev2.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										MessageBox exitTip = new MessageBox(
												RateResultView.this,
												1);
										exitTip.setOkListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												exitTip.close();

											}
										});
										exitTip.build("费率详情",
												ageprev2.getText().toString());
									}
								});
							}
						} else if (i == 1) {
							// Same scaling and long-text tap handling as the previous-age column,
							// applied to the current-age column.
							String txt = (list.get(j).getValue() * baseNum / 100.0)
									+ "";
							age2.setText(txt);
							if (txt.length() > 6) {
								AlertDialog.Builder d = new AlertDialog.Builder(
										this);
								age2.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										MessageBox exitTip = new MessageBox(
												RateResultView.this,
												1);
										exitTip.setOkListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												exitTip.close();

											}
										});
										exitTip.build("费率详情", age2.getText()
												.toString());
									}
								});
							}
						} else {
							// Same scaling and long-text handling again, for every age entry after
							// the second one.
							String txt = (list.get(j).getValue() * baseNum / 100.0)
									+ "";
							agenext2.setText(txt);
							if (txt.length() > 6) {
								AlertDialog.Builder d = new AlertDialog.Builder(
										this);
								agenext2
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												MessageBox exitTip = new MessageBox(
														RateResultView.this,
														1);
												exitTip
														.setOkListener(new View.OnClickListener() {

															@Override
															public void onClick(
																	View v) {
																exitTip
																		.close();

															}
														});
												exitTip.build("费率详情",
														agenext2.getText()
																.toString());
											}
										});
							}
						}
					}
				}
			} else if ("3".equals(ratesQueryResult.getCalculateType())) {
				// Type "3" uses the selected rank code as the last key part and shows the raw rate
				// with no baseNum scaling.
				key = listAge.get(i).getAgeMapParam() + ratesQueryResult.getSeperator()
						+ payPeriodGallery.getCode(payPosition1) + ratesQueryResult.getSeperator()
						+ ensurePeriodGallery.getCode(enisuPosition2) + ratesQueryResult.getSeperator()
						+ rankGallery.getCode(rankPosition);
				System.out.println(key);
				for (int j = 0; j < list.size(); j++) {
					if (list.get(j).getKey().equals(key)) {
						if (i == 0) {
							ageprev2.setText(list.get(j).getValue() + "");
						} else if (i == 1) {
							age2.setText(list.get(j).getValue() + "");
						} else {
							agenext2.setText(list.get(j).getValue() + "");
						}
					}
				}
			}
		}
	}

	/**
	 * Small window for typing a new base number. Its field starts with fenshuText's current text,
	 * and a confirmed value feeds back into getValue.
	 */
	class InputDialog extends LWindow {
		private Context context;
		private EditText edit;

		protected InputDialog(Context context) {
			super(context);
			this.context = context;
			getWindow().setSoftInputMode(34);
			this.getWindow().setBackgroundDrawable(
					context.getResources().getDrawable(R.drawable.notice_back));
			this.setSize(PanelMgr.getReal(267), PanelMgr.getReal(94));
			init();
		}

		private void init() {
			RelativeLayout rl = new RelativeLayout(RateResultView.this);
			getLayer().addView(rl);
			LayoutInflater inflater = LayoutInflater.from(context);
			// The input layout sits at a 7,10 offset inside a plain RelativeLayout added to the
			// window's layer, with the confirm button placed below it.
			ViewGroup group = (ViewGroup) inflater.inflate(R.layout.input, null);
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
					PanelMgr.getReal(251), PanelMgr.getReal(35));
			p.setMargins(PanelMgr.getReal(7), PanelMgr.getReal(10), 0, 0);
			rl.addView(group, p);
			edit = (EditText) group.findViewById(R.id.input_eidt);
			edit.setText(text.getText().toString());
			edit.setSelection(edit.getText().toString().length());// 光标位置
			LButton confirm = new LButton(RateResultView.this,
					R.drawable.ok_down, R.drawable.ok_up);
			RelativeLayout.LayoutParams cp = new RelativeLayout.LayoutParams(
					PanelMgr.getReal(94), PanelMgr.getReal(35));
			cp.setMargins(PanelMgr.getReal(80), PanelMgr.getReal(52), 0, 0);
			rl.addView(confirm, cp);
			confirm.setOnClickListener(new View.OnClickListener() {// 确定

				@Override
				public void onClick(View v) {
					// Empty input, or text that does not parse as a double, is ignored and the
					// dialog stays open. The number becomes baseNum before the rates are recomputed.
					if (!CheckUtil.isEmpty(edit.getText().toString())) {
						double num;
						try {
							num = Double.valueOf(edit.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						// The dialog closes only after parsing succeeds. fenshuText then shows the
						// typed text rather than the parsed number, so "3.50" stays as typed while
						// baseNum becomes 3.5.
						dismiss();
						baseNum = num;
						text.setText(edit.getText().toString());
						getValue();
					}
				}
			});
		}
	}

}
