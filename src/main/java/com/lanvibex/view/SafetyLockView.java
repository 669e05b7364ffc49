/*
 * Collects a numeric password across four masked boxes and acts on it according to the "handler"
 * extra. "onCreate" sets a first password in two steps, "more" changes it in three (old, new,
 * confirm), and "onRestart" unlocks. The current step lives in the session key "value". Each step
 * or retry finishes this activity and starts a fresh SafetyLockView with the same handler,
 * optionally with a "tip" extra that replaces the prompt. Text watchers move focus from box to box
 * and call save() once all four boxes are filled. An accepted password is stored under "password"
 * in the SharedPreferences file "password".
 */
package com.lanvibex.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.einsu.util.Global;
import com.evletix.einsu.util.Manager;
import com.lanvibex.R;
import com.lanvibex.activity.OTMainMenuActivity;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.CheckUtil;

public class SafetyLockView extends Activity {
	private EditText text1, text2, text3, text4;
	private LinearLayout passwordView;
	private Button cancel;
	/**
	 * style holds the handler extra read once in onCreate; it selects the prompt in init, the
	 * branch in save and the back-key behaviour.
	 */
	private String style, title;
	private TextView tip;
	private Editor editor;
	
	
	/**
	 * Index 1 to 4 of the box treated as current; onKeyUp reads it to decide where the delete key
	 * moves focus.
	 */
	private int currentEdit = 1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//由小到大弹出
		overridePendingTransition(R.anim.enter_bottom2top, R.anim.leave_top2bottom);		
		
