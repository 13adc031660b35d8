/*
 * Debug logging that writes to the platform log under the tag "ww", but only while isLog is true.
 */
package com.bratevel.ninestar.utils;

public class Log {
	private static boolean isLog = true;// 程序正式上线,应将此值设置为false.
	private static String TAG = "ww";

	public static void Debug(String content) {
		if (isLog) {
			android.util.Log.d(TAG, content);
		}
	}
}
