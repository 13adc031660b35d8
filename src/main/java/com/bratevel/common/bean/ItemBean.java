package com.bratevel.common.bean;

/** 栏目bean （栏目名称 栏目code）**/
public final class ItemBean {
	/**
	 * A page image URL together with its page number and small picture URL.
	 */
	public String imageUrl;
	public String page;
	public String smallPicUrl;

}
