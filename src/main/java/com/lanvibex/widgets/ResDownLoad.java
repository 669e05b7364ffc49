/*
 * Downloads a URL with the Apache HTTP client and copies the body to a file in 1 KB chunks. When
 * the file name contains "apk", it also broadcasts a SYS_UPDATE intent with a percent value after
 * every chunk. setContext must be called before an apk download, because the broadcast is sent
 * through that context.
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

public class ResDownLoad {
	/**
	 * Returns "end" once the whole body is written. Returns null when the entity has no content
	 * stream or any exception is caught, after finally has closed both streams and shut down the
	 * connection manager.
	 */
	public String downloadFile(String path, String pathName, String fileName)
			throws IOException {
		System.out.println(path + "\n" + pathName + "\n" + fileName);

		File dir = new File("/sdcard/evletix/syncResource/");
		if (!dir.exists()) {
			dir.mkdirs();
		}

		File file = new File(pathName, fileName);
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(path);
		InputStream is = null;
		FileOutputStream fos = null;
		System.out.println("get" + get);
		try {

			HttpResponse response = client.execute(get);
			HttpEntity entity = response.getEntity();
			long length = entity.getContentLength();
			System.out.println("length--->" + length);

			is = entity.getContent();

			if (is != null) {
				fos = new FileOutputStream(file);
				byte[] buf = new byte[1024];
				int ch = -1;

				int compTotal = 0;
				while ((ch = is.read(buf)) != -1) {

					fos.write(buf, 0, ch);
					count += ch;
					mIntent = new Intent();
					// 下载apk时广播下载进度
					if (fileName.indexOf("apk") > -1) {
						mIntent.setAction("SYS_UPDATE");
						mIntent.putExtra("status", "begin");
						// The percent is the running byte count over Content-Length, e.g. 512000
						// of 1024000 bytes gives 50; an unknown length (-1) gives 0.
						compTotal = length > 0 ? (int) ((double) count / length * 100) : 0;
						mIntent.putExtra("progress", compTotal);
						context.sendBroadcast(mIntent);
					}
					System.out.println("正在下载" + compTotal);
				}
				fos.flush();
				return "end";
			}

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("异常停止");
		} finally {

			if (fos != null) {
				fos.close();
			}
			if (is != null) {
				is.close();
			}
			client.getConnectionManager().shutdown();

		}
		return null;
	}

	private Context context;
	private Intent mIntent;
	private int count = 0;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
