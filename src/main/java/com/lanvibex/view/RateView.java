/*
 * Collects the inputs for a rate query (plan code, occupation code, age, gender and smoking) and
 * hands them to other screens in a shared Bundle under the "RATE" extra. onCreate first builds the
 * form with defaults, then overwrites the fields from any incoming "RATE" bundle. Each navigation
 * handler copies the current form state into that same bundle before starting the next screen, so
 * choices survive the trip to the plan list, the occupation list or the result screen. The search
 * handler runs check() first and opens RateResultView only when it returns an empty string. The
 * nested AgetBox dialog writes the chosen age back into the age field with a trailing unit
 * character, which the handlers strip again.
 */
package com.lanvibex.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evletix.einsu.util.Global;
import com.evletix.intserv.insu.ipad.service_center.domain.RatesQueryRequest;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.ware.NumbericWheelAdapter;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.ware.WheelView;
import com.lanvibex.widgets.CheckUtil;
import com.lanvibex.widgets.LWindow;
import com.lanvibex.widgets.MessageBox;

public class RateView extends CommonActivity {
    private EditText age, addPlans, addOccupation;
    private Button gender, isSmoking, search, back;
    private TextView addPlansSpinner, jobSpinner;
    /**
     * Shared state passed on under "RATE"; it may become null in onCreate, so every handler that
     * writes to it creates a new one first.
     */
    private Bundle bundle;
    /**
     * Gender images: index 1 is shown while isgender is false and index 0 while it is true, both
     * in onCreate and in the toggle handler.
     */
    private int[] genders = {R.drawable.sex, R.drawable.sex1};
    /**
     * Smoking images: index 0 is shown while issmoke is true and index 1 while it is false.
     */
    private int[] isSomking = {R.drawable.yes, R.drawable.no};
    /**
     * True is sent as GENDER "2" and false as "1".
     */
    private boolean isgender = false;
    /**
     * True is sent as SMOKE "1" and false as "2".
     */
    private boolean issmoke = false;
    private String occupationStr;
    private RatesQueryRequest ratesQueryRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomToUp();
        View view = getInflaterView(this, R.layout.rateview);
        this.setView(view);
        // initView runs before the intent is read, so its default age and empty bundle are in
        // place and the incoming values below can override them.
        initView();
        initListener();
        Intent intent = getIntent();
        if (intent != null) {
            // Replaces the bundle made in initView; if the extra is missing, bundle becomes null
            // and the click handlers create a fresh one on demand.
            bundle = intent.getBundleExtra("RATE");
            if (bundle != null) {
                if (bundle.getString("PRODUCT_CODE") != null) {
                    addPlans.setText(bundle.getString("PRODUCT_CODE"));
                } else {
                    addPlans.setHint("请输入险种Code");
                }
                // When no occupation code arrives, a default code and name go into the bundle
                // only, and the occupation field keeps its layout content.
                if (bundle.getString("OccupationCode") != null) {
                    addOccupation.setText(bundle.getString("OccupationCode"));
                } else {
                    bundle.putString("OccupationName", "一般内勤人员");
                    bundle.putString("OccupationCode", "180101");
                }
                // A bundle without AGE clears the default age set in initView, so check() will
                // then report a missing age.
                if (bundle != null && null != bundle.get("AGE")) {
                    age.setText(bundle.get("AGE").toString() + "岁");
                } else {
                    age.setText("");
                }
                // SMOKE "1" turns smoking on; "2" only changes the image, and any other value
                // leaves both the image and issmoke untouched.
                if (bundle != null && "2".equals(bundle.get("SMOKE"))) {
                    isSmoking.setBackgroundResource(isSomking[1]);
                } else if (bundle != null && "1".equals(bundle.get("SMOKE"))) {
                    isSmoking.setBackgroundResource(isSomking[0]);
                    issmoke = true;
                }
                // GENDER "2" sets isgender to true, the reverse of the smoking codes; "1" only
                // changes the image.
                if (bundle != null && "1".equals(bundle.get("GENDER"))) {
                    gender.setBackgroundResource(genders[1]);
                } else if (bundle != null && "2".equals(bundle.get("GENDER"))) {
                    gender.setBackgroundResource(genders[0]);
                    isgender = true;
                }

            }
        }
    }

    /**
     * Wires every control. The three navigation handlers repeat the same steps that write gender,
     * smoking and age into the bundle, so a change in encoding must be made in all three.
     */
    private void initListener() {
        search.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Alpha goes from 0.5 to 1.5 over 500 ms as press feedback before the handler's
                // real work.
                AlphaAnimation animation = new AlphaAnimation(0.5f, 1.5f);
                animation.setDuration(500);
                search.setAnimation(animation);
                addOccupation.setText(addOccupation.getText().toString());
                // check returns an empty string when every input is present, so a non-empty result
                // means at least one message to show.
                String ErrTip = RateView.this.check(addPlans.getText().toString(), addOccupation.getText().toString());
                if (!CheckUtil.isEmpty(ErrTip)) {
                    // Type 1 message box; its OK button only closes the dialog, and the user stays
                    // on the form.
                    final MessageBox exitTip = new MessageBox(RateView.this, 1);
                    exitTip.setOkListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            exitTip.close();
                        }

                    });
                    exitTip.build("温馨提示", ErrTip);
                } else {
                    Intent intent = new Intent(RateView.this, RateResultView.class);
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    if (isgender) {
                        bundle.putString("GENDER", "2");
                    } else {
                        bundle.putString("GENDER", "1");
                    }
                    if (issmoke) {
                        bundle.putString("SMOKE", "1");
                    } else {
                        bundle.putString("SMOKE", "2");
                    }
                    // An empty age is stored as null; otherwise the last character is dropped to
                    // remove the unit added by AgetBox, for example "30岁" becomes "30".
                    if (CheckUtil.isEmpty(age.getText().toString())) {
                        bundle.putString("AGE", null);
                    } else {
                        bundle.putString("AGE", age.getText().toString().substring(0, age.getText().toString().length() - 1));
                    }
                    bundle.putString("OccupationCode", addOccupation.getText().toString());
                    bundle.putString("PRODUCT_CODE", addPlans.getText().toString());
                    intent.putExtra("RATE", bundle);
                    // With CLEAR_TOP, an existing RateResultView in the task is brought forward
                    // and the activities above it are removed, instead of a new copy being
                    // stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AlphaAnimation animation = new AlphaAnimation(0.5f, 1.5f);
                animation.setDuration(500);
                back.setAnimation(animation);
                finish();
            }
        });

        addPlansSpinner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the plan list with action "RATE" and passes it the current form state.
                Intent myIntent = new Intent(RateView.this, PlansListView.class);
                myIntent.setAction("RATE");
                if (bundle == null) {
                    bundle = new Bundle();
                }
                if (ratesQueryRequest == null) {
                    ratesQueryRequest = new RatesQueryRequest();
                }
                if (isgender) {
                    bundle.putString("GENDER", "2");
                } else {
                    bundle.putString("GENDER", "1");
                }
                if (issmoke) {
                    bundle.putString("SMOKE", "1");
                } else {
                    bundle.putString("SMOKE", "2");
                }
                if (CheckUtil.isEmpty(age.getText().toString())) {
                    bundle.putString("AGE", null);
                } else {
                    bundle.putString("AGE", age.getText().toString().substring(0, age.getText().toString().length() - 1));
                }
                // The product code is not written here, so any code already in the bundle is
                // passed through unchanged.
                bundle.putString("OccupationCode", addOccupation.getText().toString());
                myIntent.putExtra("RATE", bundle);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
            }
        });
        jobSpinner.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(RateView.this, OccupationView.class);
                intent.setAction("RATE");
                if (bundle == null) {
                    bundle = new Bundle();
                }
                if (isgender) {
                    bundle.putString("GENDER", "2");
                } else {
                    bundle.putString("GENDER", "1");
                }
                if (issmoke) {
                    bundle.putString("SMOKE", "1");
                } else {
                    bundle.putString("SMOKE", "2");
                }
                if (CheckUtil.isEmpty(age.getText().toString())) {
                    bundle.putString("AGE", null);
                } else {
                    bundle.putString("AGE", age.getText().toString().substring(0, age.getText().toString().length() - 1));
                }
                // Unlike the plan-list handler, this one also writes the product code, and stores
                // null when the field is empty.
                if (CheckUtil.isEmpty(addPlans.getText().toString())) {
                    bundle.putString("PRODUCT_CODE", null);
                } else {
                    bundle.putString("PRODUCT_CODE", addPlans.getText().toString());
                }
                intent.putExtra("RATE", bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

        // Flips isgender and swaps the image to match, using the same mapping as onCreate.
        gender.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isgender) {
                    gender.setBackgroundResource(genders[1]);
                    isgender = false;
                } else {
                    gender.setBackgroundResource(genders[0]);
                    isgender = true;
                }
            }
        });
        isSmoking.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (issmoke) {
                    isSmoking.setBackgroundResource(isSomking[1]);
                    issmoke = false;
                } else {
                    isSmoking.setBackgroundResource(isSomking[0]);
                    issmoke = true;
                }
            }
        });
        // Tapping the age field opens the wheel dialog, which is the only source of the unit
        // suffix that the handlers strip.
        age.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AgetBox dialog = new AgetBox(RateView.this, age);
                dialog.show();
            }
        });

    }

    private void initView() {
        age = (EditText) findViewById(R.id.rateview_age);
        back = (Button) findViewById(R.id.rateview_back);
        search = (Button) findViewById(R.id.rateview_search);
        isSmoking = (Button) findViewById(R.id.ratesearchview_isSmoking);
        gender = (Button) findViewById(R.id.ratesearchview_gender);
        addPlans = (EditText) findViewById(R.id.ratesearchview_plans);
        // The phone input type brings up a numeric-style keypad for the plan code and occupation
        // code fields.
        addPlans.setInputType(InputType.TYPE_CLASS_PHONE);
        addPlansSpinner = (TextView) findViewById(R.id.ratesearchview_plansSpinner);
        addOccupation = (EditText) findViewById(R.id.ratesearchview_occupationtext);
        addOccupation.setInputType(InputType.TYPE_CLASS_PHONE);
        jobSpinner = (TextView) findViewById(R.id.ratesearchview_jobSpinner);
        age.setText("30岁");
        bundle = new Bundle();
    }

    /**
     * Appends one message per missing input in the order age, occupation, plan. With all three
     * empty, the result holds three lines. Age is read from the field itself, not from a
     * parameter.
     */
    public String check(String plancode, String jobcode) {
        StringBuffer errMessage = new StringBuffer();
        if (CheckUtil.isEmpty(age.getText().toString().trim())) {
            errMessage.append("请选择年龄\n");
        }
        if (CheckUtil.isEmpty(jobcode)) {
            errMessage.append("请输入或选择一个职业代码\n");
        }
        if (CheckUtil.isEmpty(plancode)) {
            errMessage.append("请输入或选择一个险种代码");
        }
        return errMessage.toString();
    }


    /**
     * Dialog that shows an age wheel and writes the chosen value, or an empty string, into the
     * EditText it was given, then closes.
     */
    class AgetBox extends LWindow {
        private EditText editText;

        public AgetBox(Context context, EditText edit) {
            super(context);
            this.editText = edit;
            setCanceledOnTouchOutside(true);
            getWindow().setWindowAnimations(R.style.tanqiu);
            setCanceledOnTouchOutside(false);
            // Sized a little wider than the screen, with height and vertical offset scaled through
            // PanelMgr.
            setSize(Global.widthPixels + 5, PanelMgr.getReal(267));
            getWindow().getAttributes().x = 0;
            getWindow().getAttributes().y = PanelMgr.getReal(174);
            getWindow().setBackgroundDrawableResource(R.drawable.window_bg);
            setContentView(R.layout.ageview);
            final WheelView ageView = (WheelView) findViewById(R.id.ageview_text);
            // The wheel runs from 0 to 60, wraps around and opens at item index 30.
            ageView.setAdapter(new NumbericWheelAdapter(0, 60));
            ageView.setLabel("");
            ageView.setCyclic(true);
            ageView.setCurrentItem(30);
            Button cancel = (Button) findViewById(R.id.ageview_cancel);
            final Button confirm = (Button) findViewById(R.id.ageview_confirm);
            final Button clear = (Button) findViewById(R.id.ageview_clear);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AgetBox.this.cancel();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the selected item's text plus the unit character, for example item
                    // "45" gives "45岁".
                    AgetBox.this.cancel();
                    editText.setText(ageView.getTextItem(ageView.getCurrentItem()) + "岁");
                }
            });
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AgetBox.this.cancel();
                    // Leaving the field empty makes check() report a missing age and makes the
                    // handlers send AGE as null.
                    editText.setText("");
                }
            });
        }
    }
}
