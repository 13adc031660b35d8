/*
 * Carries one row of the downloaded-item table; DBHanlderDao saves these fields and fills them
 * from queries, deriving id by stripping the MAG, BOOK or TW prefix from fileId.
 */
package com.bratevel.common.bean;

public class OfflineSubBean{
	public String brandId;
	public String  thumbnailURL;
	public String  path;
	public int protectType;
	public String  fileId;
	/** 期刊id **/
	public String id;
	public String  issue;
	public String  title;
	public int state;
	public String  superId;
	public String  type;
	public String  url;
	public int folderId;
	public String issueType;
	public String protectKey;
	public String createDate;
	/**总大小*/
	public long fileSize;
	/**阅读进度*/
	public float readProgress;
	public int twRead;
}
