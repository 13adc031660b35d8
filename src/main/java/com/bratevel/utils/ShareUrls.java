package com.bratevel.utils;

/**
 * 分享链接
 */
public final class ShareUrls {

	/**
	 * The link shared for a magazine: the reader's site, the same link the detail screen shares.
	 */
	public static String getShareUrl(String magId) {
		return "http://www.reader.example";
	}
}
