/*
 * Runs a command-line update: it reads the current version and server URLs from a properties file,
 * asks the server for an UpdateDetail, downloads each listed file into a folder named after the
 * new version, copies them into the root path and writes the new version back to the file. All
 * state lives in static fields shared by these steps, so the order in main matters. setConfigPath
 * must come first because init reads configPath. checkVersion must run before any download,
 * because it sets the version folder and the static detail that downloadSingleFile checks lengths
 * against.
 */
package com.n22.update;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class UpdateUtil {
	
	static String version;
	static String downloadurl;
	/**
	 * checkVersion appends the new version to this path each time it finds files, so calling it
	 * twice nests the folders.
	 */
	static String downloadPath;
	static String rootPath;
	static String checkversionUrl;
	static String configPath;
	static UpdateDetail detail;
	static Properties properties;
	
	/**
	 * Reloads the file on every call. If loading fails, the error is printed and the URL and
	 * version fields keep their earlier values. A null configPath makes new File throw
	 * NullPointerException, which is not caught here.
	 */
	public static void init(){
		properties = new Properties();
		try {
			FileInputStream inputStream = new FileInputStream(new File(configPath));
			properties.load(inputStream);
			inputStream.close();
			downloadurl = properties.getProperty("download");
			version = properties.getProperty("version");
			checkversionUrl=properties.getProperty("checkversion");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void setRootPath(String path){
		rootPath = path;
	}
	
	public static void setConfigPath(String path){
		configPath = path;
		init();
	}
	
	public static void setDownloadPath(String path){
		downloadPath = path;
		// mkdir creates only the last directory, so the parent must already exist.
		File downlaodDir =  new File(downloadPath);
		if(!downlaodDir.exists()){
			downlaodDir.mkdir();
		}
	}

	public static String getDownloadPath(){
		return downloadPath;
	}
	//1.检查更新
	public static UpdateDetail checkVersion(){
		init();
		Net.setTimingOut(30000);
		try {
			// Sends a null body to a URL such as checkversion + "?version=1.0" and casts the reply
			// to UpdateDetail.
			UpdateUtil.detail = (UpdateDetail)Net.interactive(checkversionUrl + "?version=" + version,null);
			if(UpdateUtil.detail.getFileCount() != 0 ){//检查版本
				// For example, downloadPath "d/" and version "2.1" become "d/2.1/". An empty file
				// map means there is no update, and the path is left unchanged.
				UpdateUtil.setDownloadPath(UpdateUtil.downloadPath + UpdateUtil.detail.getVersion()+"/");
				System.out.println(UpdateUtil.downloadPath);
				// setDownloadPath has just created the folder, so this normally takes the else
				// branch and empties any files left from an earlier run.
				File file = new File(UpdateUtil.downloadPath);
				if(!file.exists()){
					file.mkdir();
				}else{
					removeFiles(file);
				}
			}
		} catch (ConnectException e) {
			e.printStackTrace();
			// An empty detail has a file count of 0, so main skips downloading after a failed
			// check.
			UpdateUtil.detail = new UpdateDetail();
		}
		System.out.println(UpdateUtil.detail.getFileMap().keySet().size());
		System.out.println(UpdateUtil.detail.getFileCount());
		return UpdateUtil.detail;
	}
	
	//2.下载
	public static boolean download(UpdateDetail detail2) {
		Map fileMap = detail2.getFileMap();
		Set keys = fileMap.keySet();
		Iterator iterator = keys.iterator();
		boolean rs = true;
		while(iterator.hasNext()){
			String key = (String)iterator.next();
			rs = downloadSingleFile(key);
			if(!rs){
				break;
			}
		}
		
		return rs;
	}
	public static boolean downloadSingleFile(String filename){
		boolean rs = false;
		// The local name is the server name minus its first 28 characters (see transFileName).
		File file =  new File(UpdateUtil.downloadPath + transFileName(filename));
		HttpURLConnection conn = null;
		InputStream inStream = null;
		FileOutputStream fs = null;
		try {
			  URL url = new URL(downloadurl+"?url="+filename);
			  conn = (HttpURLConnection) url.openConnection();

			  inStream = conn.getInputStream(); // 通过输入流获取文件数据
			  fs = new FileOutputStream(file);
			  byte[] buffer = new byte[256];
			  
			  conn.connect();
			  double writed = 0;
			  int length = 0;
			  // writed is never changed, so the copy runs until read returns 0 or -1.
			  while (writed <= 1000 && inStream != null && (length=inStream.read(buffer)) >0) { // 循环读取流
				  fs.write(buffer, 0, length);
			  }
			  conn.disconnect();
			  fs.close();
			  inStream.close();
		} catch (Exception e) {
			  e.printStackTrace();
			  return rs;
		} finally {
			  closeQuietly(fs);
			  closeQuietly(inStream);
			  if(conn != null){
				  conn.disconnect();
			  }
		}
		// Compares against the static detail set by checkVersion, not the argument of download.
		// For example, a file of 1000 bytes listed as 1024 is printed as incomplete, and false is
		// returned.
		if(file.length() != detail.getFileLength(filename)){
			try {
				throw new Exception("文件下载不完整");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			rs = true;
		}
		return rs;
	}
	
	//3.移动文件
	public static void moveFiles() {
		File folder = new File(downloadPath);
		File[] files = folder.listFiles();
		for(int i=0;i<files.length;i++){
			FileOutputStream fs = null;
			FileInputStream reader = null;
			File file = files[i];
			try {
			     System.out.println("+++++"+rootPath + file.getName());

				reader = new FileInputStream(file);
				byte[] buffer = new byte[256];
				int writed =  0;
				int length = 0;
				fs  =  new FileOutputStream( new  File(rootPath +  file.getName().replaceAll("\\\\", "/")));
				while(writed <= 1000 && reader != null && (length=reader.read(buffer)) >0){
					fs.write(buffer, 0, length);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				closeQuietly(reader);
				if(fs!= null){
					try {
						fs.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	//4.重命名文件
	public static void renameFiles(){
		File folder = new File(downloadPath);
	}
	
	/**
	 * properties must already be loaded by init. The whole config file is rewritten, with "UPDATE"
	 * as its header comment.
	 */
	public static void modifyVersion(UpdateDetail detail) {
		properties.setProperty("version", detail.getVersion());
		//记录应用APK的每一个版本
		Map fileMap = detail.getFileMap();
		Set keys = fileMap.keySet();
		Iterator iterator = keys.iterator();
		while(iterator.hasNext()){
			String key = (String)iterator.next();
			// Matches by suffix, so a key ending in "tnt-doc.apk" does not set "tnt.apk", because
			// its suffix is "doc.apk".
			if(key.endsWith("tnt.apk")){
				properties.setProperty("tnt.apk", detail.getVersion());
			}
			if(key.endsWith("vpn.apk")){
				properties.setProperty("vpn.apk", detail.getVersion());
			}
			if(key.endsWith("tnt-doc.apk")){
				properties.setProperty("tnt-doc", detail.getVersion());
			}
			if(key.endsWith("n22-pay.apk")){
				properties.setProperty("n22-pay", detail.getVersion());
			}
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream( new File(configPath) );
			properties.store(out, "UPDATE");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(out);
		}
	}
	
	/**
	 * Prints a close failure instead of throwing, so one stream's failure does not stop the rest
	 * of the cleanup.
	 */
	private static void closeQuietly(Closeable c) {
		if(c != null){
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Deletes only direct children; File.delete returns false without throwing for a non-empty
	 * subfolder, so such folders stay. A missing path or a plain file is left alone.
	 */
	public static void removeFiles(File file) {
		if(file.exists() && file.isDirectory()){
			File[] files = file.listFiles();
			for(int i = 0;i<files.length;i++){
				File toDelete = files[i];
				toDelete.delete();
			}
		}else{
			return;
		}
	}
	
	public static String transFileName(String filename){
		System.out.println("++++"+filename);
		// Throws StringIndexOutOfBoundsException for names shorter than 28 characters; a
		// 30-character name keeps only its last 2.
		return filename.substring(28, filename.length());
	}
	
	public static String getConfigPath(){
		return configPath;
	}
	
	public static Properties getProperties(){
		return properties;
	}

	/**
	 * Expects the config path, download folder and root path in that order; fewer than three
	 * arguments throw ArrayIndexOutOfBoundsException. && skips the download and move when no files
	 * are listed.
	 */
	public static void main(String[] args) {
			UpdateUtil.setConfigPath(args[0]);
			UpdateUtil.setDownloadPath(args[1]);
			UpdateUtil.setRootPath(args[2]);
			UpdateDetail detail = UpdateUtil.checkVersion();
			if(detail.getFileCount() != 0 && UpdateUtil.download(detail)){
				UpdateUtil.moveFiles();
				UpdateUtil.modifyVersion(detail);
			}
	}
}
