package com.bratevel.bean;

/**
 * 目录文章
 * 
 */
public final class SectionItemBean {

	// 文章链接
	public String url;
	// 文章标题
	public String title;
}
