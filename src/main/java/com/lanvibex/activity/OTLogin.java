/*
 * Runs a login screen. It restores saved credentials and then either logs in at once, when
 * auto-login was saved, or fetches a captcha image and its code from LoginService. Each network
 * call runs on a background thread and posts its result back to the UI thread through a view.
 * Those results update fields that the click handlers share: the fetched captcha code is compared
 * with the typed one before login() runs. A successful login stores an Agent in the session under
 * "AGENT", records the agent id in a local table and in preferences, and closes the screen; every
 * failure is shown in a MessageBox.
 */
package com.lanvibex.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletix.einsu.service.LoginService;
import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Global;
import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.model.system.LoginRequest;
import com.evletix.intserv.insu.ipad.model.system.LoginResult;
import com.evletix.intserv.insu.ipad.model.system.ValidateImageResult;
import com.evletix.intserv.insu.ipad.model.system.ValidateObj;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.lanvibex.R;
import com.lanvibex.database.GlobleConfigDAO;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;
import com.lanvibex.widgets.ToolUtil;

import java.util.List;

/**
 * 
 * @描述: 登陆activity
 * 
 */
public class OTLogin extends CommonActivity {
	/** 登陆 */
	private Button confirmButton;

	/**
	 * Clears the session agent and closes the screen when clicked.
	 */
	private Button cancelButton;

	private EditText edt_userName;
	private EditText edt_password;
	private EditText edt_verifyCode;

	/**
	 * Shown as underlined blue text; a click opens a browser on the password recovery page.
	 */
	private TextView autoText;

	/** 用户名 */
	private String userName;

	/** 密码 */
	private String password;

	/** 验证码 */
	private String verificationCode;

	/** 输入验证码 */
	private String verifyCode;

	/** 验证码图片 */
	private ImageView imgVerifyCode;
	/** 验证码 */
	private String validateImage;

	/** 验证码图片BitMap */
	private Bitmap verificationBitMap;
	/** 进度条 */
	private ProgressBar bar;

	/** 保存用户信息 */
	private SharedPreferences sp;

	/**
	 * Reused by several listeners, but each use first calls sp.edit() again, so no pending edits
	 * carry over between them.
	 */
	private SharedPreferences.Editor editor;

	/**
	 * Its checked state is stored as "is_checkPass" and restored by load().
	 */
	private CheckBox otlogin_savePass;

	/**
	 * Its checked state is stored as "AUTO_ISCHECK"; checking it also checks the remember-password
	 * box.
	 */
	private CheckBox autologtin;

	/** 提示框 */
	private MessageBox box;

	/**
	 * initView must run first because load() reads sp and the views it sets up. load() may start
	 * network work before the listeners are attached, but its results arrive later through post on
	 * the UI thread.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otlogin);
		setBottomVisible(View.GONE);
		initView();
		load();
		initListener();
	}

	/**
	 * 记住密码 自动登陆加载
	 */
	private void load() {
		// "0000" is only the fallback when a key is missing. userName is not set here; the click
		// handler reads it from the field later.
		if (sp.getBoolean("is_checkPass", false)) {
			otlogin_savePass.setChecked(true);
			edt_userName.setText(sp.getString("userName", "0000"));
			edt_password.setText(sp.getString("password", "0000"));
			password = edt_password.getText().toString();
		}
		// The auto-login path skips the captcha entirely. Otherwise verificationCode stays null
		// until the fetch returns, so a click before then fails the comparison and shows the
		// wrong-code message.
		if (sp.getBoolean("AUTO_ISCHECK", false)) {
			autologtin.setChecked(true);
			edt_userName.setText(sp.getString("userName", "0000"));
			edt_password.setText(sp.getString("password", "0000"));
			password = edt_password.getText().toString();
			userName = edt_userName.getText().toString();
			bar.show();
			login();
		} else {
			// 获得验证码
			bar.show();
			getVerifyCode();
		}
	}

