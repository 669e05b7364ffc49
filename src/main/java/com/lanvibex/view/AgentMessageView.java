/*
 * Shows the logged-in agent's profile, taken from the session under "AGENT", and lets the user
 * replace the profile photo by camera or gallery through a bottom pop-up. The photo is stored at
 * savePath, which is built from the agent id, or from "test.png" when no agent is in the session.
 * Every successful decode is also stored in Global.PHOTO, which serves as the fallback image when
 * a later decode fails. onActivityResult handles request code 1 (gallery) itself and passes code 2
 * to the CameraHelper. That helper exists only after the camera button has been released, so its
 * results must arrive after that point.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Global;
import com.evletix.einsu.util.Manager;
import com.evletix.einsu.util.Path;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.LWindow;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ToolUtil;

import java.io.File;

public class AgentMessageView extends CommonActivity{
	private Agent agent;
	private Button back;
	private ImageView agentPhoto;
	private TextView username,orgName,entryDate,gradName,mobile,agentCode,practiceId,qualificationId;
	private ImageView img;
	/**
	 * File that holds the agent photo; onCreate sets it before initView and both result paths read
	 * it.
	 */
	private String savePath;
	/**
	 * Last bitmap decoded from a camera or gallery result. It is separate from the local bitmap
	 * used in initView.
	 */
	private Bitmap bitmap;
	/**
	 * Stays null until the take-picture button is released in TakePhotos; camera results that
	 * arrive while it is null are dropped.
	 */
	private TakePhotos.CameraHelper mCameraHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBottomToUp();
		View baseInfo = getInflaterView(this, R.layout.agentview);
		setView(baseInfo);
		// For an agent whose id is "A01", the photo file becomes the photo directory plus
		// "A01.png".
		if(Manager.getSession().get("AGENT")!=null){
			agent=(Agent)Manager.getSession().get("AGENT");
			savePath=Path.getPhotoPath()+agent.getAgentId()+".png";
		}else{
			savePath = Path.getPhotoPath()+"test.png";
		}
		
	    // Must run after savePath and agent are set, because initView decodes savePath and reads
	    // the agent fields.
	    initView(); 
		initListener();
	}

	private void initView() {
		back=(Button)findViewById(R.id.agentview_back);
		agentPhoto=(ImageView)findViewById(R.id.agentview_photo);
        username=(TextView)findViewById(R.id.agentview_name);
		orgName=(TextView)findViewById(R.id.agentview_company);
		entryDate=(TextView)findViewById(R.id.agentview_date);
		gradName=(TextView)findViewById(R.id.agentview_gradName);
		mobile=(TextView)findViewById(R.id.agentview_tele);
		agentCode=(TextView)findViewById(R.id.agentview_agentcode);
		practiceId=(TextView)findViewById(R.id.angentview_zhanye);
		qualificationId=(TextView)findViewById(R.id.agentview_daili);
		img = (ImageView) findViewById(R.id.agent_img);
	
		// Local variable that hides the bitmap field. Only Global.PHOTO keeps the result beyond
		// this method.
		Bitmap bitmap;
		if(agent!=null){
		    bitmap = BitmapFactory.decodeFile(savePath);
		    username.setText(agent.getUserName());
			orgName.setText(agent.getOrgName());
			entryDate.setText(agent.getEntryDate());
			gradName.setText(agent.getGradName());
			mobile.setText(agent.getCellNumber());
			agentCode.setText(agent.getAgentCode());
			practiceId.setText(agent.getPracticeId());
			qualificationId.setText(agent.getQualificationId());
		}else{
			bitmap= BitmapFactory.decodeFile(Path.getPhotoPath()+"test.png");
		}
		// Fallback order: the decoded file first, then the shared Global.PHOTO, then the bundled
		// photo drawable.
		if(bitmap!=null){
			agentPhoto.setBackgroundDrawable(new BitmapDrawable(bitmap));
			Global.PHOTO=bitmap;
		}else{
			if(Global.PHOTO!=null){
				agentPhoto.setBackgroundDrawable(new BitmapDrawable(Global.PHOTO));
			}else{
				agentPhoto.setBackgroundResource(R.drawable.photo);
			}
		}
		// The organisation icon is shown only for names longer than 5 characters; a 6-character
		// name shows it, a 5-character name hides it.
		if(orgName.getText().length()>5)
			img.setVisibility(View.VISIBLE);
		else
			img.setVisibility(View.GONE);
		
		// Tapping the icon opens a message box with the full organisation name; its OK button
		// closes the box.
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final MessageBox exitTip = new MessageBox(AgentMessageView.this,1);
				exitTip.setOkListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						exitTip.close();
					}
				});
				exitTip.build("所在机构：", orgName.getText().toString());
			}
		});
	}
	private void initListener() {
		     back.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
					alphaAnimation.setDuration(500);
					back.setAnimation(alphaAnimation);
					AgentMessageView.this.finish();
				}
		     });
			 agentPhoto.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
						alphaAnimation.setDuration(500);
						agentPhoto.setAnimation(alphaAnimation);
						// Opens the bottom pop-up that offers camera capture, gallery pick or
						// cancel.
						TakePhotos dialog=new TakePhotos(AgentMessageView.this);
						dialog.show();
					}
			 });
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 comes from the gallery intent started in TakePhotos. Code 2 equals
		// CameraHelper.REQUEST_CODE_camera.
		switch (requestCode) {
		case 1:
			// A result with null data is ignored. Otherwise the picked image is first copied to
			// savePath, and the image is read from there.
			if(data!=null){
			        try {
						ToolUtil.copyPicked(getContentResolver(), data.getData(), savePath);
		        		// Files over 500000 bytes are loaded through ToolUtil.getSmallBitmap;
		        		// smaller ones are decoded directly. For example, an 800000-byte file
		        		// takes the first branch.
		        		if(ToolUtil.getLength(savePath)>500000){
		        			bitmap=ToolUtil.getSmallBitmap(savePath);
		        		}else{
		        			bitmap = BitmapFactory.decodeFile(savePath);
		        	   }
			        	// When decoding fails, Global.PHOTO is left as it was and only the shown
			        	// image falls back.
			        	if(bitmap==null){
			        		if(Global.PHOTO!=null){
								agentPhoto.setBackgroundDrawable(new BitmapDrawable(Global.PHOTO));
							}else{
								agentPhoto.setBackgroundResource(R.drawable.photo);
							}
			        	}else{
			        		agentPhoto.setBackgroundDrawable(new BitmapDrawable(bitmap));
			        		Global.PHOTO=bitmap;
			        	}
			        } catch (Exception e) {
			        }
			} 
		  break;
		case 2:
		    // The result is dropped unless a CameraHelper has been created by the take-picture
		    // button.
		    if (mCameraHelper != null)
		    	mCameraHelper.HandleonActivityResult(requestCode, resultCode, data); 
		  break;
		}
	}
	
	/**
	 * Bottom pop-up window with take-picture, pick-picture and cancel buttons. Each button runs
	 * its action when the finger is lifted.
	 */
	class TakePhotos extends LWindow {
	
	 public TakePhotos(final Context context) {
		 super(context);
		 getWindow().setWindowAnimations(R.style.tanqiu);
		 // The width is the screen width plus 5 pixels. The height of 200, like the y offset of
		 // 174 below, is passed through PanelMgr.getReal.
		 setSize(Global.widthPixels+5,PanelMgr.getReal(200));
		 getWindow().getAttributes().x = 0;
		 getWindow().getAttributes().y = PanelMgr.getReal(174);
		 getWindow().setBackgroundDrawableResource(R.drawable.window_bg);
		 final ViewGroup contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.takephotosview, null);
		 setContentView(contentView);
		 
		
		final Button takePictures = (Button)contentView.findViewById(R.id.takepjotosview_takepjoto);
		final Button findPictures = (Button)contentView.findViewById(R.id.takepjotosview_findPictures);
		final Button cancel = (Button)contentView.findViewById(R.id.takepjotosview_cancel);
		// Pressed states are drawn by hand: down shows the pressing background, cancel restores
		// the normal one, and up performs the action. Returning false leaves the event unconsumed.
		cancel.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					cancel.setBackgroundResource(R.drawable.itembtn_pressing);
				}else if(event.getAction()==MotionEvent.ACTION_CANCEL){
					cancel.setBackgroundResource(R.drawable.itembtn);
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					cancel.setBackgroundResource(R.drawable.itembtn_pressed);
					TakePhotos.this.dismiss();
				}
				return false;
			}
		 });
		
		takePictures.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					takePictures.setBackgroundResource(R.drawable.itembtn_pressing);
					takePictures.setTextColor(Color.WHITE);
				}else if(event.getAction()==MotionEvent.ACTION_CANCEL){
					takePictures.setBackgroundResource(R.drawable.itembtn);
					takePictures.setTextColor(Color.BLACK);
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					takePictures.setBackgroundResource(R.drawable.itembtn);
					takePictures.setTextColor(Color.BLACK);
					TakePhotos.this.dismiss();
				 	// A new helper is made on each release, replacing any earlier one, so the
				 	// result is matched against the latest photoUri.
				 	mCameraHelper = new CameraHelper(TakePhotos.this.getContext());
					mCameraHelper.OnOpenCamera();
				}
				return false;
			}
		 });
		
		findPictures.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					findPictures.setBackgroundResource(R.drawable.itembtn_pressing);
					findPictures.setTextColor(Color.WHITE);
				}else if(event.getAction()==MotionEvent.ACTION_CANCEL){
					findPictures.setBackgroundResource(R.drawable.itembtn);
					findPictures.setTextColor(Color.BLACK);
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					findPictures.setBackgroundResource(R.drawable.itembtn);
					findPictures.setTextColor(Color.BLACK);
					TakePhotos.this.dismiss();
		             // Gallery pick. The choice returns through onActivityResult with request code
		             // 1.
		             Intent intent = new Intent();  
		             /* 开启Pictures画面Type设定为image */  
		             intent.setType("image/*");  
		             // Creates the photo directory if it does not exist yet, before savePath is
		             // passed on.
		             File file =new File(Path.getPhotoPath());
			         if(!file.exists())
			         { 
			        	file.mkdirs(); 
			         }
			         intent.putExtra( MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(savePath)));
		             intent.setAction(Intent.ACTION_GET_CONTENT);//使用Intent.ACTION_GET_CONTENT这个Action  
		             /* 取得相片后返回本画面 */  
		             AgentMessageView.this.startActivityForResult(intent, 1);
				}
				return false;
			}
		 });
	    }

		/**
		 * Starts the camera and applies its result. It keeps a MediaStore row in photoUri between
		 * those two steps.
		 */
		public class CameraHelper {

        public static final int REQUEST_CODE_camera = 2; // 相机请求

		Context mContext;

		/**
		 * Row inserted just before the camera starts. HandleonActivityResult deletes it.
		 */
		Uri photoUri; // 照片URL
	 
		public CameraHelper(Context ctx) {
		mContext = ctx; 
        }

		// 开启相机，同时设置URI
      	public void OnOpenCamera() {
			ContentValues values = new ContentValues();

			// Inserts an empty row into external images and keeps the returned Uri.
			photoUri = AgentMessageView.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);

			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
	         
		    File file =new File(Path.getPhotoPath());
		    if(!file.exists())
		    { 
		    	file.mkdirs(); 
		    }
	        // Putting the same extra key a second time replaces the first value, so the camera
	        // output points at savePath. That is the file the result handler decodes.
	        intent.putExtra( MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(savePath))); 
	        
			AgentMessageView.this.startActivityForResult(intent, REQUEST_CODE_camera); 
		}
     
		// 处理相机结果
	   	public void HandleonActivityResult(int requestCode, int resultCode,
				Intent intent) {

			// Other request codes are ignored, even though the activity passes only code 2 here.
			if (requestCode == REQUEST_CODE_camera) { // 相机结果处理

				// 通过photoUri获取照片
				ContentResolver cr = mContext.getContentResolver();
			  
				// The photo is reloaded only when photoUri is set and its row exists. The row is
				// then removed and photoUri cleared, so a repeated result does nothing.
				if (photoUri != null) {
					Cursor cursor = cr.query(photoUri, null, null, null, null);
					if (cursor != null) {
						// The photo is decoded only when the camera reported RESULT_OK and the
						// cursor has a row.
						if (resultCode == RESULT_OK && cursor.moveToNext()) { // 获取文件路径
							cursor.getString(1);
			        		// Same 500000-byte threshold as the gallery path, and the same
			        		// fallback when the decode returns null.
			        		if(ToolUtil.getLength(savePath)>500000){
			        			bitmap=ToolUtil.getSmallBitmap(savePath);
			        		}else{
			        			bitmap = BitmapFactory.decodeFile(savePath);
			        	   }
				        	if(bitmap==null){
				        		if(Global.PHOTO!=null){
									agentPhoto.setBackgroundDrawable(new BitmapDrawable(Global.PHOTO));
								}else{
									agentPhoto.setBackgroundResource(R.drawable.photo);
								}
				        	}else{
				        		agentPhoto.setBackgroundDrawable(new BitmapDrawable(bitmap));
				        		Global.PHOTO=bitmap;
				        	}
						}

						// Closed whether or not the photo was loaded, before the row is deleted.
						cursor.close();
					}
					cr.delete(photoUri, null, null);
					photoUri = null;
				}
			}
     	}
      }
	}
}
