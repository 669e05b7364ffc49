/*
 * Helpers for converting bitmaps to and from Base64 and files, with down-sampled decoding. They
 * also copy picked content into a file, format numbers to two decimals, check network
 * connectivity, apply Java serialization to and from byte arrays, write one SharedPreferences
 * value, and read an mparams XML reply into a list of string maps. Most helpers catch their own
 * exceptions and return null, 0, false or an empty list instead of throwing. copyPicked is the
 * only one that declares IOException to its caller.
 */
package com.lanvibex.widgets;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;

import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Global;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ToolUtil {
	
    
    /**
     * Compresses the bitmap to PNG, where the quality of 100 has no effect because PNG is
     * lossless. It then Base64-encodes the bytes with DEFAULT flags, which insert line breaks; a
     * null bitmap yields null.
     */
    public static String getBitmapStrBase64(Bitmap bitmap) 
    {  
        String result = null;  
        ByteArrayOutputStream baos = null;  
        if(bitmap!=null){   
        try {  
            baos = new ByteArrayOutputStream();    
          
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);  
  
            baos.flush();  
  
            baos.close();
            
            byte[] bitmapBytes = baos.toByteArray();  
  
            result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
    }  
        return result;     
    }  
    
    /**
     * Reverses getBitmapStrBase64. decodeByteArray returns null when the bytes are not an image,
     * while malformed Base64 makes Base64.decode throw IllegalArgumentException.
     */
    public static Bitmap getBitmap(String iconBase64) {
        byte[] bitmapArray;
        bitmapArray = Base64.decode(iconBase64, Base64.DEFAULT);
        return BitmapFactory
                .decodeByteArray(bitmapArray, 0, bitmapArray.length);

    }
    
    /**
     * 按1/10采样率解码位图
     * @param inputStream
     * 		输入流
     * @return
     * 		解码后的位图，失败时为null
     */
    public static Bitmap getSmallBitmap(InputStream inputStream) 
    {
    	Bitmap bitmap = null;
    	try {
    		BitmapFactory.Options options = new BitmapFactory.Options();
    		options.inSampleSize = 10;
    		bitmap = BitmapFactory.decodeStream(inputStream, null, options);
		} catch (Exception e) {
			System.out.println("getSmallBitmap_Exception");
		}
        return bitmap;
    }
    
    /**
     * 按1/10采样率解码位图，该方法被异常保护
     * @param filePath
     * 			位图文件地址
     * @return
     * 		数字图像
     */
    public static Bitmap getSmallBitmap(String filePath) 
    {
    	Bitmap bitmap = null;
    	try {
    		BitmapFactory.Options options = new BitmapFactory.Options();
    		options.inSampleSize = 10;
    		// Differs from the stream overload only in reading from a path; a missing or
    		// unreadable file leaves bitmap null.
    		bitmap = BitmapFactory.decodeFile(filePath, options);	
		} catch (Exception e) {
			System.out.println("getSmallBitmap_Exception");
		}
        return bitmap;
    }
    
	/**
	 * Decodes in two passes. The first, with inJustDecodeBounds, only fills outWidth and
	 * outHeight. The second decodes pixels with inSampleSize set to the larger ratio against
	 * Global.widthPixels and heightPixels, but only when both ratios exceed 1. For a 4000x3000
	 * image against 1080x1920, ceil(4000/1080)=4 and ceil(3000/1920)=2, so the sample size is 4.
	 */
	private Bitmap getBitMapFromPath(String imageFilePath) {
		// Get the dimensions of the screen
		int targetWidth = Global.widthPixels;
		int targetHeight = Global.heightPixels;

		BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
		// Determine how much to scale down the image

		Bitmap bmp = null;
		bmpFactoryOptions.inJustDecodeBounds = true;
		bmp = BitmapFactory.decodeFile(imageFilePath, bmpFactoryOptions);

		int heightRatio = (int) Math.ceil(bmpFactoryOptions.outHeight
				/ (float) targetHeight);
		int widthRatio = (int) Math.ceil(bmpFactoryOptions.outWidth
				/ (float) targetWidth);

		if (heightRatio > 1 && widthRatio > 1) {
			if (heightRatio > widthRatio) {
				bmpFactoryOptions.inSampleSize = heightRatio;
			} else {
				bmpFactoryOptions.inSampleSize = widthRatio;
			}
		}

		// Decode the image file into a Bitmap sized to fit the screen
		bmpFactoryOptions.inJustDecodeBounds = false;
		try {
			bmp = BitmapFactory.decodeFile(imageFilePath, bmpFactoryOptions);
		} catch (Exception ex) {
		}
		return bmp;
	}

	/**
	 * Copies the picture a picker handed back to path, unless the picker wrote it there already.
	 */
	public static void copyPicked(ContentResolver resolver, Uri uri, String path) throws IOException
	{
		// Comparing against the file URI of path avoids copying a file onto itself when the picker
		// already wrote there; a null uri copies nothing.
		if (uri == null || uri.equals(Uri.fromFile(new File(path))))
			return;
		InputStream in = resolver.openInputStream(uri);
		OutputStream out = new FileOutputStream(path);
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		out.close();
		in.close();
	}

	/**
	 * Reports the size as the byte count that available() gives for a freshly opened stream; any
	 * failure, such as a missing file, yields 0.
	 */
	public static int getLength(String savePath) 
	{
		File file = new File(savePath);
		FileInputStream fis = null;
		int len = 0;
		try {
			fis = new FileInputStream(file);
			System.out.println("文件大小：" + fis.available());
			len = fis.available();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
		return len;
	}

	
	/**
	 * 将生成的位图输出
	 * @param agent
	 * 		代理人信息
	 * @param bm
	 * 		生成的位图
	 */
	public static void outPutBitmap(Agent agent, Bitmap bm) 
	{
		// The output file is named after the agent id, or test.png when there is no agent. Only
		// IOException is caught, so a null bm throws.
		String savePath;
		if (agent != null)
			savePath = "/sdcard/evletix/" + agent.getAgentId() + ".png";
		else
			savePath = "/sdcard/evletix/test.png";
		File file = new File(savePath);
		FileOutputStream os;
		try {
			os = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.PNG, 100, os);
			os.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 将浮点数字转换为字符串
	 * @param value
	 * 		浮点数字
	 * @return
	 * 		转换的结果
	 */
	public static String convert(double value) 
	{
		// Rounding to hundredths first, e.g. 3.14159 times 100 is 314.159, rounded to 314 and
		// divided back to 3.14, leaves the format only padding to do.
		long l1 = Math.round(value * 100); // 四舍五入
		double ret = l1 / 100.0; // 注意：使用 100.0 而不是 100
		
		/*
		 * "#.##" 会省略末尾的0，这里补足两位小数
		 */
		DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
		String st = df.format(ret);
		int index = st.indexOf(".");
		if (index != -1) 
		{
			// A single digit after the dot, e.g. 2.5 formatted as "2.5", gets a trailing zero to
			// become "2.50".
			if (st.length() - index == 2) 
			{
				st = st + "0";
			}
		} 
		else 
		{
			if (st.contains(".")) {
				st += "00";
			} else {
				// Whole numbers lose the dot under "#.##", so 3.0 formats as "3" and becomes
				// "3.00".
				st = st + ".00";
			}
		}
		return st;
	}

	/**
	 * 判断wifi是否处在可用状态
	 * @param inContext
	 * 		应用程序运行的上下文
	 * @return
	 * 		wifi已连接时返回true
	 */
	public static boolean isWiFiActive(Context inContext) 
    {
        // Walks every network the manager reports and returns true at the first one whose type
        // name is exactly WIFI and that is connected.
        Context context = inContext.getApplicationContext();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) 
        {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getTypeName().equals("WIFI") && info[i].isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
	
	/**
	 * Uses the same scan as isWiFiActive but matches the type name mobile ignoring case, so a
	 * connected cellular network of any kind counts.
	 */
	public static boolean isHave3GNet(Context inContext) 
	{
		Context context = inContext.getApplicationContext();
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) 
        {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getTypeName().equalsIgnoreCase("mobile") && info[i].isConnected()) { 
						return true;
					}
				}
			}
		}
		return false;
	}
	
	 /**
	  * Looks only at the active default network; any exception is swallowed and reported as false.
	  */
	 public static boolean isHaveNet(Context context) 
	 {
		 boolean iRet = false;
		 try 
		 {
			 ConnectivityManager manger = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			 NetworkInfo info = manger.getActiveNetworkInfo();
			 if ((info != null)&& (info.isConnected())) 
			 {
				 iRet = true;
			 }
		 	}catch(Exception e)
		 	{}
		 	return iRet;
	 }

    /**
     * Uses Java object serialization, so obj and everything it references must be Serializable; a
     * NotSerializableException is an IOException and yields null.
     */
    public static byte[] toByteArray(Object obj)
    {  
        byte[] bytes = (byte[])null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();  
        try 
        {
            ObjectOutputStream oos = new ObjectOutputStream(bos);
             oos.writeObject(obj);   
             oos.flush();   
             bytes = bos.toByteArray ();   
             oos.close();   
             bos.close();   
        } 
        catch (IOException ex) 
        {   
            ex.printStackTrace();   
        }   
         return bytes;   
    } 
	
    /**
     * Inverse of toByteArray. A corrupt stream or a class missing from the classpath yields null,
     * which cannot be told apart from a serialized null.
     */
    public static Object toObject(byte[] bytes)
    {   
         Object obj = null ;   
        try 
        {   
             ByteArrayInputStream bis = new ByteArrayInputStream (bytes);   
             ObjectInputStream ois = new ObjectInputStream (bis);   
             obj = ois.readObject();   
             ois.close();   
             bis.close();   
         } 
        catch (IOException ex) 
        {   
            ex.printStackTrace();   
        } 
        catch (ClassNotFoundException ex) 
        {   
            ex.printStackTrace();   
        }   
         return obj;   
    }  
    
    /**
     * Writes pvalue under pkey in the named preferences file and commits synchronously on the
     * calling thread; the success flag from commit is ignored.
     */
    public static void getSharedPreferences(Context context, String recfgname, int sharemode, String pkey, String pvalue)
    {
		SharedPreferences sp = context.getSharedPreferences(recfgname, sharemode);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(pkey, pvalue);
		editor.commit();
    }
    /**
     * These are static, yet each read call creates fresh instances and uses them at once, so no
     * parser state carries over between calls.
     */
    private static DocumentBuilderFactory dbf;
	private static DocumentBuilder doc_builder;
	
	/**
	 * Expects a root whose children include mmsg and mparams. Each mparam under mparams becomes a
	 * map of whichever of mkey, mlinkTypeId, mtext, mvalue and mvar it contains, plus mmsg. Any
	 * exception is swallowed and the maps built so far are returned, often an empty list.
	 */
	public List<Map<String, String>> read(String xml) 
	{
		List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
		try {
			// getBytes uses the platform default charset, which on Android is UTF-8.
			InputStream in = new ByteArrayInputStream(xml.getBytes());
			dbf = DocumentBuilderFactory.newInstance();
			dbf.setValidating(false);
			// 禁止DOCTYPE声明，防止外部实体注入；解析器不支持该特性时忽略
			try {
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
			}
			doc_builder = dbf.newDocumentBuilder();
			Document doc = doc_builder.parse(in);
			Element root = doc.getDocumentElement();
			NodeList node = root.getChildNodes();

			// msg holds the last mmsg seen before each mparams, so an mmsg placed after mparams
			// leaves mmsg null in those maps.
			String msg = null;
			for (int i = 0; i < node.getLength(); i++) {
				Node nodes = node.item(i);
				if (nodes.getNodeName().equals("mmsg")) {
					msg = nodes.getTextContent();
				}
				if (nodes.getNodeName().equals("mparams")) {
					NodeList nodeList = nodes.getChildNodes();
					for (int j = 0; j < nodeList.getLength(); j++) {
						Node paramNode = nodeList.item(j);
						if (paramNode.getNodeName().equals("mparam")) {
							Map<String, String> map = new HashMap<String, String>();
							for (int k = 0; k < paramNode.getChildNodes().getLength(); k++) {
								Node fieldNode = paramNode.getChildNodes().item(k);
								if (fieldNode.getNodeName().equals("mkey")) {
									map.put("mkey", fieldNode.getTextContent());
								}
								if (fieldNode.getNodeName().equals("mlinkTypeId")) {
									map.put("mlinkTypeId", fieldNode.getTextContent());
								}
								if (fieldNode.getNodeName().equals("mtext")) {
									map.put("mtext", fieldNode.getTextContent());
								}
								if (fieldNode.getNodeName().equals("mvalue")) {
									map.put("mvalue", fieldNode.getTextContent()); 
									System.out.println(fieldNode.getTextContent());
								}
								if (fieldNode.getNodeName().equals("mvar")) {
									map.put("mvar", fieldNode.getTextContent());
								}
							}
							// Every map gets the message, and a field repeated inside one mparam
							// keeps its last value.
							map.put("mmsg", msg);
							mapList.add(map);
						}
					}
				}

			}
		} catch (Exception e) {
		}
		return mapList;
	}

}
