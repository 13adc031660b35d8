/*
 * Extracts every entry of a zip archive, such as an epub, into a directory and keeps the entries'
 * relative paths.
 */
package com.bratevel.common.epub.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压epub文件
 */
public class ZipCommon {

	/**
	 * 把zip中的全部文件解压到destDir，保留目录结构
	 */
	public static void unzipAll(File zipFile, File destDir) throws IOException {
		ZipInputStream inputStream = new ZipInputStream(new FileInputStream(zipFile));
		try {
		destDir.mkdirs();
		// Canonical paths resolve ".." and links, so the check below compares real locations.
		String destPath = destDir.getCanonicalPath();
		byte[] buffer = new byte[2048];
		ZipEntry entry = null;
		while ((entry = inputStream.getNextEntry()) != null) {
			File ret = new File(destDir, entry.getName());
			String retPath = ret.getCanonicalPath();
			// An entry resolving to the directory itself, or to a path under it plus a separator,
			// passes. A name such as "../x" resolves outside and aborts the whole extraction;
			// files written before it stay.
			if (!retPath.equals(destPath) && !retPath.startsWith(destPath + File.separator))
				throw new IOException("Zip entry outside destination: " + entry.getName());
			if (entry.isDirectory()) {
				ret.mkdirs();
			} else {
				// Zip files may list a file before its directory, or not list the directory at
				// all, so the parent is created here.
				ret.getParentFile().mkdirs();
				OutputStream os = new FileOutputStream(ret);
				try {
				int len = 0;
				// read on a ZipInputStream returns -1 at the end of the current entry, not of the
				// archive, so each file gets only its own bytes.
				while ((len = inputStream.read(buffer)) != -1)
					os.write(buffer, 0, len);
				} finally {
				os.close();
				}
			}
		}
		} finally {
		inputStream.close();
		}
	}
}
