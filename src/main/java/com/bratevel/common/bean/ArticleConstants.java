package com.bratevel.common.bean;

/** 文章列表常量 **/
public final class ArticleConstants {
	/** 默认布局: layoutType 1 为无图布局(img_zero) **/
	public static final int DEFAULT_LAYOUT = 1;
}
