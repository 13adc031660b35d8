package com.bratevel.common.bean;

import java.util.List;

/** 最新\推荐\最热\ bean **/
public final class CategoryBean {
	/**
	 * Articles grouped as popular, newest and recommended; any list may be null.
	 */
	public List<Article> popular;
	/** 最新的期刊 **/
	public List<Article> newest;
	/** 推荐的期刊 **/
	public List<Article> recommended;
}
