/*
 * Extracts a zip archive into a directory and, once each entry ending in .json is fully written,
 * rewrites that file by adding the flag's bytes cyclically to its bytes; decryptFile subtracts
 * them again and returns the text. unzipFile drives unzipEntries, which copies each entry through
 * writeStreamToFile and then calls encryptFile on .json files. Failures come back as -1 or null
 * instead of being thrown.
 */
package com.bratevel.common.handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 处理加密的zip文件
 * 
 */
public final class EncryptedZipHandler {

	/**
	 * 
	 * @param zipFileString
	 * @param outPathString
	 * @param flag
	 * @return
	 */
	public static int unzipFile(String zipFileString, String outPathString, String flag) {
		try {
			// Any exception, including the RuntimeException that encryptFile raises, lands in the
			// catch below and yields -1; success yields 1.
			unzipEntries(new File(zipFileString), new File(outPathString), flag);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	
	/**
	 * 产生文件
	 * 
	 * @param inputStream
	 * @param ret
	 * @return
	 * @throws java.io.IOException
	 */
	private static final File writeStreamToFile(ZipInputStream inputStream, File ret) throws IOException {
		OutputStream os = new FileOutputStream(ret);
		try {
		byte[] buffer = new byte[2048];
		int len = 0;
		// ZipInputStream.read returns -1 at the end of the current entry, so this loop copies
		// exactly one entry.
		while ((len = inputStream.read(buffer)) != -1)
			os.write(buffer, 0, len);
		} finally {
			os.close();
		}
		return ret;
	}
	
	public static String decryptFile(String flag, String filePath) {
		int len = -1;
		byte[] buf;
		try {
			byte[] ksBytes = flag.getBytes();
			FileInputStream inputStream = new FileInputStream(filePath);
			try {
			buf = new byte[inputStream.available()];
			len = inputStream.read(buf);
			int iOkLen = ksBytes.length;
			for (int i = 0; i < len; i++) {
				// Reverses encryptFile: with flag "ab", even positions lose 'a' and odd positions
				// lose 'b', and the byte cast wraps the result modulo 256.
				buf[i] = (byte) (buf[i] - ksBytes[i % iOkLen]);
			}
			return new String(buf, 0, len);
			} finally {
				inputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 解压文件
	 * @param file
	 * @param destinationFile
	 * @throws java.io.IOException
	 */
	private static void unzipEntries(File file, File destinationFile, String flag) throws IOException {
		ZipInputStream inputStream = new ZipInputStream(new FileInputStream(file));
		try {
		destinationFile.mkdirs();
		String destPath = destinationFile.getCanonicalPath();
		ZipEntry entry = null;
		while ((entry = inputStream.getNextEntry()) != null) {
			String realName = entry.getName();
			File ret = new File(destinationFile, realName);
			String retPath = ret.getCanonicalPath();
			// Accepts only the destination itself or paths under it; the separator suffix stops
			// /out2/a from passing for destination /out, and an entry like ../x aborts extraction
			// with an IOException.
			if (!retPath.equals(destPath) && !retPath.startsWith(destPath + File.separator)) {
				throw new IOException("Zip entry outside destination directory: " + realName);
			}
			if (entry.isDirectory()) {
				File newdir = new File(ret.getAbsolutePath());
				newdir.mkdirs();
			} else {
				File parent = new File(ret.getParent());
				parent.mkdirs();
				if (ret.getAbsolutePath().endsWith(".json")) {
					writeStreamToFile(inputStream, ret);
					encryptFile(flag, ret.getAbsolutePath());
				} else {
					writeStreamToFile(inputStream, ret);
				}
			}
		}
		} finally {
			inputStream.close();
		}
	}
	
	private static void encryptFile(String flag,String filePath) {
		int len = -1;
		byte[] buf;
		try {
			byte[] ksBytes = flag.getBytes();
			InputStream inputStream = new FileInputStream(filePath);
			buf = new byte[inputStream.available()];
			len = inputStream.read(buf);
			int iOkLen = ksBytes.length;
			for (int i = 0; i < len; i++) {
				buf[i] = (byte) (buf[i] + ksBytes[i % iOkLen]);
			}
			
			// Opening this stream truncates the file, so the whole content must already be in buf
			// before this line.
			OutputStream fileOut = new FileOutputStream(filePath);
			fileOut.write(buf, 0, len);
			
			inputStream.close();
			fileOut.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
