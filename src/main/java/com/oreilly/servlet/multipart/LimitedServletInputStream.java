/*
 * Caps the number of bytes that can be read through a wrapped servlet stream at totalExpected,
 * counting each byte handed out by read and readLine in totalRead. Every request is shrunk to the
 * bytes still allowed. Once the count reaches the cap, each call returns -1 even if the wrapped
 * stream has more data.
 */
package com.oreilly.servlet.multipart;

import java.io.IOException;

import javax.servlet.ServletInputStream;

/**
 * A simple <code>ServletInputStream</code> that wraps another
 * <code>ServletInputStream</code> to prevent reading more than
 * a specified number of bytes.
 *
 * @see ServletInputStream
 */
public class LimitedServletInputStream extends ServletInputStream {

    private int totalExpected;

    private ServletInputStream in;

    private int totalRead = 0;

    public LimitedServletInputStream (ServletInputStream in, int totalExpected) {
        this.in = in;
        this.totalExpected = totalExpected;
    }

    public int readLine (byte b[], int off, int len) throws IOException {
        int result;
        // Example: with totalExpected 100 and totalRead 90, a request for 64 bytes asks the
        // wrapped stream for min(10, 64) = 10, so the cap cannot be overshot.
        int left = totalExpected - totalRead;
        if (left <= 0)
            result = -1;
        else {
            result = in.readLine(b, off, Math.min(left, len));
            // Only positive counts are added, so a 0 or -1 result from the wrapped stream leaves
            // totalRead unchanged.
            if (result > 0)
                totalRead += result;
        }
        return result;
    }

    public int read() throws IOException {
        int result;
        if (totalRead >= totalExpected)
            result = -1;
        else {
            result = in.read();
            // The end-of-stream value -1 is not counted, so totalRead tracks only real bytes.
            if (result != -1)
                totalRead++;
        }
        return result;
    }

    public int read (byte b[], int off, int len) throws IOException {
        int result;
        int left = totalExpected - totalRead;
        if (left <= 0)
            result = -1;
        else {
            result = in.read(b, off, Math.min(left, len));
            if (result > 0)
                totalRead += result;
        }
        return result;
    }

}
