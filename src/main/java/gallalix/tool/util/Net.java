/*
 * Sends one serialized object over HTTP. The reply is then either read back as a single object
 * through a class-name filter, or copied as raw bytes into a stream the caller supplies. The forms
 * without a timeout argument use a static default that setTimingOut changes for every later call.
 * Every failure is printed and rethrown as ConnectException, and streams and the connection are
 * released in finally blocks.
 */
package gallalix.tool.util;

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

    public Net() {}

    /**
     * Milliseconds for both the connect and read timeouts; static, so a change affects all
     * threads, and zero means no limit for HttpURLConnection.
     */
    static int timingOut = 10000;

    public static void setTimingOut(int timingOut) {
        Net.timingOut = timingOut;
    }

    public static Object interactive(String url, Object send) throws ConnectException {
        return interactive(url, send, timingOut);
    }
    
    public static Object interactive(String url, Object send, int timingOut) throws ConnectException {
        HttpURLConnection httpCon = null;
        ObjectInputStream ois = null;
        ObjectOutputStream oos = null;
        try
        {
            URL u = new URL(url);

            httpCon = (HttpURLConnection) u.openConnection();
            // These system properties are JVM-wide and outlive this call, while the two setters
            // below apply the timeout to this connection itself.
            System.setProperty("sun.net.client.defaultConnectTimeout", timingOut + "");
            System.setProperty("sun.net.client.defaultReadTimeout", timingOut + "");
            httpCon.setConnectTimeout(timingOut);
            httpCon.setReadTimeout(timingOut);
            
            httpCon.setRequestMethod("GET");
            httpCon.setDoOutput(true);

            // The object must be written and flushed before getInputStream, which sends the
            // request and reads the response; output cannot be written after that.
            oos = new ObjectOutputStream(httpCon.getOutputStream());
            oos.writeObject(send);
            oos.flush();

            ois = new ReplyInputStream(httpCon.getInputStream());
            // Only the first object in the reply is read.
            return ois.readObject();

        }
        catch(Exception e)
        {
            // Bad URLs, I/O errors, refused classes and unknown classes all end here; only the
            // message "connect failed" reaches the caller.
            e.printStackTrace();
            throw new ConnectException("connect failed");
        }
        finally {
            // Each close is tried separately and its failure only printed, so one failing close
            // does not skip the others or replace the outcome.
            if (ois != null) try {ois.close();} catch (Exception ex) {ex.printStackTrace();}
            if (oos != null) try {oos.close();} catch (Exception ex) {ex.printStackTrace();}
            if (httpCon != null) try {httpCon.disconnect();} catch (Exception ex) {ex.printStackTrace();}
        }
    }

    public static void interactive(String url, Object send, OutputStream os) throws ConnectException {
        interactive(url, send, os, timingOut);
    }
    
    public static void interactive(String url, Object send, OutputStream os, int timingOut) throws ConnectException {
        HttpURLConnection httpCon = null;
        InputStream is = null;
        ObjectOutputStream oos = null;
        try
        {
            URL u = new URL(url);

            httpCon = (HttpURLConnection) u.openConnection();

            System.setProperty("sun.net.client.defaultConnectTimeout", timingOut + "");
            System.setProperty("sun.net.client.defaultReadTimeout", timingOut + "");
            httpCon.setConnectTimeout(timingOut);
            httpCon.setReadTimeout(timingOut);

            httpCon.setRequestMethod("GET");
            httpCon.setDoInput(true);
            httpCon.setDoOutput(true);

            oos = new ObjectOutputStream(httpCon.getOutputStream());
            oos.writeObject(send);
            oos.flush();
            
            is = httpCon.getInputStream();
            
            // Copies 1024 bytes at a time until read returns -1; os is flushed but never closed,
            // so it stays owned by the caller.
            byte[] buf = new byte[1024];
            int len = 0;

            while((len = is.read(buf)) >= 0)
                os.write(buf, 0, len);
            
            os.flush();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // Unlike the object form, this message carries the cause's message.
            throw new ConnectException("connect failed: " + e.getMessage());
        }
        finally {
            if (is != null) try {is.close();} catch (Exception ex) {ex.printStackTrace();}
        	if (oos != null) try {oos.close();} catch (Exception ex) {ex.printStackTrace();}
            if (httpCon != null) try {httpCon.disconnect();} catch (Exception ex) {ex.printStackTrace();}
        }
    }

    /**
     * Reads only gallalix classes and the plain java.lang, java.util and java.math values (arrays
     * of them too). Any other class in the reply is refused unread.
     */
    static class ReplyInputStream extends ObjectInputStream {
        ReplyInputStream(InputStream in) throws IOException {
            super(in);
        }

        /**
         * Called for every class descriptor in the stream, including the classes of nested fields
         * and array elements, before any instance of that class is built.
         */
        protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            // Strips array brackets and the object marker: "[Ljava.lang.String;" becomes
            // "java.lang.String;", which matches, and "[[I" becomes "I", whose length of 1 lets
            // primitive arrays through.
            String name = desc.getName().replaceFirst("^\\[+L?", "");
            // Because [^.]+ forbids further dots, java.util.concurrent classes are refused while
            // java.util.HashMap passes.
            if (name.length() > 1 && !name.matches("(gallalix\\..*|java\\.(lang|util|math)\\.[^.]+);?"))
                throw new InvalidClassException(desc.getName(), "not allowed in a reply");
            return super.resolveClass(desc);
        }
    }
}
