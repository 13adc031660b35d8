package com.bratevel.common.bean;

import java.util.List;

/** 文章列表项 **/
public final class Article {
	/** 0 无图, 1 有图; 相关/推荐文章中为服务器的类型 **/
	public int type;
	public String date;
	/** 来源后显示的时间, 空串表示不显示 **/
	public String displayTime = "";
	public String aId;
	public String articleId;
	public String title;
	/** 来源, 目录行中显示在时间前 (阅读器从宿主只拿到 id 时为空串) **/
	public String source = "";
	public String magTitle;
	/** 跳转链接 **/
	public String appUrl;
	public String appId;
	public String url;
	public String rawUrl;
	/** 标签 **/
	public String special;
	/** 头条所属标签 **/
	public String topSpecial;
	public String summary;
	/** 评论数 **/
	public int commentCount;
	public String des;
	/** 日期 **/
	public String pubDate;
	public String magazineId;
	public String thumbnailSmall;
	public String thumbnail;
	public int topSpecialBgColor;
	public int specialBgColor;
	/** 媒体列表 **/
	public List<ListItemSubMediaBean> mediaList;
	/** 列表布局 1..10 **/
	public int layoutType = ArticleConstants.DEFAULT_LAYOUT;
	/** 本地路径 **/
	public String path;
	/** 分享链接和图片, 阅读页从文章详情取 **/
	public String shareUrl;
	public String shareImage;
	/** 1 禁止评论 **/
	public int commentForbidden;
}
