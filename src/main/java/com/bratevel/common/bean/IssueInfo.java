/*
 * Plain holder for the details of one magazine issue or book; all fields are public and set
 * directly.
 */
package com.bratevel.common.bean;

/** 电子刊或书籍详情 **/
public final class IssueInfo {
	public String brandId;
	public String des;
	public String bookDes;
	public String issue;
	public String magazineId;
	public String bookId;
	public String period;
	public String press;
	public String pubDate;
	public String purchased;
	public String thumbnail;
	public String title;
	public int hasArt;
	public int hasArtFile;
	public int online;
}
