package com.evletix.einsu.util.security;

/**
 * 加密解密工具
 *
 *
 */
public class SecurityUtil  {
	/**
	 * 3DES加密
	 * @param src 需要加密的文本
	 * @param key 密钥的字符串描述
	 * @return 加密后的字符串
	 */
	public static String DESEncode(String src,String key){
		// Errors are printed and swallowed, so callers get null on failure.
		String decodeStr = null;
		try {
			decodeStr = ThreeDES.encode(src,key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decodeStr;
	}
	
	/**
	 * 
	 * @param src 需要解密的密文
	 * @param key 密钥的字符串描述
	 * @return 解密后的字符串
	 */
	public static String DESDecode(String src,String key){
		// Returns null when decoding fails; callers must check.
		String decodeStr = null;
		try {
			decodeStr = ThreeDES.decode(src,key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decodeStr;
	}
	
	/**
	 * MD5加密
	 * @param src 需要加密的文本
	 * @param key 密钥的字符串描述
	 * @return 加密后的字符串
	 */
	public static String MD5Encode(String src, String key) {
		String resultStr = null;
		try {
			MD5Tool md5 = new MD5Tool(key.getBytes("UTF-8"));
			byte [] result = md5.ComputeHash(src.getBytes("UTF-8"));
			resultStr = Base64Tool.encode(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
			return resultStr;
	}
}
