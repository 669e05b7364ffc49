/*
 * Signs text with an RSA private key kept in a PKCS12 file. The constructor loads the store and
 * keeps the alias and password. sign uses them for SHA1WithRSA over the UTF-8 bytes and returns
 * the result in Base64. VerifySignTool checks such signatures with the matching certificate.
 */
package com.evletix.einsu.util.security;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;

public class SignTool {
	private KeyStore  keyStore;
	private String keyPasswd;
	private String keyName;

	public SignTool(String p12File,String keyName,String password){
		try {
			setKeyName(keyName);
			setKeyPasswd(password);
			try (InputStream fis = new FileInputStream(p12File)) {
				KeyStore keyStore = KeyStore.getInstance("PKCS12");
				// The same password opens the store and, later in sign, the key entry.
				keyStore.load(fis, password.toCharArray());
				setKeyStore(keyStore);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String sign(String srcText){
		// Any failure ends with this empty string returned, including a store left null by a
		// failed constructor or an alias with no key.
		String signStr = "";
		try {
		Signature sig = Signature.getInstance("SHA1WithRSA");
		Key k =  keyStore.getKey(keyName, keyPasswd.toCharArray());

		PrivateKey privateKey = (PrivateKey) k;
		sig.initSign(privateKey);
		sig.update(srcText.getBytes("UTF-8"));
		byte[] signature = sig.sign();
		signStr = Base64Tool.encode(signature);
		System.out.println("signature:" + signStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signStr;
	}

	public KeyStore getKeyStore() {
		return keyStore;
	}

	public void setKeyStore(KeyStore keyStore) {
		this.keyStore = keyStore;
	}

	public String getKeyPasswd() {
		return keyPasswd;
	}

	public void setKeyPasswd(String keyPasswd) {
		this.keyPasswd = keyPasswd;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}
}
