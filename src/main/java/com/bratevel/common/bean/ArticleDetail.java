/*
 * Plain holder for one article's detail: body content, source and magazine fields, comment and
 * share flags, media list, and related and recommended articles, each held as a CategoryBean.
 */
package com.bratevel.common.bean;

import java.util.List;

/** 文章详情 **/
public final class ArticleDetail {
	public int status;
	public String error;
	public String aId;
	public String articleId;
	public String content;
	public String date;
	public String des;
	public String magazineId;
	public String magIssue;
	public String magThumbnail;
	public String magTitle;
	public String pubDate;
	public String rawUrl;
	public String source;
	/** 原文地址 **/
	public String sourceUrl;
	public String summary;
	public String title;
	/** 开始时间 **/
	public String start;
	public String end;
	public int forbiddenComment;
	public int forbiddenShare;
	public int type;
	public List<ListItemSubMediaBean> mediaList;
	/** 相关文章 **/
	public CategoryBean related;
	/** 推荐文章 **/
	public CategoryBean recommend;
	/** 分享链接和图片 **/
	public String shareUrl;
	public String shareImage;
}
