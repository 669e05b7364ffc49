package com.evletix.einsu.util.security;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES (DESede/ECB/PKCS5Padding) of UTF-8 text; the key is the UTF-8 bytes of a 24-character
 * string and the cipher text travels as Base64.
 */
public class ThreeDES
{
	private static final String ALGORITHM = "DESede/ECB/PKCS5Padding";

	public static String encode(String src, String key) throws Exception
	{
		return Base64Tool.encode(cipher(Cipher.ENCRYPT_MODE, key).doFinal(src.getBytes("UTF-8")));
	}

	public static String decode(String src, String key) throws Exception
	{
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64Tool.decode(src)), "UTF-8");
	}

	private static Cipher cipher(int mode, String key) throws Exception
	{
		SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(mode, factory.generateSecret(new DESedeKeySpec(key.getBytes("UTF-8"))));
		return cipher;
	}
}
