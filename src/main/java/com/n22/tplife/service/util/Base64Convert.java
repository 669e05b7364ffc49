/*
 * Moves binary content between streams, MIME Base64 text and files. ioToBase64 drains an
 * InputStream into memory and encodes it, base64ToIO(String) decodes text into an in-memory
 * stream, and base64ToIO(String, String) decodes and writes the bytes to a file. All three keep
 * the current stream in the shared input field, so one instance should not serve concurrent calls.
 * An I/O error while encoding yields null, a decode error in the one-argument form yields null,
 * and the file form rethrows I/O errors as unchecked.
 */
package com.n22.tplife.service.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import java.util.Base64;

/**
 * @name Base64Convert基类型数据转换类
 * 
 */
public class Base64Convert {
    InputStream input;

    /*
     * Base64编码把inputStream 转为String代码
     */

    public String ioToBase64(InputStream in) {
        String strBase64 = null;

        input = in;
        try {
            // Output is split into lines of at most 76 characters joined by \n, with none at the
            // end; 100 bytes give 136 characters, written as 76, a newline, then 60.
            Base64.Encoder encoder = Base64.getMimeEncoder(76, "\n".getBytes());

            // 创建与输入流关联的字节数组
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // 将输入流数据读入到字节数组中
            byte[] buf = new byte[1024];
            int n;
            while ((n = input.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            byte[] b = bos.toByteArray();

            // 将字节数组编码成base64字符串
            strBase64 = encoder.encodeToString(b);
            // The caller's stream is closed only on success; if read throws, it stays open and
            // null is returned.
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return strBase64;
    }

    /*
     * Base64编码把String转为InputStream代码
     */
    public InputStream base64ToIO(String strInstr) {
        String strBase64 = strInstr;

        try {

            // 获取解码改造类的实例化
            Base64.Decoder decoder = Base64.getMimeDecoder();

            // 将改字符串转化为字节数组
            byte[] b = decoder.decode(strBase64);

            // 将字节数组封装为输入流，返回。
            input = new java.io.ByteArrayInputStream(b);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            input = null;
        }
        // If decoding fails, this returns null.
        return input;
    }

    /*
     * Base64编码把String转为InputStream代码，把转换结果存到文件里
     */
    public void base64ToIO(String strInstr, String addr) {
        OutputStream out = null;
        String strBase64 = strInstr;
        // Decoding happens before the file is opened, so invalid Base64 throws an
        // IllegalArgumentException that this method does not catch, and no file is created.
        try {

            // 获取解码改造类的实例化
            Base64.Decoder decoder = Base64.getMimeDecoder();

            // 将改字符串转化为字节数组
            byte[] b = decoder.decode(strBase64);

            // 将字节数组封装为输入流
            input = new java.io.ByteArrayInputStream(b);

            byte[] buffer = new byte[1024];
            int r = 0;
            out = new FileOutputStream(addr);
            while ((r = input.read(buffer)) != -1) {
                out.write(buffer, 0, r);
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw new UncheckedIOException(e);
        } finally {
            try {
                if (input != null)
                    input.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {

                e.printStackTrace();
            }
        }

    }

    /**
     * Encodes a local PDF and decodes it into a second file; if the source is missing, str stays
     * null, the decode step throws, and the second catch prints it.
     */
    public static void main(String[] args) {
        String str = null;
        try {

            InputStream inputStream = new FileInputStream("d:\\张三.pdf");
            str = new Base64Convert().ioToBase64(inputStream);
            System.out.println(str);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            System.out.println("找不到文件");

        }

        try {
            new Base64Convert().base64ToIO(str, "d:\\李四.pdf");

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

}
