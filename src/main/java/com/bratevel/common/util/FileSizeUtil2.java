/*
 * Reports a file's byte count, and formats pairs of used and total byte counts as megabyte text
 * and as a whole percentage.
 */
package com.bratevel.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

public final class FileSizeUtil2 {
	
	public static long getFileSize(String filePath) {  
		FileInputStream fis = null;  
		File file = new File(filePath);  
		long size = 0;  
		try {  
			if (file.exists()) {  
				fis = new FileInputStream(file);  
				// The value of available() is taken as the size; a missing or unreadable file
				// yields 0.
				size = fis.available();  
				fis.close();  
			}  
		} catch (Exception e) {  
			e.printStackTrace();  
		}  
		return size;  
	}

	/**
	 * 从Byte 转化为 M
	 */
	private static String formatSize(long size) {
		if (size == 0) {
			return "0";
		}
		// Divides by 1048576 (1024 × 1024); for example, 1572864 bytes prints "1.5".
		return "" + new DecimalFormat("#0.0").format((double)size / 1048576);
	}

	public static String formatUsage(long used, long total) {
		return formatSize(used) + "M/" + formatSize(total) + "M";
	}
	
	public static int getUsagePercent(long used, long total) {
		if (total == 0) {
			return 0;
		}
		// Float math keeps the ratio from truncating to zero; for example, used 1 and total 3
		// gives 33.
		return (int) (used * 1.0f / total * 100.0f);
	}
}
