/*
 * Downloads one dividend PDF by its id and opens it in an external viewer. onCreate reads the
 * "DownLoadId" extra, creates a main-thread Handler, then starts requestRun on a worker thread.
 * requestRun posts "begin", calls getPDF to fill sDownloadPDFResult, then posts "end". On "end"
 * the handler writes the decoded file under /sdcard/ and starts a viewer intent for it.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.Button;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.intserv.insu.ipad.service_center.domain.SDownloadPDFRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SDownloadPDFResult;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.widgets.Notice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DividendDetailView extends CommonActivity {

	private Intent intent;
	private WebView web_pdf;

	private String downloadId;
	private SDownloadPDFResult sDownloadPDFResult;
	private Message msg;

	private Handler handler = null;

	/**
	 * Runs off the main thread because getPDF makes a blocking service call; the "end" message is
	 * sent only after getPDF has stored its result, so the handler can read it.
	 */
	Runnable requestRun = new Runnable() {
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

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		intent = getIntent();
		// getExtras() is used without a null check, so the activity must be started with an extras
		// bundle.
		downloadId = intent.getExtras().getString("DownLoadId");

		setView(getInflaterView(this, R.layout.dividenddetail));

		Button btn_back = (Button) findViewById(R.id.back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
				alphaAnimation.setDuration(500);
				btn_back.setAnimation(alphaAnimation);
				finish();
			}
		});

		// Created on the main thread, so handleMessage runs there and may start activities; it
		// must be assigned before requestRun starts, since the worker sends through it.
		this.handler = new Handler() {

			public void handleMessage(Message msg) {
				String str = (String) msg.obj;

				if ("begin".equals(str)) {
				} else if ("end".equals(str)) {
					// the download failed, there is nothing to show
					if (sDownloadPDFResult == null) {
						return;
					}

					// write the decoded PDF to external storage, replacing an older copy
					File baseDir = new File("/sdcard/");
					// The file name comes from the service response, so the path is checked
					// against the base directory before any delete or write.
					File FilePath = new File("/sdcard/" + sDownloadPDFResult.getFileName());

					if (!isInsideDir(baseDir, FilePath)) {
						return;
					}

					if (FilePath.exists()) {
						FilePath.delete();
					}

					FileOutputStream outStream = null;
					try {
						outStream = new FileOutputStream(
								FilePath);

						byte[] encode = Base64.decode(sDownloadPDFResult.getStrBase64().getBytes(),
								Base64.DEFAULT);
						outStream.write(encode);
						outStream.close();
					} catch (Exception e) {
						e.printStackTrace();
						return;
					} finally {
						if (outStream != null) {
							try {
								outStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					// open the file in an external PDF viewer
					Uri uri = Uri.fromFile(FilePath);

					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setDataAndType(uri, "application/pdf");
					startActivity(intent);
				}
			}
		};
		web_pdf = (WebView) findViewById(R.id.web_pdf);
		new Thread(requestRun).start();
	}

	/**
	 * Compares canonical paths, so ".." segments and symbolic links are resolved first, e.g.
	 * "../data/x.pdf" resolves outside the base and returns false; the trailing separator keeps a
	 * sibling such as /sdcardX from matching /sdcard, and an IOException also returns false.
	 */
	private static boolean isInsideDir(File baseDir, File file) {
		try {
			String basePath = baseDir.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			return filePath.startsWith(basePath.endsWith(File.separator)
					? basePath : basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	private void getPDF() {
		IServiceCenterService iServiceCenterService = new IServiceCenterService();
		SDownloadPDFRequest sDownloadPDFRequest = new SDownloadPDFRequest();
		sDownloadPDFRequest.setAnndivId(downloadId);
		try {
			sDownloadPDFResult = iServiceCenterService
					.PDFDownLoad(sDownloadPDFRequest);
			if (null != sDownloadPDFResult
					&& "Sucess".equals(sDownloadPDFResult.getReturnCode())) {
			} else if (null != sDownloadPDFResult
					&& "SESSION_TIMEOUT".equals(sDownloadPDFResult
							.getReturnCode())) {
				// getPDF runs on the worker thread, so the session-timeout notice is posted to the
				// UI thread.
				runOnUiThread(new Runnable() {
					public void run() {
						new Notice(DividendDetailView.this, "会话超时，请重新登录。").show();
					}
				});
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
