/*
 * Holds a page of articles, its page index and an error message.
 */
package com.bratevel.common.bean;

import java.util.List;

public final class ItemListBean {
	public String errorMsg;
	public List<Article> items;
	public int pageIndex;
}
