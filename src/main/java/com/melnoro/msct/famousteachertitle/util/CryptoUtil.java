package com.melnoro.msct.famousteachertitle.util;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts passwords and pass codes before they are sent: AES with a fixed key, so the same
 * password always gives the same hex text, which the server stores and compares.
 */
public class CryptoUtil {
	private static final byte[] KEY = "msct.famous.tchr".getBytes(Charset.forName("UTF-8"));

	public static byte[] encryptAes(String plain) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
		return cipher.doFinal(plain.getBytes("UTF-8"));
	}

	public static String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