	/**
	 * 初始化页面
	 */
	private void initView() {
		imgVerifyCode = (ImageView) findViewById(R.id.verificationCodeView);
		// sp must exist before load() and the listeners read or write it.
		sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		confirmButton = (Button) findViewById(R.id.confrimButton);
		cancelButton = (Button) findViewById(R.id.backButton);
		edt_userName = (EditText) findViewById(R.id.userNameEdit);
		edt_password = (EditText) findViewById(R.id.passWordEdit);
		edt_verifyCode = (EditText) findViewById(R.id.radomEdit);
		otlogin_savePass = (CheckBox) findViewById(R.id.otlogin_savePass);
		// 自动登陆
		autologtin = (CheckBox) findViewById(R.id.autologtin);
		autoText = (TextView) findViewById(R.id.autoText);
		// The app's own ProgressBar widget, shown before every network call and cancelled or
		// dismissed when its result arrives.
		bar = new ProgressBar(this);
		autoText.setText(Html.fromHtml("<u>忘记密码？</u>"));
		autoText.setTextColor(Color.BLUE);
	}

	/**
	 * 实例监听
	 */
	private void initListener() {
		// 确定登陆
		confirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 2.5f);
				alphaAnimation.setDuration(500);
				confirmButton.setAnimation(alphaAnimation);
				// 记住密码保存
				if (otlogin_savePass.isChecked()) {
					editor = sp.edit();
					editor.putString("userName", edt_userName.getText()
							.toString());
					editor.putString("password", edt_password.getText()
							.toString());
					editor.commit();
				}
				// 自动登陆密码保存
				if (autologtin.isChecked()) {
					editor = sp.edit();
					editor.putString("userName", edt_userName.getText()
							.toString());
					editor.putString("password", edt_password.getText()
							.toString());
					editor.commit();
				}
				// Username, then password, then captcha are checked in that order. Only the first
				// empty one is reported. login() starts only when the typed captcha equals the
				// fetched code exactly, including case.
				if(edt_userName.getText().toString().length()>0){
					userName = edt_userName.getText().toString();
					if(edt_password.getText().toString().length()>0){
						password = edt_password.getText().toString();
						if(edt_verifyCode.getText().toString().length()>0){
							// 验证验证码
							verifyCode = edt_verifyCode.getText().toString();
							if (!verifyCode.equals(verificationCode)) {
								// 设置消息提示框
								box = new MessageBox(OTLogin.this, 1);
								box.build("验证码输入错误");
							} else {
								bar.show();
								login();
							}
						}else {
							// 设置消息提示框
							box = new MessageBox(OTLogin.this, 1);
							box.build("请输入验证码");
						}
						
					}else {
						// 设置消息提示框
						box = new MessageBox(OTLogin.this, 1);
						box.build("请输入密码");
					}
				}else {
					// 设置消息提示框
					box = new MessageBox(OTLogin.this, 1);
					box.build("请输入用户名");
				}
				
			}

		});
		otlogin_savePass
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checking stores the flag and the current field text. Unchecking also
						// unchecks auto-login, which fires that box's listener and stores
						// AUTO_ISCHECK as false.
						if (otlogin_savePass.isChecked()) {
							sp.edit().putBoolean("is_checkPass", true).commit();
							if (otlogin_savePass.isChecked()) {
								editor = sp.edit();
								editor.putString("userName", edt_userName
										.getText().toString());
								editor.putString("password", edt_password
										.getText().toString());
								editor.commit();
							}
						} else {
							autologtin.setChecked(false);
							sp.edit().putBoolean("is_checkPass", false).commit();
						}
					}
				});
		// 自动登陆
		autologtin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checking forces the remember box on, which fires its listener and also saves the
				// credentials.
				if (autologtin.isChecked()) {
					sp.edit().putBoolean("AUTO_ISCHECK", true).commit();
					otlogin_savePass.setChecked(true);
				} else {
					sp.edit().putBoolean("AUTO_ISCHECK", false).commit();
				}

			}
		});

		// 取消登陆
		cancelButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 2.5f);
				alphaAnimation.setDuration(500);
				cancelButton.setAnimation(alphaAnimation);
				// Removing the agent from the session leaves no logged-in user behind after the
				// screen closes.
				Manager.getSession().set("AGENT", null);
				OTLogin.this.finish();
			}
		});

		// 刷新验证码
		imgVerifyCode.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				bar.show();
				getVerifyCode();
			}
		});

		// 找回密码
		autoText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri
						.parse("http://insurer.example/sfss/findPassWord.do");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setAction("android.intent.action.VIEW");
				startActivity(intent);
			}
		});
	}

	/**
	 * 获得验证码
	 */
	private void getVerifyCode() {
		// The service call runs on a worker thread. All view updates and shared-field writes are
		// posted to the UI thread through imgVerifyCode. Any exception ends in the generic
		// network-error dialog.
		new Thread(new Runnable() {
			public void run() {
				LoginService loginService = new LoginService();
				try {
					final XmlResponse xmlResponse = loginService
							.loadValidateImage();
					imgVerifyCode.post(new Runnable() {
						public void run() {
							// The cast to ValidateImageResult happens only after the success
							// return code matches. The image and the expected code are both
							// stored; if the code is null, an error is shown and the image is left
							// unchanged.
							if (xmlResponse != null
									&& "Sucess".equals(xmlResponse
											.getReturnCode())) {
								ValidateImageResult validateImageResult = (ValidateImageResult) xmlResponse;
								ValidateObj validateObje = validateImageResult
										.getValidateObj();
								validateImage = validateObje.getValidateImage();
								verificationCode = validateObje
										.getValidateCode();
								if (null != verificationCode) {
									// Posting once more queues getView(), which decodes the
									// just-stored validateImage into the ImageView.
									imgVerifyCode.post(new Runnable() {
										public void run() {
											bar.cancel();
											getView();
										}
									});
								} else {
									bar.cancel();
									box = new MessageBox(OTLogin.this, 1);
									box.build("网络或系统异常，请检查您的网络。");
								}

							} else if (xmlResponse != null
									&& "SESSION_TIMEOUT".equals(xmlResponse
											.getReturnCode())) {
								// 超时重新登录
								// 调用进度条取消，提示重新登陆
								bar.cancel();
								box = new MessageBox(OTLogin.this, 1);
								box.build(xmlResponse.getReturnInf());
							} else {
								bar.cancel();
								box = new MessageBox(OTLogin.this, 1);
								// A null response, or one without return info, falls back to the
								// generic network message.
								box.build(xmlResponse != null && xmlResponse.getReturnInf() != null
										? xmlResponse.getReturnInf() : "网络或系统异常，请检查您的网络。");
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					imgVerifyCode.post(new Runnable() {
						public void run() {
							bar.cancel();
							box = new MessageBox(OTLogin.this, 1);
							box.build("网络或系统异常，请检查您的网络。");
						}
					});
				}
			}
		}).start();
	}

	/**
	 * 登陆调用
	 */
	private void login() {
		// userName and password must already be non-null when this runs; the click handler or the
		// auto-login path in load() sets them. Both are trimmed before sending.
		new Thread(new Runnable() {
			public void run() {
				// 得到设备信息
				TelephonyManager tm = (TelephonyManager) getBaseContext()
						.getSystemService(Context.TELEPHONY_SERVICE);
				// 分辨率
				DisplayMetrics curMetrics = getResources().getDisplayMetrics();

				// 登陆请求
				LoginRequest loginRequest = new LoginRequest();
				// 设置用户名
				loginRequest.setUsername(userName.trim());
				// 设置密码
				loginRequest.setPassword(password.trim());
				// 设置设备类型
				loginRequest
						.setClientType("6");
				// 设置操作系统
				loginRequest.setClientOs("android");
				// 设置操作系统版本
				loginRequest.setClientOsVersion(android.os.Build.VERSION.RELEASE);
				// 设置手机集团
				loginRequest.setClientBrand(android.os.Build.PRODUCT);
				// 设置手机型号
				loginRequest.setClientBrandVersion(android.os.Build.MODEL);
				// 设置手机唯一标识
				loginRequest.setClientUdid(tm.getDeviceId());
				// 设置分辨率
				loginRequest.setClientResolution(new StringBuilder().append(
						curMetrics.heightPixels).append("*").append(
						curMetrics.widthPixels).toString());

				try {

					// 调用登陆接口webservice
					final XmlResponse xmlResponse = new LoginService()
							.doLogin(loginRequest);
					System.out.println("xmlResponse" + xmlResponse);
					// 调用主功能页面
					confirmButton.post(new Runnable() {
						public void run() {
							// Four outcomes: success; any other non-timeout code shows the
							// server's message; a timeout shows a fixed re-login prompt; a null
							// response shows the network error.
							if (xmlResponse != null
									&& "LOGIN_SUCCESS".equals(xmlResponse
											.getReturnCode())) {
								LoginResult result = (LoginResult) xmlResponse;
								Agent agent = new Agent();
								agent.setAgentId(result.getAgentId());
								agent.setAgentCode(result.getAgentCode());
								agent.setAgentName(result.getUserName());
								agent.setSessionId(result.getSessionId());
								agent.setKey(result.getKey());
								agent.setUserName(result.getUserName());
								agent.setUser(result.getUser());
								agent.setValidateObj(result.getValidateObj());
								agent.setOrgName(result.getOrgName());
								agent.setEntryDate(result.getEntryDate());
								agent.setCellNumber(result.getCellNumber());
								agent.setGradName(result.getGradName());
								agent.setPracticeId(result.getPracticeId());
								agent.setUserAccount(result.getUserAccount());
								agent
										.setQualificationId(result
												.getQualificationId());
								agent.setModuleList(result.getModuleList());
								Manager.getSession().setUserName(
										agent.getUserAccount());
								// The session keeps the agent and the trimmed password read from
								// the field, and Global.ISTIMEOUT is reset for the new session.
								Manager.getSession().set("AGENT", agent);
								Manager.getSession()
										.set(
												"PASSWORD",
												edt_password.getText()
														.toString().trim());

								Global.ISTIMEOUT = false;

								// 保存用户信息
								GlobleConfigDAO dd = new GlobleConfigDAO(
										OTLogin.this);
								ContentValues cv = new ContentValues();
								cv.put("userId", agent.getAgentId());
								cv.put("globleValue", agent.getAgentId());
								cv.put("globleKey", "000002");
								// If any element of the list returned for this agent id equals the
								// id, the existing row is updated; otherwise a new row is inserted
								// with the same ContentValues.
								List list = dd.findByID(agent.getAgentId(), "");
								boolean isHas = false;
								for (int i = 0; i < list.size(); i++) {
									if (agent.getAgentId().equals(list.get(i))) {
										isHas = true;
									}
								}
								if (!isHas) {
									dd.insertAgentID(cv);
								} else {
									dd.updateAgentID(cv, agent.getAgentId());
								}
								// 把登陆ID存储
								ToolUtil.getSharedPreferences(OTLogin.this,"userId",Context.MODE_PRIVATE,"userId",
										agent.getAgentId());
								// On success the bar is dismissed rather than cancelled, just
								// before the screen closes.
								bar.dismiss();
								OTLogin.this.finish();

							} else if (xmlResponse != null
									&& !"LOGIN_SUCCESS".equals(xmlResponse
											.getReturnCode())
									&& !"SESSION_TIMEOUT".equals(xmlResponse
											.getReturnCode())) {
								// 登陆失败
								// 调用进度条取消，提示返回错误类型
								bar.cancel();
								box = new MessageBox(OTLogin.this, 1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null
									&& "SESSION_TIMEOUT".equals(xmlResponse
											.getReturnCode())) {
								// 超时重新登陆  
								// 调用进度条取消，提示重新登陆
								bar.cancel();
								box = new MessageBox(OTLogin.this, 1);
								box.build("会话超时，请重新登录。");
							} else {
								bar.cancel();
								box = new MessageBox(OTLogin.this, 1);
								box.build("网络或系统异常，请检查您的网络。");
							}
						}

					});
				} catch (Exception e) {
					e.printStackTrace();
					confirmButton.post(new Runnable() {
						public void run() {
							bar.cancel();
							box = new MessageBox(OTLogin.this, 1);
							box.build("网络或系统异常，请检查您的网络。");
						}
					});
				}
			}

		}).start();
	}

	/**
	 * 得到验证码
	 */

	public void getView() {
		try {
			// The first decode, with inJustDecodeBounds set, reads only the image size into
			// options and returns no bitmap.
			byte[] encod = Base64.decode(validateImage.getBytes(),
					Base64.DEFAULT);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			verificationBitMap = BitmapFactory.decodeByteArray(encod, 0, encod.length,options);
			options.inJustDecodeBounds = false;
			// The sample size is outHeight divided by 20, truncated: a 60 px tall image gives 3.
			// Anything under 20 px gives 0, which is replaced with 10 below.
			options.inSampleSize = (int) (options.outHeight / (float) 20);

			if (options.inSampleSize <= 0) {
				options.inSampleSize = 10;
			}
			verificationBitMap = BitmapFactory.decodeByteArray(encod, 0, encod.length, options);
			// A null result from the real decode is turned into an exception, so unreadable image
			// data ends in the same retry dialog as other errors.
			if (verificationBitMap == null) {
				throw new IllegalArgumentException();
			}
			imgVerifyCode.setImageBitmap(verificationBitMap);
		} catch (Exception e) {
			e.printStackTrace();
			box = new MessageBox(OTLogin.this, 1);
			box.build("验证码加载失败，请点击图片刷新。");
		}

	}

}
