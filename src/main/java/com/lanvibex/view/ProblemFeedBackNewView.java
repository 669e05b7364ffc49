/*
 * Runs a problem-feedback form: the screen is inflated in onCreate, and its widgets are wired up
 * 100 ms later by next(). A draft InsertProblemRequest is kept in the session under
 * "InsertProblemRequest". load() restores that draft, leave() saves it from onDestroy, and
 * clearView() wipes it after a successful submit. A photo from the gallery or camera lands in
 * savePath and is decoded into bitmap. It is mirrored in Global.PROBLEM_PHOTO so later instances
 * can show it. Submitting validates with check(), sends the request on a worker thread, and posts
 * the outcome back to the UI thread.
 */
package com.lanvibex.view;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Global;
import com.evletix.einsu.util.Manager;
import com.evletix.einsu.util.Path;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.InsertProblemRequest;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.CEditText;
import com.lanvibex.widgets.CScrollView;
import com.lanvibex.widgets.CheckUtil;
import com.lanvibex.widgets.LWindow;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;
import com.lanvibex.widgets.ToolUtil;

import java.io.File;

public class ProblemFeedBackNewView extends CommonActivity {
	private CEditText content;
	private EditText email;
	private EditText phone;
	private EditText username;
	/**
	 * The attached picture. It is set by a gallery or camera result, or restored from
	 * Global.PROBLEM_PHOTO in load(), and is Base64-encoded at submit time.
	 */
	private Bitmap bitmap;
	private EditText theme, classification,agentcode;
	private Button backButton, selectButton, addImage;
	private CScrollView mainScorllView;
	private ViewGroup view;
	/**
	 * The draft request. load() replaces it with the session copy and clearView() replaces it with
	 * a fresh one, so it is not always the object created here.
	 */
	private InsertProblemRequest insertProblemRequest = new InsertProblemRequest();
	/**
	 * type is 0 until a photo has decoded, then 1, which switches addImage from opening the picker
	 * to opening ShowImageView. problemType starts at 4, the same value the "其他" classification
	 * button sets.
	 */
	private int type = 0, problemType = 4;
	/**
	 * Created only when the take-photo button is released; onActivityResult forwards request code
	 * 2 only while this is non-null.
	 */
	private CameraHelper1 mCameraHelper;
	/**
	 * The file every picked or captured image is written to and decoded from.
	 */
	private String problemImageStr,savePath;
	private MessageBox box;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setBottomToUp();
		// With a logged-in agent the image file is named after the agent id, e.g. an id of A1
		// gives getProblemPath() + "A1.png". Without one, a fixed name is used.
		if(Manager.getSession().get("AGENT")!=null){
			Agent agent = (Agent) Manager.getSession().get("AGENT");
			savePath= Path.getProblemPath()+agent.getAgentId()+".png";
		}else{
			savePath = Path.getProblemPath()+ "test.png";
		}
		// bar is not declared here; it comes from CommonActivity and is replaced again for each
		// submit.
		bar = new ProgressBar(this);
		view = (ViewGroup) this.getInflaterView(this, R.layout.problemfeedbacknewview);
		this.setView(view);
		// The widgets are looked up only when next()'s delayed runnable runs, so every widget
		// field stays null until then.
		this.next();
	}

	private void initView() {
		mainScorllView = (CScrollView) findViewById(R.id.problemfeedbacknewview_scrollView);
		mainScorllView.setVisibility(View.VISIBLE);
		backButton = (Button) view.findViewById(R.id.problemfeedbacknewview_back);
		selectButton = (Button) view.findViewById(R.id.problemfeedbacknewview_select);
		addImage = (Button) view.findViewById(R.id.problemfeedbacknewview_addImage);
		theme = (EditText) view.findViewById(R.id.problemfeedbacknewview_theme);
		classification = (EditText) view.findViewById(R.id.problemfeedbacknewview_classification);
		content = (CEditText) view.findViewById(R.id.problemfeedbacknewview_content);
		email = (EditText) view.findViewById(R.id.problemfeedbacknewview_mail);
		phone = (EditText) view.findViewById(R.id.problemfeedbacknewview_phone);
		username = (EditText) view.findViewById(R.id.problemfeedbacknewview_username);
		agentcode = (EditText) view.findViewById(R.id.problemfeedbacknewview_agentcode);
		
		// Lets the content box scroll its own text. The touch listener in initListener keeps the
		// outer scroll view from taking over that drag.
		content.setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	private void initListener() {
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				backButton.setAnimation(alphaAnimation);
				finish();
			}
		});
		
		// While a finger is down on content, the CScrollView's isFocusable and isScroll flags are
		// cleared, and they are set again on ACTION_UP. Returning false lets the EditText still
		// receive the event. The box is also stored in the session under "EditText".
		content.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				Manager.getSession().set("EditText", content);
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mainScorllView.isFocusable = false;
					mainScorllView.isScroll = false;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					mainScorllView.isFocusable = true;
					mainScorllView.isScroll = true;
				}
				return false;
			}
		});

		// check() returns an empty string when every field passes. Any other result is shown in a
		// MessageBox and nothing is sent.
		selectButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				selectButton.setAnimation(alphaAnimation);
				String s = check();
				if (!CheckUtil.isEmpty(s)) {
					box = new MessageBox(ProblemFeedBackNewView.this, 1);
					box.build(s);
				} else {
					 getNewProblemfeedback();
				}
				
			}
		});

		// With a photo attached (type 1), the existing picture is shown in ShowImageView with Kind
		// "newview". Otherwise the MyPhoto window offers camera or gallery.
		addImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(type==1){
					Intent intent = new Intent(ProblemFeedBackNewView.this, ShowImageView.class);
					intent.putExtra("Kind", "newview");
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}else{
					MyPhoto myPhoto=new MyPhoto(ProblemFeedBackNewView.this);
					myPhoto.show();
				}
			}
		});
		
		// The window writes the chosen label into classification and sets problemType to match.
		classification.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FeedBackWidow feedBackWidow = new FeedBackWidow(ProblemFeedBackNewView.this, classification);
				feedBackWidow.show();
			}
		});
		
	}

	/**
	 * Request code 1 comes from the gallery intent in MyPhoto and 2 from CameraHelper1. A gallery
	 * result with null data is ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && data!=null) {
			ContentResolver contentResolver = getContentResolver();
			Uri uri = data.getData();
			try {
				// The picked image is first copied to savePath. Files over 500000 bytes go through
				// ToolUtil.getSmallBitmap; smaller ones are decoded at full size. Both branches read savePath.
				ToolUtil.copyPicked(contentResolver, uri, savePath);
				if (ToolUtil.getLength(savePath) > 500000) {
					bitmap=ToolUtil.getSmallBitmap(savePath);
				} else {
					bitmap = BitmapFactory.decodeFile(savePath);
				}
					// Only a decoded bitmap marks the photo as present. Storing it in
					// Global.PROBLEM_PHOTO lets load() restore it in a new instance of this
					// activity.
					if (bitmap != null) {
						addImage.setBackgroundResource(R.drawable.addimag);
						Global.PROBLEM_PHOTO=bitmap;
						type = 1;
					}
			} catch (Exception e) {
			}

		}else if(requestCode == 2 && mCameraHelper != null){
			mCameraHelper.HandleonActivityResult(requestCode, resultCode, data);
		}

	}

	/**
	 * Shows a progress bar, then fills the request on a new thread. The field text is trimmed, and
	 * device details are added. After the service call, every outcome is posted back through
	 * backButton so the dialogs are built on the UI thread.
	 */
	private void getNewProblemfeedback() {
		bar = new ProgressBar(ProblemFeedBackNewView.this);
		bar.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					IServiceCenterService iServiceCenterService = new IServiceCenterService();
					DisplayMetrics curMetrics = getResources().getDisplayMetrics();
					problemImageStr = ToolUtil.getBitmapStrBase64(bitmap);
					insertProblemRequest.setUserAccount(username.getText().toString().trim());
					insertProblemRequest.setProblemTheme(theme.getText().toString().trim());
					insertProblemRequest.setProblemType(problemType);
					insertProblemRequest.setProblemContext(content.getText().toString().trim());
					insertProblemRequest.setEmail(email.getText().toString().trim());
					insertProblemRequest.setMobileNumber(phone.getText().toString().trim());
					insertProblemRequest.setAgentCode(agentcode.getText().toString().trim());
					insertProblemRequest.setProblemImageStr(problemImageStr);
					// These client fields are fixed values, except model and release, which come
					// from android.os.Build.
					insertProblemRequest.setClientType("3");
					insertProblemRequest.setClientModel(android.os.Build.MODEL); 
					insertProblemRequest.setClientBrand("android");
					// Height comes first, e.g. a 1080x1920 portrait screen is sent as "1920*1080".
					insertProblemRequest.setClientResolution(curMetrics.heightPixels + "*"+ curMetrics.widthPixels);
					insertProblemRequest.setClientSystem(android.os.Build.VERSION.RELEASE);
					// The filled request is put into the session before the network call, so the
					// same object is what load() and leave() see afterwards.
					Manager.getSession().set("InsertProblemRequest", insertProblemRequest);
					final XmlResponse xmlResponse = iServiceCenterService.newProblemfeedback(insertProblemRequest);
					backButton.post(new Runnable() {
						public void run() {
							// "Error" and "Fail" show returnInf in a plain box, and
							// "SESSION_TIMEOUT" shows it in the box from timeOut(). A null
							// response shows a fixed network-error message. Any other return code
							// is treated as success: the message is shown and clearView() resets
							// the form.
							if (xmlResponse != null && "Error".equals(xmlResponse.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(ProblemFeedBackNewView.this, 1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null && "Fail".equals(xmlResponse.getReturnCode())) {
								bar.cancel();
								box = new MessageBox(ProblemFeedBackNewView.this, 1);
								box.build(xmlResponse.getReturnInf());
							} else if (xmlResponse != null && "SESSION_TIMEOUT".equals(xmlResponse.getReturnCode())) {
								bar.cancel();
								box = ProblemFeedBackNewView.this.timeOut(ProblemFeedBackNewView.this);
								box.build(xmlResponse.getReturnInf());
						    } else if (xmlResponse == null) {
								bar.cancel();
								timeOut(ProblemFeedBackNewView.this).build("网络或系统异常，请重新登录。");
						    } else {
								bar.cancel();
								box = new MessageBox(ProblemFeedBackNewView.this, 1);
								box.build(xmlResponse.getReturnInf());
								clearView();
								bar.cancel();
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					backButton.post(new Runnable() {
						public void run() {
							bar.cancel();
							timeOut(ProblemFeedBackNewView.this).build("网络或系统异常，请重新登录。");
						}
					});
				}
			}
		}).start();
	}

	/**
	 * The else-if chain stops at the first failing rule, so at most one message is returned. The
	 * order is theme, classification, content, email, phone, then username. For example, a
	 * 52-character theme yields only the theme message even when email is also empty. Limits are
	 * 51 characters for theme and email and 500 for content.
	 */
	public String check() {
		StringBuffer str = new StringBuffer();
		if (CheckUtil.isEmpty(theme.getText().toString().trim())) {
			str.append("主题不能为空");
		}else if (!(theme.getText().toString().trim().length() <= 51)) {
			str.append("主题不能超过51个字符\n");
		} else if (CheckUtil.isEmpty(classification.getText().toString().trim())) {
			str.append("分类不能为空");
		} else if (CheckUtil.isEmpty(content.getText().toString().trim())) {
			str.append("内容不能为空\n");
		} else if (!(content.getText().toString().trim().length() <= 500)) {
			str.append("内容不能超过500个字符\n");
		} else if (CheckUtil.isEmpty(email.getText().toString().trim())) {
			str.append("邮箱不能为空\n");
		} else if (!(email.getText().toString().trim().length() <= 51)) {
			str.append("邮箱长度不能超过51个字符\n");
		} else if (!CheckUtil.isEmail(email.getText().toString().trim())) {
			str.append("邮箱格式不正确\n");
		} else if (CheckUtil.isEmpty(phone.getText().toString().trim())) {
			str.append("手机号码不能为空\n");
		} else if (!CheckUtil.isMobile(phone.getText().toString().trim())) {
			str.append("手机号码格式不正确\n");
		} else if (phone.getText().toString().trim().length() >11 && phone.getText().toString().trim().length()<11) {
			str.append("手机号码格式不正确\n");
		} else if ( CheckUtil.isEmpty(username.getText().toString().trim())) {
			str.append("用户名不能为空\n");
		} else if(!CheckUtil.isSpecialCharacters(username.getText().toString().trim())){
			str.append("用户名格式不正确\n");
		}
		return str.toString();
	}

	/**
	 * The draft is restored only when the session holds one. The problem type is matched against
	 * the Global constants to pick a label. If none match, the label and problemType are left as
	 * they were. The saved photo is restored only inside this branch.
	 */
	private void load() {
		if (Manager.getSession().get("InsertProblemRequest") != null) {
			insertProblemRequest = (InsertProblemRequest) Manager.getSession().get("InsertProblemRequest");
			theme.setText(insertProblemRequest.getProblemTheme());
			if (Global.ABOUTLOGIN == insertProblemRequest.getProblemType()) {
				classification.setText("登录及权限相关");
				problemType = Global.ABOUTLOGIN;
			} else if (Global.EXCEPTION == insertProblemRequest.getProblemType()) {
				problemType = Global.EXCEPTION;
				classification.setText("异常或错误");
			} else if (Global.ADVICE == insertProblemRequest.getProblemType()) {
				problemType = Global.ADVICE;
				classification.setText("改进建议");
			} else if (Global.OTHER == insertProblemRequest.getProblemType()) {
				problemType = Global.OTHER;
				classification.setText("其他");
			}
			content.setText(insertProblemRequest.getProblemContext());
			email.setText(insertProblemRequest.getEmail());
			phone.setText(insertProblemRequest.getMobileNumber());
			username.setText(insertProblemRequest.getUserAccount());
			agentcode.setText(insertProblemRequest.getAgentCode());
			if(Global.PROBLEM_PHOTO!=null){
				bitmap=Global.PROBLEM_PHOTO;
				addImage.setBackgroundResource(R.drawable.addimag);
				type = 1;
			}
		}
			
			// With an agent in the session, the username is forced to the session user name, shown
			// in gray and made non-focusable. Without one, the field is emptied.
			if( Manager.getSession().get("AGENT") != null){
				if(Manager.getSession().getUserName() !=null){
					username.setText(Manager.getSession().getUserName());
					System.out.println("username--->"+Manager.getSession().getUserName());
					username.setTextColor(getResources().getColor(R.color.gray));
					username.setFocusable(false);
				}
			}else{
				username.setText(null);
			}
	}
	/**
	 * 离开操作，保存数据到session
	 */
	private void leave() {
		// Stores the raw, untrimmed text, unlike the submit path. The photo is not written here;
		// it persists through Global.PROBLEM_PHOTO.
		if (insertProblemRequest != null) {
			insertProblemRequest.setUserAccount(username.getText().toString());
			insertProblemRequest.setProblemTheme(theme.getText().toString());
			insertProblemRequest.setProblemContext(content.getText().toString());
			insertProblemRequest.setProblemType(problemType);
			insertProblemRequest.setEmail(email.getText().toString());
			insertProblemRequest.setMobileNumber(phone.getText().toString());
			insertProblemRequest.setAgentCode(agentcode.getText().toString());
			Manager.getSession().set("InsertProblemRequest", insertProblemRequest);
		}
	}

	// 清空数据创建新的插入的bean，清空session
	public void clearView() {
		// Every piece of draft state is reset: the photo flag, bitmap, type back to 4, the global
		// photo, the request and its session entry. The next load() then finds nothing to restore.
		// The username is refilled from the session rather than cleared.
		type = 0;
		bitmap = null;
		problemType = 4;
		Global.PROBLEM_PHOTO=null;
		insertProblemRequest = new InsertProblemRequest();
		Manager.getSession().set("InsertProblemRequest", null);
		theme.setText("");
		classification.setText("");
		content.setText("");
		email.setText("");
		phone.setText("");
		username.setText(Manager.getSession().getUserName());
		agentcode.setText("");
		// The bao background is what marks "no photo" on the add-image button.
		addImage.setBackgroundResource(R.drawable.bao);
	}
	
	protected void onDestroy() {
		super.onDestroy();
		
		// Runs after super.onDestroy(); the draft is read straight from the EditTexts, which still
		// hold their text.
		leave();
	}

	/**
	 * initView must run before load and initListener, because both use the widget fields it fills.
	 * Exceptions in any of the three are printed and the rest are skipped.
	 */
	public void next() {
		try {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					try {
						initView();
						load();
						initListener();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 100);
		} catch (Exception ex) {
			Log.e("Splash", ex.toString());
			ex.printStackTrace();
		}
	}


	/**
	 * A window near the bottom of the screen with take-photo, pick-picture and cancel buttons. Its
	 * width is the screen width plus 5 and its y offset is PanelMgr.getReal(174).
	 */
	class MyPhoto extends LWindow {
		public MyPhoto(Context panel) {
			super(panel);
			this.getWindow().setWindowAnimations(R.style.tanqiu);
			setSize(Global.widthPixels + 5, PanelMgr.getReal(200));
			getWindow().getAttributes().x = 0;
			getWindow().getAttributes().y = PanelMgr.getReal(174);
			getWindow().setBackgroundDrawableResource(R.drawable.window_bg);

			final ViewGroup view = (ViewGroup) LayoutInflater.from(ProblemFeedBackNewView.this).inflate(R.layout.takephotosview, null);
			setContentView(view);
			final Button takePictures = (Button) view.findViewById(R.id.takepjotosview_takepjoto);
			final Button findPictures = (Button) view.findViewById(R.id.takepjotosview_findPictures);
			final Button cancel = (Button) view.findViewById(R.id.takepjotosview_cancel);
			// On release, the session key "isLock" is cleared and the window closes. Returning
			// false leaves normal button handling in place.
			cancel.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下
						cancel.setBackgroundResource(R.drawable.itembtn_pressing);
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {// 按下后移除
						cancel.setBackgroundResource(R.drawable.itembtn);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						cancel.setBackgroundResource(R.drawable.itembtn_pressed);
						Manager.getSession().set("isLock", null);
						dismiss();
					}
					return false;
				}
			});
			
			// On release, the window closes and a new CameraHelper1 is kept in mCameraHelper, so
			// its result can be forwarded from onActivityResult.
			takePictures.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下
						takePictures.setBackgroundResource(R.drawable.itembtn_pressing);
						takePictures.setTextColor(Color.WHITE);
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {// 按下后移除
						takePictures.setBackgroundResource(R.drawable.itembtn);
						takePictures.setTextColor(Color.BLACK);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						takePictures.setBackgroundResource(R.drawable.itembtn);
						takePictures.setTextColor(Color.BLACK);
						dismiss();
						mCameraHelper = new CameraHelper1(getContext());
						mCameraHelper.OnOpenCamera();
					}
					return false;
				}
			});

			findPictures.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下
						findPictures.setBackgroundResource(R.drawable.itembtn_pressing);
						findPictures.setTextColor(Color.WHITE);
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {// 按下后移除
						findPictures.setBackgroundResource(R.drawable.itembtn);
						findPictures.setTextColor(Color.BLACK);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						findPictures.setBackgroundResource(R.drawable.itembtn);
						findPictures.setTextColor(Color.BLACK);
						dismiss();
						// Opens a GET_CONTENT chooser for images under request code 1. The problem
						// directory is created first, and savePath is passed as the "output"
						// extra.
						Intent intent = new Intent();
						intent.setType("image/*");
						File file = new File(Path.getProblemPath());
						if (!file.exists()) {// 如果当前目录不存在，创建新目录
							file.mkdirs();
						}
						file = new File(savePath);
						intent.putExtra("output", Uri.fromFile(file));
						intent.setAction("android.intent.action.GET_CONTENT");
						startActivityForResult(intent, 1);
					}
					return false;
				}
			});
		}
	}
	/**
	 * Opens the system camera under request code 2 and, on success, decodes the picture from
	 * savePath into the activity's bitmap.
	 */
	public class CameraHelper1 {

		Context mContext;
		Uri photoUri;
		public final static int REQUEST_CODE_camera = 2;
		
		public CameraHelper1(Context ctx) {
			mContext = ctx;
		}

		public void OnOpenCamera() {
			ContentValues values = new ContentValues();
					// Inserts an empty MediaStore image row; photoUri is kept to query and then
					// delete that row when the result comes back.
					photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					values);
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			File file = new File(Path.getProblemPath());
			if (!file.exists()) {
				file.mkdirs();
			}
			// Putting EXTRA_OUTPUT again under the same key replaces the MediaStore uri, so the
			// capture target handed to the camera is savePath.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(savePath)));
			startActivityForResult(intent, REQUEST_CODE_camera);

		}

		/**
		 * Acts only while photoUri is set. The loop reads at most one row because of the break,
		 * and decodes only when the result is RESULT_OK and the row exists.
		 */
		public void HandleonActivityResult(int requestCode, int resultCode, Intent intent) {
			if (requestCode == REQUEST_CODE_camera) {
				ContentResolver cr = mContext.getContentResolver();
				if(photoUri != null){
				Cursor cursor = cr.query(photoUri, null, null, null, null);
				if (cursor != null) {
					while (resultCode == RESULT_OK && cursor.moveToNext()) {
						cursor.getString(1);
						// Same threshold as the gallery path: files over 500000 bytes are loaded
						// through ToolUtil.getSmallBitmap, smaller ones at full size.
						if (ToolUtil.getLength(savePath) > 500000) {
							bitmap=ToolUtil.getSmallBitmap(savePath);
						} else {
							bitmap = BitmapFactory.decodeFile(savePath);
						}
						if (bitmap != null) {
							addImage.setBackgroundResource(R.drawable.addimag);
							type = 1;
							Global.PROBLEM_PHOTO=bitmap;
						}
						break;
					}
					cursor.close();
				}
				// The empty row has served its turn and is removed. Clearing photoUri means a
				// later result with request code 2 does nothing until OnOpenCamera runs again.
				cr.delete(photoUri, null, null);
				photoUri=null;
				}
			}

		}
	}
	/**
	 * Builds four classification buttons in a scrolling list inside a bottom window. Releasing one
	 * writes its label into the given EditText, sets problemType and closes the window.
	 */
	class FeedBackWidow extends LWindow {

		public FeedBackWidow(Context context, final EditText editText) {
			super(context);

			this.getWindow().setWindowAnimations(R.style.tanqiu);
			setSize(Global.widthPixels + 5, PanelMgr.getReal(260));
			getWindow().getAttributes().x = 0;
			getWindow().getAttributes().y = PanelMgr.getReal(234);
			getWindow().setBackgroundDrawableResource(R.drawable.window_bg);
			RelativeLayout main = new RelativeLayout(context);
			ScrollView sl = new ScrollView(context);
			RelativeLayout rl = new RelativeLayout(context);
			// The scroll area is PanelMgr.getReal(234) tall, with a top margin of
			// PanelMgr.getReal(13) inside the window.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, PanelMgr.getReal(234));
			lp.setMargins(0, PanelMgr.getReal(13), 0, 0);
			main.addView(sl, lp);
			sl.addView(rl);
			setContentView(main);
			for (int i = 0; i < 4; i++) {
				final ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.classification_item, null);
				final Button classificationButton = (Button) view.findViewById(R.id.classification_btn);
				RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, PanelMgr.getReal(45));
				// Buttons are stacked by offset rather than by layout rules, e.g. i = 2 sits at
				// PanelMgr.getReal(55) * 2 + 7. The last button gets +27 instead of +7.
				lp1.setMargins(PanelMgr.getReal(0), PanelMgr.getReal(55) * i + 7, 0, 0);
				if (i == 0) {
					classificationButton.setText("登录及权限相关");
				} if (i == 1) {
					classificationButton.setText("异常或错误");
				}
				if (i == 2) {
					classificationButton.setText("改进建议");
				}
				if (i == 3) {
					classificationButton.setText("其他");
					classificationButton.setTextColor(Color.WHITE);
					lp1.setMargins(PanelMgr.getReal(0), PanelMgr.getReal(55) * i + 27, 0, 0);
				}
				rl.addView(view, lp1);
				// The first three buttons map their label to problemType 1, 2 or 3. The fourth is
				// drawn in the pressed style with white text and always sets 4.
				if (i != 3) {
					classificationButton.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下
								classificationButton.setBackgroundResource(R.drawable.itembtn_pressing);
								classificationButton.setTextColor(Color.WHITE);
							} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {// 按下后移除
								classificationButton.setBackgroundResource(R.drawable.itembtn);
								classificationButton.setTextColor(Color.BLACK);
							} else if (event.getAction() == MotionEvent.ACTION_UP) {
								classificationButton.setBackgroundResource(R.drawable.itembtn);
								classificationButton.setTextColor(Color.BLACK);
								editText.setText(classificationButton.getText().toString());
								if (editText.getText().toString().equals("登录及权限相关")) {
									problemType = 1;
								} else if (editText.getText().toString().equals("异常或错误")) {
									problemType = 2;
								} else if (editText.getText().toString().equals("改进建议")) {
									problemType = 3;
								} else if (editText.getText().toString().equals("其他")) {
									problemType = 4;
								}
								cancel();
							}
							return false;
						}
					});
				} else {
					classificationButton.setBackgroundResource(R.drawable.itembtn_pressed);
					classificationButton.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下
								classificationButton.setBackgroundResource(R.drawable.itembtn_pressing);
							} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {// 按下后移除
								classificationButton.setBackgroundResource(R.drawable.itembtn_pressed);
							} else if (event.getAction() == MotionEvent.ACTION_UP) {
								classificationButton.setBackgroundResource(R.drawable.itembtn_pressed);
								editText.setText(classificationButton.getText().toString());
								problemType = 4;
								cancel();
							}
							return false;
						}
					});
				}
				// The touch listeners return false, so this click listener still fires after them
				// and only plays the fade animation.
				classificationButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
						alphaAnimation.setDuration(500);
						classificationButton.setAnimation(alphaAnimation);
					}
				});
			}
		}
	}
}
