/*
 * Plain mutable holder for one bookmarked page of a magazine; toString prints all four public
 * fields in one line.
 */
package com.bratevel.bean;

/**
 * 
 * 书签bean
 * 
 */
public final class BookmarkBean {

	// 当前杂志的唯一id
	public String fileId;
	// 收藏页面的页码
	public int pageNum;
	// 收藏页面的标题或者描述
	public String des;
	// 书签类型
	public int type;

	@Override
	public String toString() {
		return "BookmarkBean [fileId=" + fileId + ", pageNum=" + pageNum
				+ ", des=" + des + ", type=" + type + "]";
	}
}
