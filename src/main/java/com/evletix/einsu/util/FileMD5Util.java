package com.evletix.einsu.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 of a downloaded file, compared with the md5 code the server gives for it.
 */
public class FileMD5Util
{
	/** Lower-case hex MD5 of the file's bytes. */
	public static String getFileMD5String(File file) throws Exception
	{
		MessageDigest md = MessageDigest.getInstance("MD5");
		InputStream in = new FileInputStream(file);
		try
		{
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
			{
				md.update(buf, 0, n);
			}
		}
		finally
		{
			in.close();
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : md.digest())
		{
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	public static boolean checkPassword(String local, String serverMd5)
	{
		return local != null && local.equalsIgnoreCase(serverMd5);
	}
}
