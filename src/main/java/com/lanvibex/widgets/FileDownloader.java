/*
 * Downloads one static resource described by a StaticFileInfo into the resource folder, either
 * from the start (load) or by resuming at a byte offset (reload). Both send a GET to the
 * SYNC_SERVER_URL setting with fileId and startIndex parameters, stream 1 KB blocks to disk, and
 * broadcast LOAD_RESOURCE intents with a percent of the expected file size after each block. The
 * constructor sets the static Path roots that both methods build their paths from. load also
 * compares the file's MD5 with the expected code. Both return "success" or "error", or null when
 * no content stream comes back.
 */
package com.lanvibex.widgets;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.evletix.einsu.util.FileMD5Util;
import com.evletix.einsu.util.Path;
import com.n22.tplife.syncresource.domain.StaticFileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class FileDownloader {
	private StaticFileInfo staticFileInfo;
	private Context context;
	
	private Intent intent;

	public FileDownloader(StaticFileInfo staticFileInfo, Context context) {
		this.staticFileInfo = staticFileInfo;
		this.context = context;
		
		//设置初始值
		Path.setRootPath("/sdcard/evletix/");
		Path.setResourcePath("staticResource/");
		Path.setPhotoPath("agentIcons/");
		Path.setProblemPath("problems/");
	}

	/**
	 * 从指定位置继续下载
	 */
	public String reload(long startIndex, String fileDir)
			throws IOException {
		String serverPath = com.evletix.einsu.util.ClientProperty.getProperty("einsu_config", "DOWNLOAD_FILE_URL") + "?fileId="
				+ staticFileInfo.getFileId() + "&startIndex=" + startIndex;
		System.out.println(serverPath + "\n" + fileDir + "\n" + staticFileInfo.getFileName());
		// fileDir is appended directly, so it should end with a separator; otherwise the file path
		// built for the RandomAccessFile below falls outside this directory.
		File dirFile = new File(Path.getResourcePath() + fileDir);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		File loadedFile = new File(Path.getResourcePath() + fileDir,
				staticFileInfo.getFileId() + "." + staticFileInfo.getFileSuffix());
		// The id and suffix come from StaticFileInfo, so a value such as "../x" makes the name
		// fail this check and the method returns "error" before any request.
		if (!isPlainName(staticFileInfo.getFileId() + "." + staticFileInfo.getFileSuffix())) {
			return "error";
		}
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(com.evletix.einsu.util.ClientProperty.getProperty("einsu_config", "SYNC_SERVER_URL") + "?fileId=" + staticFileInfo.getFileId()
				+ "&startIndex=" + startIndex);
		InputStream in = null;
		RandomAccessFile outputStream = null;
		try {
			HttpResponse respone = httpClient.execute(httpGet);
			HttpEntity entity = respone.getEntity();
			in = entity.getContent();
			if (in == null) {
				return null;
			}
			// Mode "rw" creates the file if it is absent and does not truncate it; after the seek,
			// new bytes overwrite from startIndex onward and any older bytes past the written end
			// remain.
			outputStream = new RandomAccessFile(Path.getResourcePath() + fileDir + staticFileInfo.getFileId() + "." + staticFileInfo.getFileSuffix(), "rw");
			outputStream.seek(startIndex);
			// 文件已存在,直接在文件中加入新的内容
			byte[] buffer = new byte[1024];
			int offset = -1;
			long count = 0;
			int length = 0;
			while ((offset = in.read(buffer)) != -1) {
				outputStream.write(buffer, 0, offset);
				count += offset;
				intent = new Intent();
				intent.setAction("LOAD_RESOURCE");
				intent.putExtra("status", "begin");
				// count starts at zero in this call, so progress covers only the bytes received
				// now; 3072 bytes of a 10240-byte file gives 30.
				int persent = (int) ((count / (double)staticFileInfo.getFileSize()) * 100);
				intent.putExtra("progress", persent);
				context.sendBroadcast(intent);
				// The log line prints only when the whole percent changes, not once per block.
				if (length != persent) { // 每增加1%,打印一次进度
					length = persent;
					System.out.println("reload正在下载:" + persent +"%");
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("异常停止");
			// On failure the partly written file is kept, and no error status is broadcast.
			return "error";
		} finally {
			if (outputStream != null) {
				outputStream.close();
			}
			if (in != null) {
				in.close();
			}
			httpClient.getConnectionManager().shutdown();
		}
		return "success";
	}

	/**
	 * 判断文件名是否为单一的文件名(不含目录部分)
	 */
	private static boolean isPlainName(String name) {
		// "12.pdf" passes, while "a/12.pdf" fails because getName returns only "12.pdf"; empty,
		// "." and ".." are rejected explicitly.
		return name.length() > 0 && !name.equals(".") && !name.equals("..")
				&& new File(name).getName().equals(name);
	}

	/**
	 * 从头下载
	 */
	public String load(String fileDir)
			throws IOException {
		String serverPath = com.evletix.einsu.util.ClientProperty.getProperty("einsu_config", "DOWNLOAD_FILE_URL") + "?fileId="
				+ staticFileInfo.getFileId() + "&startIndex=" + 0;
		System.out.println(serverPath + "\n" + fileDir + "\n" + staticFileInfo.getFileName());
		File dirFile = new File(Path.getResourcePath() + fileDir);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		File loadedFile = new File(Path.getResourcePath() + fileDir,
				staticFileInfo.getFileId() + "." + staticFileInfo.getFileSuffix());
		if (!isPlainName(staticFileInfo.getFileId() + "." + staticFileInfo.getFileSuffix())) {
			return "error";
		}
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet get = new HttpGet(com.evletix.einsu.util.ClientProperty.getProperty("einsu_config", "SYNC_SERVER_URL") + "?fileId=" + staticFileInfo.getFileId()
				+ "&startIndex=" + 0);
		InputStream in = null;
		FileOutputStream outputStream = null;
		System.out.println("get" + get);
		try {
			HttpResponse respone = httpclient.execute(get);
			HttpEntity entity = respone.getEntity();
			in = entity.getContent();
			if (in == null) {
				return null;
			}
			// FileOutputStream truncates an existing file, so load always rewrites the file from
			// its first byte.
			outputStream = new FileOutputStream(loadedFile);
			byte[] buffer = new byte[1024];
			int offset = -1;
			long count = 0;
			int length = 0;
			while ((offset = in.read(buffer)) != -1) {
				outputStream.write(buffer, 0, offset);
				count += offset;
				intent = new Intent();
				intent.setAction("LOAD_RESOURCE");
				intent.putExtra("status", "begin");
				int persent = (int) ((count / (double)staticFileInfo.getFileSize()) * 100);
				intent.putExtra("progress", persent);
				context.sendBroadcast(intent);
				if (length != persent) { // 每增加1%,打印一次进度
					length = persent;
					System.out.println("正在下载:" + persent +"%");
					}
			}
			outputStream.flush();
			// The hash is taken after the write loop and flush so that it covers every received
			// byte; it is computed again for the check below.
			Log.e("本地：", FileMD5Util.getFileMD5String(new File(Path.getResourcePath() + fileDir + staticFileInfo.getFileId() + "." + staticFileInfo.getFileSuffix())));
			Log.e("服务器：", staticFileInfo.getMd5Code());
			// FileMD5Util.checkPassword compares the local hash with the MD5 code from the file
			// info.
			boolean isLodadSuccess = FileMD5Util.checkPassword(FileMD5Util.getFileMD5String(new File(Path.getResourcePath() + fileDir + staticFileInfo.getFileId() + "." + staticFileInfo.getFileSuffix())),staticFileInfo.getMd5Code());
			System.out.println("----->"+isLodadSuccess);
			// A mismatch returns "error" but leaves the downloaded file on disk.
			if(!isLodadSuccess){
				return "error";
			}
			if(isLodadSuccess){
				// shown from the main thread: a worker thread has no looper for a toast
				new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						Toast.makeText(context, "下载完毕", 0).show();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("异常停止");
			return "error";
		} finally {
			if (outputStream != null) {
				outputStream.close();
			}
			if (in != null) {
				in.close();
			}
			httpclient.getConnectionManager().shutdown();
		}
		return "success";
	}
}
