/*
 * Sends one Java-serialized object to a URL over HTTP and gets the reply back, either as one
 * deserialized object or as raw bytes copied into a caller's stream. The overloads without a
 * timeout argument use the shared static timingOut, so a setTimingOut call changes every later
 * call made through them. Each request sets the JVM-wide default connect and read timeout
 * properties as well as the connection's own timeouts. Any failure is printed and turned into a
 * ConnectException. The finally blocks close the streams and disconnect whether or not the request
 * succeeded.
 */
package com.n22.update;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;

public class Net {
	  /**
	   * Milliseconds, shared by all callers; one setTimingOut call applies to every later call
	   * that omits a timeout.
	   */
	  static int timingOut = 10000;
	  public static void setTimingOut(int out){
		  timingOut = out;
	  }
	  public static Object interactive(String urlstr,Object send) throws ConnectException{
		  return interactive(urlstr, send, timingOut);
	  }
	  /**
	   * Writes send with an ObjectOutputStream, then reads exactly one object back; a null send is
	   * written as a serialized null.
	   */
	  public static Object interactive(String urlstr,Object send,int timingOut) throws ConnectException{
		  	HttpURLConnection conn = null;
		  	ObjectInputStream is = null;
		  	ObjectOutputStream os = null;
		  	try {
				URL url = new URL(urlstr);
				conn = (HttpURLConnection) url.openConnection();
				// These System properties are process-wide, so they also change the default
				// timeouts of other URL connections in the JVM.
				System.setProperty("sun.net.client.defaultConnectTimeout", timingOut+"");//如果使用的是HTTP协议，可以利用sun.net.client.defaultConnectTimeout和sun.net.client.defaultReadTimeout

				System.setProperty("sun.net.client.defaultReadTimeout", timingOut+"");  //这个是读取时间,单位是毫秒
				conn.setConnectTimeout(timingOut);
				conn.setReadTimeout(timingOut);

				conn.setRequestMethod("GET");
				conn.setDoOutput(true);
				os = new ObjectOutputStream(conn.getOutputStream());
				
				os.writeObject(send);
				os.flush();
				is = new ReplyInputStream(conn.getInputStream());
				// readObject resolves each class through ReplyInputStream, so a reply that holds a
				// refused class fails with InvalidClassException and reaches the caller as
				// ConnectException.
				Object object =  is.readObject();
				return object;

			} catch (Exception e) {
				e.printStackTrace();
				throw new ConnectException("connect failed");
			}finally{
				if(is!=null){
					try {
						is.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if(os!=null){
					try {
						os.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if(conn!=null){
					try {
						conn.disconnect();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
	  }
	  public static void interactive(String urlstr,Object send,OutputStream os) throws ConnectException{
		  interactive(urlstr, send, os, timingOut);
	  }
	  public static void interactive(String urlstr,Object send,OutputStream os,int timingOut) throws ConnectException{
		  	HttpURLConnection conn = null;
		  	InputStream is = null;
		  	ObjectOutputStream op = null;
		  	try {
				URL url = new URL(urlstr);
				conn = (HttpURLConnection) url.openConnection();
				System.setProperty("sun.net.client.defaultConnectTimeout", timingOut+"");//如果使用的是HTTP协议，可以利用sun.net.client.defaultConnectTimeout和sun.net.client.defaultReadTimeout

				System.setProperty("sun.net.client.defaultReadTimeout", timingOut+"");  //这个是读取时间,单位是毫秒
				conn.setConnectTimeout(timingOut);
				conn.setReadTimeout(timingOut);

				conn.setRequestMethod("GET");
				conn.setDoInput(true);
				conn.setDoOutput(true);
				op = new ObjectOutputStream(conn.getOutputStream());
				
				op.writeObject(send);
				op.flush();
				is = conn.getInputStream();
				//把服务器输入流写到本地输出流
				byte[] buffer = new byte[1024];
				int len = 0;
				// read returns -1 only at end of stream, so every chunk of the reply is copied
				// into os until the server closes the connection.
				while ((len = is.read(buffer)) >= 0) {
                    os.write(buffer, 0, len);
                } 
				// The caller's stream is flushed but left open; only the connection's own streams
				// are closed below.
				os.flush();

			} catch (Exception e) {
				e.printStackTrace();
				throw new ConnectException("connect failed: "+e.getMessage());
			}finally{
				if(is!=null){
					try {
						is.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if(op!=null){
					try {
						op.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if(conn!=null){
					try {
						conn.disconnect();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
	  }

	/**
	 * Reads only the classes an update reply holds: this package's own and the plain java.lang and
	 * java.util values (arrays of them too). Any other class in the reply is refused unread.
	 */
	static class ReplyInputStream extends ObjectInputStream {
		ReplyInputStream(InputStream in) throws IOException {
			super(in);
		}

		protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
			// Strips the array prefix: "[Ljava.lang.String;" becomes "java.lang.String;" and "[I"
			// becomes "I". A one-letter result is a primitive array and skips the check.
			String name = desc.getName().replaceFirst("^\\[+L?", "");
			// [^.]+ allows only one name segment after the prefix, so java.util.HashMap$Node
			// passes but java.util.concurrent.Foo is refused.
			if (name.length() > 1 && !name.matches("(com\\.n22\\.update\\.|java\\.(lang|util)\\.)[^.]+;?")) {
				throw new InvalidClassException(desc.getName(), "not allowed in an update reply");
			}
			return super.resolveClass(desc);
		}
	}
}
