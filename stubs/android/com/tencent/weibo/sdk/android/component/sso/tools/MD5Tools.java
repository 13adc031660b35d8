// Stand-in for the Tencent Weibo SDK's MD5Tools, which no registry serves: the MD5 digest of a
// text's UTF-8 bytes as 32 lower-case hex digits (the app uses it only to name cache files).
package com.tencent.weibo.sdk.android.component.sso.tools;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Tools {

	public static String toMD5(String text) {
		if (text == null) {
			return null;
		}
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (int i = 0; i < hash.length; i++) {
				int b = hash[i] & 0xff;
				if (b < 16) {
					hex.append('0');
				}
				hex.append(Integer.toHexString(b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
