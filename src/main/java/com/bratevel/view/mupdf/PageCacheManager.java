/*
 * A static LRU cache of six spreads, shared by every PdfViewGroup.
 */
package com.bratevel.view.mupdf;

import android.util.LruCache;

import com.bratevel.handler.mupdf.PageSpread;

/**
 * 页面缓存：PdfViewGroup 最近显示过的几页（单页或双页分别存放），打开新文件时清空
 */
public final class PageCacheManager {

	private static final LruCache<Integer, PageSpread> pages = new LruCache<Integer, PageSpread>(6);

	private static Integer key(int page, boolean twoPage) {
		// Page 3 keys to 6 in single mode and 7 in two-page mode; no two pairs collide.
		return page * 2 + (twoPage ? 1 : 0);
	}

	static PageSpread get(int page, boolean twoPage) {
		return pages.get(key(page, twoPage));
	}

	static void put(int page, boolean twoPage, PageSpread spread) {
		pages.put(key(page, twoPage), spread);
	}

	public static void reset() {
		pages.evictAll();
	}
}
