package com.bratevel.common.bean;

import java.util.List;

/** 最新\推荐\最热\ bean **/
public final class CategoryBean {
	/**
	 * Articles grouped as hot, all and recommended; any list may be null.
	 */
	public List<Article> hotList;
	/** 全部 **/
	public List<Article> allList;
	/** 推荐的期刊 **/
	public List<Article> recommendList;
}
