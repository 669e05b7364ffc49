/*
 * Shows one dividend record from a DividendResultInfo and lets the user open its dividend notice
 * as a PDF. The constructor inflates and binds the views, hides the notice row when there is no
 * notice id, and sets up the click listeners and the handler. It then fills the text through
 * showDividendifo. A click on the notice row stores the id in downloadId and starts requestRun on
 * a new thread, which calls getPDF to fill sDownloadPDFResult and then sends "end". The handler
 * then decodes the Base64 body into a file under /sdcard and asks the system to open it as a PDF.
 */
package com.lanvibex.adapt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.einsu.util.DateTool;
import com.evletix.intserv.insu.ipad.service_center.domain.SDownloadPDFRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SDownloadPDFResult;
import com.lanvibex.R;
import com.lanvibex.model.DividendResultInfo;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.Notice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 功能描述：在红利信息查询页面，显示红利查询信息
 */
public class DividendItem extends LinearLayout {
	private DividendResultInfo dividendResultInfo;
	private ViewGroup view;
	private Context getContext;
	private ImageView moreView;
	private TextView txt_ProductNum,txt_ProductCode,txt_ProductName,txt_DividendDate,txt_Amount_11,txt_Amount_14;
	private LinearLayout lay_pdfView,pdfviewLayout;
	/**
	 * Written by getPDF on the worker thread and read by the handler after the "end" message. It
	 * keeps the last result from one click to the next.
	 */
	private SDownloadPDFResult sDownloadPDFResult;

