/*
 * Downloads a URL with an Apache HttpClient GET into fileDir/fileName, streaming it to disk in 1
 * KB blocks. For names containing "apk" it broadcasts SYS_UPDATE intents carrying the progress
 * percent after each block, and an error status if the download fails. The context must therefore
 * be set with setContext before such a call. It returns "end" when done, "error" for a failed
 * .apk, and null on any other failure or when the entity has no content stream.
 */
package com.lanvibex.widgets;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class EsDownLoad {

	Context context;
	private Intent intent;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * @param filePath
	 *            文件下载地址
	 * @param fileDir
	 *            文件存储目录
	 * @param fileName
	 *            文件名称
	 * @return 下载完成返回"end"，apk下载异常返回"error"，其他情况返回null
	 * @throws IOException
	 */
	public String downloadFile(String filePath, String fileDir, String fileName)
			throws IOException {
		System.out.println(filePath + "\n" + fileDir + "\n" + fileName);
		// This fixed folder is created whatever fileDir is passed; the target file itself is built
		// from fileDir.
		File ff = new File("/sdcard/evletix/");
		if (!ff.exists()) {
			ff.mkdirs();
		}
		File filePhoto = new File(fileDir, fileName);
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet get = new HttpGet(filePath);
		InputStream in = null;
		long allLength = 0;
		FileOutputStream outputStream = null;
		System.out.println("get" + get);
		try {
			HttpResponse respone = httpclient.execute(get);
			HttpEntity entity = respone.getEntity();
			// Content length is -1 when the server does not send one, which the percent
			// calculation treats as 0.
			allLength = entity.getContentLength();
			System.out.println("length--->" + allLength);
			in = entity.getContent();
			if (in == null) {
				return null;
			}
			outputStream = new FileOutputStream(filePhoto);
			byte[] block = new byte[1024];
			int len = -1;
			long count = 0;
			int percent = 0;
			while ((len = in.read(block)) != -1) {
				outputStream.write(block, 0, len);
				count += len;
				intent = new Intent();
				if (fileName.indexOf("apk") > -1) {
					intent.setAction("SYS_UPDATE");
					intent.putExtra("status", "begin");
					// With 512 of 2048 bytes received, the percent is 25.
					percent = allLength > 0 ? (int) (((double) count / allLength) * 100) : 0;
					intent.putExtra("progress", percent);
					context.sendBroadcast(intent);
				}
				System.out.println("正在下载" + percent);
			}
			outputStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("异常停止");
			// Any partial file is deleted so a failed download leaves nothing behind.
			if (filePhoto.exists())
				filePhoto.delete();
			// This test uses endsWith(".apk") while progress uses a plain "apk" substring, so the
			// two can disagree for names like "apk.txt".
			if (fileName.endsWith(".apk")) { // 异常时通知进度框关闭并返回
				intent = new Intent("SYS_UPDATE");
				intent.putExtra("status", "error");
				context.sendBroadcast(intent);
				return "error";
			}
			return null;
		} finally {
			// Streams are closed and the connection manager is shut down on every path, including
			// the early null return; a close failure is thrown out as IOException.
			if (outputStream != null) {
				outputStream.close();
			}
			if (in != null) {
				in.close();
			}
			httpclient.getConnectionManager().shutdown();
		}
		return "end";
	}
}
