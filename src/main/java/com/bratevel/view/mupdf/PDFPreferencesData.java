/*
 * Keeps per-file reading state in one private SharedPreferences file. Each value is stored under a
 * prefix joined to the file id, so the page, progress and flag keys of one id never clash. Every
 * setter commits, and every getter returns 0 or false for an id never saved.
 */
package com.bratevel.view.mupdf;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * PDF 阅读记录：每个文件的阅读页码（从 1 起）、阅读进度百分比和加密标记
 */
public final class PDFPreferencesData {

	private static final String PREFS = "pdf_reader";
	private static final String PAGE = "page_";
	private static final String PROGRESS = "progress_";
	private static final String DECODE = "decode_";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * True while the file is stored enciphered; false until the reader has closed it once.
	 */
	public static boolean getDecodeById(Context context, String fileId) {
		return prefs(context).getBoolean(DECODE + fileId, false);
	}

	public static void setDecodeById(Context context, String fileId, boolean decode) {
		// commit blocks the calling thread until the change is written to storage.
		prefs(context).edit().putBoolean(DECODE + fileId, decode).commit();
	}

	public static int getPageByMId(Context context, String fileId) {
		return prefs(context).getInt(PAGE + fileId, 0);
	}

	public static void savePageByMId(Context context, String fileId, int page) {
		prefs(context).edit().putInt(PAGE + fileId, page).commit();
	}

	public static Integer getCurrentProgress(Context context, String fileId) {
		// Autoboxed from getInt, so it is never null.
		return prefs(context).getInt(PROGRESS + fileId, 0);
	}

	public static void saveCurrentProgress(Context context, String fileId, int progress) {
		prefs(context).edit().putInt(PROGRESS + fileId, progress).commit();
	}
}
