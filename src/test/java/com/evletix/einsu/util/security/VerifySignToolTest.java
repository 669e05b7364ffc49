/*
 * Creates a throwaway RSA key and certificate with the running JRE's keytool. SignTool signs a
 * non-ASCII text with that key, and VerifySignTool checks the signature against the exported
 * certificate.
 */
package com.evletix.einsu.util.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VerifySignToolTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Blocks until the command exits and fails the test on any exit code other than 0; the child's
	 * output goes to this process's console.
	 */
	static void run(String... command) throws Exception
	{
		assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
	}

	@Test
	public void whatSignToolSignsVerifiesWhicheverAlgorithmSignedTheCertificate() throws Exception
	{
		// a key whose certificate is signed with SHA256withRSA, while SignTool signs with SHA1WithRSA
		File p12 = new File(tmp.getRoot(), "agent.p12");
		File crt = new File(tmp.getRoot(), "agent.crt");
		// Uses keytool from the JRE running the test, so no tool on PATH is needed.
		String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
		run(keytool, "-genkeypair", "-alias", "agent", "-keyalg", "RSA", "-keysize", "2048", "-sigalg", "SHA256withRSA",
				"-dname", "CN=agent", "-validity", "30", "-storetype", "PKCS12", "-keystore", p12.getPath(),
				"-storepass", "secret1", "-keypass", "secret1");
		// The exported certificate holds only the public key that VerifySignTool reads.
		run(keytool, "-exportcert", "-alias", "agent", "-keystore", p12.getPath(), "-storepass", "secret1", "-file", crt.getPath());

		// The text contains non-ASCII characters, so signer and verifier must agree on its byte
		// encoding.
		String signature = new SignTool(p12.getPath(), "agent", "secret1").sign("保单P0000001");
		assertTrue(new VerifySignTool(crt.getPath()).verifySign("保单P0000001", signature));
	}
}
