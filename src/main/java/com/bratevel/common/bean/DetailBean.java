/*
 * Holds one detail page: title, cover URL, summary, article detail, current index and string
 * extras.
 */
package com.bratevel.common.bean;

import java.util.Map;

public final class DetailBean {
	/** 标题 **/
	public String title;
	public String coverUrl;
	/** 摘要 **/
	public String summary;
	/** 具体的数据 **/
	public ArticleDetail info;
	/** 当前显示的index **/
	public int index;
	/** 扩展数据 **/
	public Map<String, String> extras;
	
}
