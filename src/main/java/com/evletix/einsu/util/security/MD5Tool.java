package com.evletix.einsu.util.security;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keyed MD5 (HMAC-MD5) of a message under the key given at construction.
 */
public class MD5Tool
{
	private final byte[] key;

	public MD5Tool(byte[] key)
	{
		this.key = key;
	}

	public byte[] ComputeHash(byte[] data) throws Exception
	{
		Mac mac = Mac.getInstance("HmacMD5");
		mac.init(new SecretKeySpec(key, "HmacMD5"));
		return mac.doFinal(data);
	}
}
