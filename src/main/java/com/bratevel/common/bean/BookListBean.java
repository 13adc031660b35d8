/*
 * Holds a brand's titled list of articles together with a total count.
 */
package com.bratevel.common.bean;

import java.util.List;

public final class BookListBean {
	public String brandId;
	public String title;
	public int total;
	public List<Article> books;

}
