/*
 * Static, process-wide holders for the current book list and index, media, item, brand, magazine
 * and file ids; each starts null or zero.
 */
package com.bratevel.common.bean;

import java.util.List;

public final class BeanCache {
	public static List<Article> bookList = null;
	public static int currentIndex = 0;

	public static MediaListBean currentMedia = null;
	public static ListItemSubMediaBean currentItem = null;
	//当前使用的brandId
	public static String currentBrandId = null;
	//杂志刊号
	public static String currentMagazineId = null;
	public static String currentFileId = null;

}