		// Requests the soft keyboard as soon as the screen appears, so the digits can be typed
		// without tapping a box first.
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_VISIBLE);//显示输入法  
		setContentView(R.layout.lock);
		
		//用来识别是onCreate事件还是onRestart事件
		style = getIntent().getStringExtra("handler");
		
		// init reads style and assigns the views, so it must follow the handler lookup and precede
		// initListener, whose callbacks use those views.
		init();
		initListener();	
	}

	private void initListener() {
		cancel.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				//退出安全锁页面
				SafetyLockView.this.finish();
			}
		});
		
		text1.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {}	
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void afterTextChanged(Editable s) {
				// Set before the checks so the delete key steps back from box 2 once box 1 has
				// input; an emptied box 1 resets it to 1 below.
				currentEdit = 2;
				if(!CheckUtil.isEmpty(text1.getText().toString()) && !CheckUtil.isEmpty(text2.getText().toString())
						&& !CheckUtil.isEmpty(text3.getText().toString()) && !CheckUtil.isEmpty(text4.getText().toString())) 
				{
					// Every watcher repeats this all-filled test, so save() fires from whichever
					// box completes the set, not only from the last one.
					save();
				}else if(!CheckUtil.isEmpty(text1.getText().toString())){
					currentEdit = 2;
					text1.clearFocus();
					text2.requestFocus();
				}else{
					currentEdit = 1;
				}
			}
		});
	
		text2.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {}	
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void afterTextChanged(Editable s) {
				if(!CheckUtil.isEmpty(text1.getText().toString()) && !CheckUtil.isEmpty(text2.getText().toString())
						&& !CheckUtil.isEmpty(text3.getText().toString()) && !CheckUtil.isEmpty(text4.getText().toString())) 
				{
					save();
				}else if(!CheckUtil.isEmpty(text2.getText().toString())){
					currentEdit = 3;
					text2.clearFocus();
					text3.requestFocus();
				}else{
					currentEdit = 2;
					text2.clearFocus();
					// Clearing a box sends focus back one box, matching the delete-key handling in
					// onKeyUp.
					text1.requestFocus();
				}
			}
		});
		
		text3.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {}	
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void afterTextChanged(Editable s) {
				if(!CheckUtil.isEmpty(text1.getText().toString()) && !CheckUtil.isEmpty(text2.getText().toString())
						&& !CheckUtil.isEmpty(text3.getText().toString()) && !CheckUtil.isEmpty(text4.getText().toString())) 
				{
					save();
				}else if(!CheckUtil.isEmpty(text3.getText().toString())){
					currentEdit = 4;
					text3.clearFocus();
					text4.requestFocus();
				}else{
					currentEdit = 3;
					text3.clearFocus();
					text2.requestFocus();
				}
			}
		});
		
		text4.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {}	
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void afterTextChanged(Editable s) {
				// text4 has no box after it, so its watcher only records the position and triggers
				// save().
				currentEdit = 4;
				if(!CheckUtil.isEmpty(text1.getText().toString()) && !CheckUtil.isEmpty(text2.getText().toString())
						&& !CheckUtil.isEmpty(text3.getText().toString()) && !CheckUtil.isEmpty(text4.getText().toString())) 
				{
					save();
				}
			}
		});
	}

	private void init() {
		text1 = (EditText)findViewById(R.id.lock_text1);
		text2 = (EditText)findViewById(R.id.lock_text2);
		text3 = (EditText)findViewById(R.id.lock_text3);
		text4 = (EditText)findViewById(R.id.lock_text4);
		
		text1.setInputType(InputType.TYPE_CLASS_PHONE);
		text2.setInputType(InputType.TYPE_CLASS_PHONE);
		text3.setInputType(InputType.TYPE_CLASS_PHONE);
		text4.setInputType(InputType.TYPE_CLASS_PHONE);
		
		cancel = (Button)findViewById(R.id.lock_cancel);
		
		//根据分辨率修改控件的布局大小
		DisplayMetrics curMetrics = getResources().getDisplayMetrics();
		System.out.println("--->height:"+curMetrics.heightPixels+"--->width:"+curMetrics.widthPixels+"density"+curMetrics.density);
		
		// Only these two screen heights get the custom box widths; every other screen keeps the
		// widths from the layout.
		if(curMetrics.heightPixels == 1280 || curMetrics.heightPixels == 888){
			text1.getLayoutParams().width = PanelMgr.getReal(75);
			text2.getLayoutParams().width = PanelMgr.getReal(100);
			text3.getLayoutParams().width = PanelMgr.getReal(120);
			text4.getLayoutParams().width = PanelMgr.getReal(130);
		}
		
		text1.setTransformationMethod(PasswordTransformationMethod.getInstance());
		text2.setTransformationMethod(PasswordTransformationMethod.getInstance());
		text3.setTransformationMethod(PasswordTransformationMethod.getInstance());
		text4.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		tip = (TextView)findViewById(R.id.lock_tip);
		
		//密码框
		passwordView = (LinearLayout)findViewById(R.id.lock_passwordView);
		
		// In the change flow, session "value" picks the prompt: 1 asks for the old password, 2 for
		// the new one, and anything else, including null, for the confirmation. The value is
		// parsed from its string form, so it must hold an integer.
		if("more".equals(style)){
			cancel.setVisibility(View.VISIBLE);
			if(Manager.getSession().get("value")!= null && Integer.valueOf(""+Manager.getSession().get("value"))==1){
				tip.setText("请输入旧密码");
			}else if(Manager.getSession().get("value")!= null && Integer.valueOf(""+Manager.getSession().get("value"))==2){
				tip.setText("请输入新密码");
			}else{
				tip.setText("请输入确认密码");
			}
			
		}
		
		if("onCreate".equals(style)){
			// The cancel button is hidden for first setup and for unlocking, so only the change
			// flow can be abandoned with it.
			cancel.setVisibility(View.GONE);
			//初次登录进来的时候获取value值设置提示语
			if(Manager.getSession().get("value")!= null && Integer.valueOf(""+Manager.getSession().get("value"))==1){
				tip.setText("为了您的账户安全，请输入新密码\n    (该密码为此应用的本地密码)");
			}else{
				tip.setText("请输入确认密码");
			}
		}else if("onRestart".equals(style)){
			cancel.setVisibility(View.GONE);
			tip.setText("请输入密码开启程序");
		}
		String msg = getIntent().getStringExtra("tip");
		if(msg != null){
			// A "tip" extra from a retry overrides every prompt chosen above.
			tip.setText(msg);
		}
	}

	//用来显示提示语
	public void showTip(String msg) {
		tip.setText(msg);
	}
	
	//对密码进行保存
	public  void save(){
		// The four box contents are joined in order, e.g. "1", "2", "3", "4" gives "1234".
		String psw = new StringBuilder(String.valueOf(text1.getText().toString())).append(text2.getText().toString())
		.append(text3.getText().toString()).append(text4.getText().toString()).toString();

		if("more".equals(style)){
			//修改安全密码的页面
			
			//获取session中名字为“value”的值，为1时从存储在本地密码中进行判断旧密码是否正确
			if(Manager.getSession().get("value")!= null && Integer.valueOf(""+Manager.getSession().get("value"))==1){
				// Step 1 compares against the stored password, with "" as the fallback when none
				// is stored. A match advances "value" to 2; a miss resets it to 1 and relaunches.
				if(psw.equals(getSharedPreferences("password", 0).getString("password", ""))){
					Manager.getSession().set("value", 2);
					Intent intent1 = new Intent(SafetyLockView.this, SafetyLockView.class);
					intent1.putExtra("handler", "more");
					startActivity(intent1);
					this.finish();
				}else{
					showTip("输入旧密码不正确");
					this.finish();
					Intent intent1 = new Intent(SafetyLockView.this, SafetyLockView.class);
					intent1.putExtra("handler", "more");
					// The message reaches the user through the new instance's "tip" extra, because
					// this instance is finished.
					intent1.putExtra("tip", "输入旧密码不正确");
					Manager.getSession().set("value", 1);
					startActivity(intent1);
					this.finish();
				}				
			}else if(Manager.getSession().get("value")!= null && Integer.valueOf(""+Manager.getSession().get("value"))==2){
				//当value=2的时候本地保存的旧密码不能与设置的新密码相同
				if(!psw.equals(getSharedPreferences("password", 0).getString("password", ""))){
					//将新密码存入session中
					Manager.getSession().set("mPassword", psw);
					Intent intent1 = new Intent(SafetyLockView.this, SafetyLockView.class);
					intent1.putExtra("handler", "more");
					Manager.getSession().set("value", 3);
					this.startActivity(intent1);
					this.finish();	
				}else{
					showTip("新密码不能与旧密码相同");
					this.finish();
					Intent intent1 = new Intent(SafetyLockView.this, SafetyLockView.class);
					intent1.putExtra("handler", "more");
					intent1.putExtra("tip", "新密码不能与旧密码相同");
					Manager.getSession().set("value", 2);
					startActivity(intent1);
					this.finish();
				}				
			}else{ 
				//当前面两个步骤都验证通过后对新密码进行设置
				if(psw.equals(Manager.getSession().get("mPassword"))){
					showTip("密码设置成功");
					Manager.getSession().set("Lock", psw);
					SharedPreferences sp = this.getSharedPreferences("password", 0);
					editor = sp.edit();
					editor.putString("password", psw);
					editor.commit();
					this.finish();	
				}else{
					this.finish();
					Intent intent1 = new Intent(SafetyLockView.this, SafetyLockView.class);
					showTip("两次输入密码不一致");
					intent1.putExtra("tip", "两次输入密码不一致");
					// "value" stays 3, so a mismatch repeats only the confirmation and keeps the
					// pending new password.
					Manager.getSession().set("value", 3);
					intent1.putExtra("handler", "more");
					startActivity(intent1);
					this.finish();
				}
			}
		}else if("onCreate".equals(style)){
			//第一次新建立安全密码的界面
			
			if(Manager.getSession().get("value")!= null && Integer.valueOf(""+Manager.getSession().get("value"))==1){

				// The first entry goes into both "Lock" and "mPassword", and "value" becomes 2 for
				// the confirmation screen. Any "value" other than 1 or 2 leaves the entry
				// unhandled in this flow.
				Manager.getSession().set("Lock", psw);
				Manager.getSession().set("mPassword", psw);
			
				Intent intent1 = new Intent(SafetyLockView.this, SafetyLockView.class);
				Manager.getSession().set("value", 2);
				intent1.putExtra("handler", "onCreate");
				this.startActivity(intent1);
				this.finish();	
			}else if(Manager.getSession().get("value")!= null && Integer.valueOf(""+Manager.getSession().get("value"))==2){
				//获取输入的确认密码与第一次输入的密码（mPassword）进行重新比对
				if(psw.equals(Manager.getSession().get("mPassword"))){
					SharedPreferences sp = this.getSharedPreferences("password", 0);
					editor = sp.edit();
					editor.putString("password", psw);
					editor.commit();
					this.finish();	
					
					// Once confirmed, the password is persisted and Global.isLocked is set before
					// the main menu opens with handler "onCreate".
					Global.isLocked = true;
					Intent homeIntent = new Intent(SafetyLockView.this, OTMainMenuActivity.class);
					homeIntent.putExtra("handler", "onCreate");
					Manager.getSession().set("value", 2);
					startActivity(homeIntent);
					this.finish();
				}else{
					showTip("两次输入密码不一致");
					this.finish();
					Intent intent1 = new Intent(SafetyLockView.this, SafetyLockView.class);
					intent1.putExtra("handler", "onCreate");
					intent1.putExtra("tip", "两次输入密码不一致");
					// Keeping "value" at 2 repeats only the confirmation against the unchanged
					// "mPassword".
					Manager.getSession().set("value", 2);
					startActivity(intent1);
					this.finish();
				}
			}
		}else if("onRestart".equals(style)){
			//回到后台之后，再回到前台的解锁页面
			SharedPreferences sp = this.getSharedPreferences("password", 0);
			// Unlocking falls back to "0" when no password is stored, unlike the "" fallback used
			// in the change flow.
			String pass = sp.getString("password", "0");
			if(psw.equals(pass)){
				Manager.getSession().set("Lock", psw);
				showTip("密码正确！");
				// "return_to" is cleared once it is acted on, so the redirect to the main menu
				// happens a single time.
				if(Manager.getSession().get("return_to")!= null && "mainMenu".equals(Manager.getSession().get("return_to"))){
					Global.isLocked = true;
					Intent homeIntent = new Intent(SafetyLockView.this, OTMainMenuActivity.class);
					Manager.getSession().set("return_to", null);
					startActivity(homeIntent);
				}
				this.finish();
			}else{
				showTip("密码不正确，请重新输入密码");
				this.finish();
				Intent intent1 = new Intent(SafetyLockView.this, SafetyLockView.class);
				intent1.putExtra("handler", "onRestart");
				intent1.putExtra("tip", "密码不正确，请重新输入密码");
				// The retry keeps handler "onRestart", so the back key stays blocked on the new
				// instance.
				startActivity(intent1);
				this.finish();
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//解锁页面不能用返回键关闭
		if(keyCode==KeyEvent.KEYCODE_BACK && "onRestart".equals(style)) {
			// Returning true consumes the key only while unlocking; for other styles the default
			// handling closes the screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		//删除键时焦点回到前一个输入框
		if(keyCode==KeyEvent.KEYCODE_DEL) {
			// From box 1, or any other value, focus stays where it is.
			switch(currentEdit){
			case 2:
				text2.clearFocus();
				text1.requestFocus();
				break;
			case 3:
				text3.clearFocus();
				text2.requestFocus();
				break;
			case 4:
				text4.clearFocus();
				text3.requestFocus();
				break;
			}		
		}
		return super.onKeyUp(keyCode, event);
	}
	
}
