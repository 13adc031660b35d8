/*
 * Plain holder for one magazine or book search result; all fields are public strings.
 */
package com.bratevel.common.bean;

/** 搜索结果中的电子刊或书籍 **/
public final class MagazineItem {
	public String pubDate;
	public String title;
	public String price;
	public String thumbnail;
	public String issue;
	public String thumbnailSmall;
	public String brandId;
	public String magazineId;
	public String bookId;
}
