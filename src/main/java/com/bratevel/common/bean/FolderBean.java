/*
 * Plain holder for one magazine or book entry; the int flags use 1 for true and the hasAdded flag
 * is a boolean.
 */
package com.bratevel.common.bean;

/** 期刊(专辑)列表项, 也是关注表的一行 **/
public final class FolderBean {
	public String brandId;
	public String magazineId;
	public String bookId;
	public String title;
	public String issue;
	public String thumbnailSmall;
	public String thumbnail;
	public String pubDate;
	public String price;
	public String issueType;
	public String favDate;
	/** 1 已关注 **/
	public int isFollow;
	/** 1 有新刊 **/
	public int hasNew;
	/** 已添加到书架 **/
	public boolean hasAdded;
}