	public DividendItem(Context context,DividendResultInfo dri) {
		super(context);
		this.dividendResultInfo = dri;
		this.getContext=context;
		view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dividendadapt, null);	
		moreView = (ImageView)view.findViewById(R.id.dividendadapt_dian);
		txt_ProductNum = (TextView)view.findViewById(R.id.txt_productnum);
		txt_ProductCode =(TextView)view.findViewById(R.id.txt_productcode);
		txt_ProductName =(TextView)view.findViewById(R.id.txt_productname);
		txt_DividendDate = (TextView)view.findViewById(R.id.txt_divienddate);
		txt_Amount_11 = (TextView)view.findViewById(R.id.txt_amount_11);
		txt_Amount_14 =(TextView)view.findViewById(R.id.txt_amount_14);
		lay_pdfView = (LinearLayout)view.findViewById(R.id.lay_pdfview);
		pdfviewLayout = (LinearLayout)view.findViewById(R.id.lay_pdfviewLayout);
		// With no record or no notice id there is nothing to download, so the notice row is
		// hidden.
		if(dividendResultInfo==null||dividendResultInfo.getAnnualDividendId()==null)
		{
		pdfviewLayout.setVisibility(View.GONE);
		}
		// The ellipsis icon appears only when the product name is longer than 10 characters, for
		// example 11. Its click shows the whole name in a box.
		if(dividendResultInfo.getProduct_name().length()<=10)
		{
		 moreView.setVisibility(View.GONE);
		}
		else{
			moreView.setVisibility(View.VISIBLE);
		}
		/**
		 *主要点击的是⋯按钮
		 */
		moreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				final MessageBox exitTip = new MessageBox(getContext, 1);
				exitTip.setOkListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						exitTip.close();
					};
				});
				/**
				 *点击显示险种名称 ，以提示框的形式显示
				 */
				exitTip.build("险种名称", txt_ProductName.getText().toString());
			}
		});
		/**
		 *主要点击的是红利通知书⋯按钮
		 */
		lay_pdfView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// The id is read again at click time, and a null id starts no download.
					annualDividendId =dividendResultInfo.getAnnualDividendId();//红利通知书id
					if(annualDividendId!=null)
						{
							downloadId=annualDividendId;
							// Calling start() executes requestRun on a new thread. The "begin" and
							// "end" messages are handled by handler on this thread's looper.
							new Thread(requestRun).start();
						}
			}
		});
		addView(view);
		// Created in the constructor after the listeners, so it exists before any click can start
		// requestRun. It is bound to the looper of the thread that runs the constructor.
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				String msgS=(String) msg.obj;
				// "begin" has no handling. Only "end", with a result present, writes and opens the
				// file.
				if("begin".equals(msgS)){
				}else if("end".equals(msgS) && sDownloadPDFResult!=null){
					File baseDir = new File("/sdcard/");
					// The file name comes from the service result, and String.valueOf turns a null
					// name into the text "null".
					File file = new File(baseDir, String.valueOf(sDownloadPDFResult.getFileName()));
					// A name whose canonical path leaves /sdcard, such as one with ".." parts,
					// stops here with nothing written.
					if(!isInsideFolder(baseDir, file)){
						return;
					}
					// Any older file with the same name is removed before writing.
					if(file.exists()){
						file.delete();
					}
					FileOutputStream outStream = null;
					try {
						outStream = new FileOutputStream(file);
						// getStrBase64 carries the PDF as Base64. If decoding or writing throws,
						// the error is printed and the viewer is not launched.
						byte[] b = Base64.decode(sDownloadPDFResult.getStrBase64().getBytes(), Base64.DEFAULT);
						outStream.write(b);
						outStream.close();
					} catch (Exception e) {
						e.printStackTrace();
						return;
					} finally {
						// Closes the stream again in case the write failed before the close in the
						// try block.
						if(outStream!=null){
							try {
								outStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					// Opens the file through an ACTION_VIEW intent typed as application/pdf.
					// FLAG_ACTIVITY_NEW_TASK lets the activity start from a Context that may not
					// be an activity.
					Uri uri = Uri.fromFile(file);
					  Intent intent = new Intent(Intent.ACTION_VIEW);
					   if(uri==null || intent==null){
						   MessageBox m = new MessageBox(getContext, 1);
						   m.build("无PDF阅读器可用");
					   }else{
						    intent.addCategory(Intent.CATEGORY_DEFAULT);
						    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						    intent.setDataAndType(uri,"application/pdf");
						    try {
					    		getContext.startActivity(intent);
							} catch (Exception e) {
								MessageBox m = new MessageBox(getContext, 1);
								m.build("无PDF阅读器可用");
							}
					   }
				}
			}
		};
		showDividendifo();
	}
	/**
	 *在布局中显示各个字段信息
	 */
	public void showDividendifo(){
		// Copies the fields straight to the views, and the date is formatted through
		// DateTool.DateToStringYMD.
		txt_ProductNum.setText(dividendResultInfo.getProduct_num());
		txt_ProductCode.setText(dividendResultInfo.getProduct_code());		
		txt_ProductName.setText(dividendResultInfo.getProduct_name());		
		txt_DividendDate.setText(DateTool.DateToStringYMD(dividendResultInfo.getReallo_date()));		
		txt_Amount_11.setText(dividendResultInfo.getAmount_11());
		txt_Amount_14.setText(dividendResultInfo.getAmount_14());
	}
	/**
	 * Holds the id read on the last click, and downloadId is the copy that getPDF sends.
	 */
	String annualDividendId;
	private String downloadId;
	/**
	 * Runs on a worker thread: it sends "begin", blocks in getPDF, then sends "end". getPDF
	 * catches its own errors, so "end" is sent even after a failed call. If PDFDownLoad throws,
	 * sDownloadPDFResult keeps its earlier value, and the handler acts on that.
	 */
	Runnable requestRun = new Runnable(){
		@Override
		public void run() {
			try {
				msg = Message.obtain();
				msg.obj = "begin";
				handler.sendMessage(msg);
				getPDF();
				
				msg = Message.obtain();
				msg.obj = "end";
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	};
	/***
	 * 下载的PDF
	 */
	private void getPDF(){
		// Sends the notice id to the service and keeps the result. A "SESSION_TIMEOUT" return code
		// posts a Notice through the handler, while other codes are only kept in the result.
		IServiceCenterService iServiceCenterService = new IServiceCenterService();
		SDownloadPDFRequest sDownloadPDFRequest = new SDownloadPDFRequest();
		sDownloadPDFRequest.setAnndivId(downloadId);
		try {
			sDownloadPDFResult = iServiceCenterService.PDFDownLoad(sDownloadPDFRequest);
			if((sDownloadPDFResult==null || !"Sucess".equals(sDownloadPDFResult.getReturnCode()))&&sDownloadPDFResult!= null){
			if("SESSION_TIMEOUT".equals(sDownloadPDFResult.getReturnCode()))
			{
				handler.post(new Runnable(){
					@Override
					public void run() {
						new Notice(getContext, "会话超时，请重新登录。").show();
					}
				});
				}}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Compares canonical paths, so links and ".." parts are resolved first. The separator is
	 * appended so that /sdcard does not match a sibling such as /sdcardx. If either path cannot be
	 * resolved, the answer is false.
	 */
	private static boolean isInsideFolder(File baseDir, File file) {
		try {
			String basePath = baseDir.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	private Handler handler=null;
	/**
	 * Shared by requestRun for both messages, and each send takes a fresh Message from
	 * Message.obtain.
	 */
	private Message msg;
}
