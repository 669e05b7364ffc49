/*
 * Checks SHA1WithRSA signatures against the public key of an X.509 certificate. The constructor
 * reads the whole certificate file into a byte array and parses it. verifySign uses the stored
 * certificate for each check.
 */
package com.evletix.einsu.util.security;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class VerifySignTool {

	private X509Certificate cert;

	public VerifySignTool(String crtFile){
		try (FileInputStream fin = new FileInputStream(crtFile)) {
			DataInputStream din = new DataInputStream(fin);
			CertificateFactory certificatefactory=CertificateFactory.getInstance("X.509");
			// The buffer size comes from the stream's available byte count, and readFully fills
			// the buffer exactly.
			byte [] bytes = new byte [din.available()];
			din.readFully(bytes);
	
			ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
			X509Certificate cert = (X509Certificate)certificatefactory.generateCertificate(bais);
			setCert(cert);
			fin.close();
			din.close();
			setCert(cert);
		} catch (Exception e) {
			// Errors are only printed. cert then stays null, and each later verifySign fails
			// inside its try block and returns false.
			e.printStackTrace();
		}
	}
	
	/**
	 * The algorithm is SHA1WithRSA, the one SignTool signs with. signature must be Base64 over
	 * UTF-8 srcText; any exception gives false.
	 */
	public boolean verifySign(String srcText,String signature){
		boolean verifySignResult = false;
		try {
			Signature sig = Signature.getInstance("SHA1WithRSA");
			sig.initVerify(cert);
			sig.update(srcText.getBytes("UTF-8"));
			byte[] sbyte = Base64Tool.decode(signature);
			verifySignResult = sig.verify(sbyte);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return verifySignResult;
	}

	public X509Certificate getCert() {
		return cert;
	}

	public void setCert(X509Certificate cert) {
		this.cert = cert;
	}
}
