package com.evletix.einsu.util.security;

import java.util.Base64;

/**
 * Base64 for the signatures and cipher texts of the wire protocol.
 */
public class Base64Tool
{
	/** Base64 text of the bytes, one line. */
	public static String encode(byte[] data)
	{
		return Base64.getEncoder().encodeToString(data);
	}

	/** Bytes of a Base64 text; line breaks in it are skipped. */
	public static byte[] decode(String text)
	{
		return Base64.getMimeDecoder().decode(text);
	}
}
