// Stand-in for AndroidCode, the native file cipher the app's content files are processed with,
// which no registry serves. os(uuid) makes a device-bound key, gs() gives the fixed key of article
// archives, and op(path, key) transforms the file in place: every byte is XORed with a keystream
// of chained MD5 blocks (block 0 = MD5 of the key's UTF-8 bytes, block n+1 = MD5 of block n),
// so a second op with the same key restores the file exactly.
package com.android.dooland;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AndroidCode {

	/** Key of the article archives (tw.pep2) that OfflineLoader deciphers before unzipping. */
	private static final String ARCHIVE_KEY = "bratevel-article-archive";

	private static AndroidCode instance;

	private AndroidCode() {
	}

	public static synchronized AndroidCode getInstance() {
		if (instance == null) {
			instance = new AndroidCode();
		}
		return instance;
	}

	/**
	 * The key for files bound to this device: the MD5 hex of "device:" + the device id.
	 */
	public String os(String uuid) {
		return hex(md5(utf8("device:" + uuid)));
	}

	/**
	 * The key for article archives.
	 */
	public String gs() {
		return ARCHIVE_KEY;
	}

	/**
	 * XORs the file at path with the key's keystream, in place. Returns "1" when done, "-1" when
	 * the file is missing or cannot be rewritten (the app only logs the result).
	 */
	public String op(String path, String key) {
		if (path == null || key == null) {
			return "-1";
		}
		File file = new File(path);
		if (!file.isFile()) {
			return "-1";
		}
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(file, "rw");
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] block = digest.digest(utf8(key));
			int used = 0;
			byte[] buffer = new byte[64 * 1024];
			long pos = 0;
			int len;
			while ((len = raf.read(buffer)) > 0) {
				for (int i = 0; i < len; i++) {
					if (used == block.length) {
						block = digest.digest(block);
						used = 0;
					}
					buffer[i] ^= block[used++];
				}
				raf.seek(pos);
				raf.write(buffer, 0, len);
				pos += len;
			}
			return "1";
		} catch (IOException e) {
			e.printStackTrace();
			return "-1";
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static byte[] utf8(String text) {
		try {
			return text.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] md5(byte[] data) {
		try {
			return MessageDigest.getInstance("MD5").digest(data);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			int b = bytes[i] & 0xff;
			if (b < 16) {
				hex.append('0');
			}
			hex.append(Integer.toHexString(b));
		}
		return hex.toString();
	}
}
