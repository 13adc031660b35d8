/*
 * Plain holder for a name, description, image URL and link.
 */
package com.bratevel.common.bean;

public final class TextInfoBean {
	/** 名称 **/
	public String name;
	/** 描述 **/
	public String description;
	/** 图片URL **/
	public String imageUrl;
	/** 要跳转的链接URL **/
	public String link;
}
