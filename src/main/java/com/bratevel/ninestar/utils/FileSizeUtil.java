/*
 * Measures file sizes and formats byte counts and download progress for display. transitionSize
 * gives a done/total pair in megabytes, and getProgress gives a whole percent. FormetFileSize
 * picks B, K, M or G according to the size.
 */
package com.bratevel.ninestar.utils;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

public class FileSizeUtil {

    public static long getFileSizes(String filePath) {
        File f = new File(filePath);
        long s = 0;
        try {
            if (f.exists()) {
                FileInputStream fis = new FileInputStream(f);
                // The size is read from available() on a fresh stream. A missing file or any
                // failure gives 0.
                s = fis.available();
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    // 转换文件大小
    public static String transitionSize(long l, long r) {
        String w = transitionSize(l);
        String m = transitionSize(r);
        // 1572864 and 10485760 bytes give "1.5M/10.0M". A zero side prints as "0M".
        return w + "M/" + m + "M";
    }

    public static int getProgress(long downSize, long maxSize) {
        if (maxSize == 0)
            return 0;
        // Float division, then truncation: 512 of 2048 gives 0.25, so 25. A zero maximum returns 0
        // before this division is reached.
        float f = (downSize * 1.0f) / maxSize;
        return (int) (f * 100);
    }

    // 以M为单位换算文件大小
    private static String transitionSize(long fileS) {
        if (fileS == 0)
            return "0";

        DecimalFormat df = new DecimalFormat("#0.0");
        // There are 1048576 bytes per M, so 1572864 gives "1.5".
        return "" + df.format((double) fileS / 1048576);
    }


    //正常换算文件大小
    public static String FormetFileSize(long fileS) {
        String fileSizeString = "";
        if (fileS == 0) {
            fileSizeString = "0.0 K";
            return fileSizeString;
        }
        // With the pattern "#.0", 1536 gives "1.5 K" and 512 gives "512.0 B". Negative sizes land
        // in the B branch.
        DecimalFormat df = new DecimalFormat("#.0");
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + " B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + " K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + " M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + " G";
        }
        return fileSizeString;
    }
}
