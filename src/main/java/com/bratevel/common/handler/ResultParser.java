/*
 * Converts JSON response strings from the server into the app's bean objects. Most public parsers
 * share one pattern: null input yields null, the top-level "status" is copied into some numeric
 * field of the bean, "data" is read only when status equals 1, and the "error" text goes into a
 * field whose name differs per bean. Exceptions during parsing, such as malformed JSON or an
 * absent data object, are caught and turn the result into null. parseArticle and toSubMediaBean
 * are shared by the list and detail parsers; parseReadCount and parseYear instead fall back to the
 * defaults "0" and 2008.
 */
package com.bratevel.common.handler;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.bratevel.common.bean.ArticleConstants;
import com.bratevel.common.bean.ArticleDetail;
import com.bratevel.common.bean.Article;
import com.bratevel.common.bean.BookListBean;
import com.bratevel.common.bean.CategoryBean;
import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.bean.FolderListBean;
import com.bratevel.common.bean.GroupBean;
import com.bratevel.common.bean.IssueInfo;
import com.bratevel.common.bean.ItemBean;
import com.bratevel.common.bean.ItemListBean;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.bean.MagazineItem;
import com.bratevel.common.bean.OfflineBeanResult;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.bean.ResultBean;
import com.bratevel.common.bean.SectionBean;
import com.bratevel.common.log.AppLog;
import com.bratevel.common.util.ConstantUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResultParser {

	/**
	 * 解析媒体列表
	 * @param val
	 * @return
	 */
	private static ListItemSubMediaBean toSubMediaBean(Object val) {
		// A JSONObject supplies sizes, ids, type and action; any other value, such as a bare
		// string, is taken as an address and copied into both url and mUrl, leaving the other
		// fields as the bean sets them.
		ListItemSubMediaBean sub = new ListItemSubMediaBean();

		if (val instanceof JSONObject) {
			JSONObject json = (JSONObject) val;
			// optInt gives 0 and optString gives an empty string for a missing key, so absent
			// fields never throw here.
			sub.height = json.optInt("h");
			sub.width = json.optInt("w");
			sub.id = json.optString("id");
			sub.url = json.optString("url");
			sub.mUrl = json.optString("mUrl");
			sub.type = json.optInt("type");
			sub.target = json.optString("target");
			sub.action = json.optInt("action");
		} else {
			sub.url = String.valueOf(val);
			sub.mUrl = String.valueOf(val);
		}
		return sub;
	}
	
	/**
	 * 解析电子刊或书籍列表
	 * @param result
	 * @return
	 */
	public static SectionBean parseMagOrBookList(String result, boolean isMAGdata) {
		SectionBean magazineBean = null;
		if (result != null) {
			AppLog.error("ResultHandler", result);
			try {
				JSONObject jb = new JSONObject(result);
				magazineBean = new SectionBean();
				// The status code is kept in the order field; when it is not 1, the error text is
				// kept in title instead of parsing items.
				magazineBean.order = jb.optInt("status");
				if (magazineBean.order == 1) {
					JSONObject objData = jb.optJSONObject("data");
					JSONArray jarray = null;

					if (objData != null) {
						// The flag picks the "mag" or the "book" array from the same data object;
						// if that array is missing, subItems is left unset.
						if (isMAGdata) {
							jarray = objData.optJSONArray("mag");// 杂志
						} else {
							jarray = objData.optJSONArray("book");// 书籍
						}

						if (jarray != null) {
							int len = jarray.length();
							JSONObject jso;
							MagazineItem mt;
							ArrayList<MagazineItem> mbeanList = new ArrayList<MagazineItem>();
							for (int i = 0; i < len; i++) {
								jso = jarray.optJSONObject(i);
								mt = new MagazineItem();
								mt.pubDate = jso.optString("pubDate");
								mt.title = jso.optString("title");
								mt.price = jso.optString("price");
								mt.thumbnail = jso.optString("thumbnail");
								mt.issue = jso.optString("issue");
								mt.thumbnailSmall = jso.optString("thumbnail_small");
								mt.brandId = jso.optString("brandId");
								mt.magazineId = jso.optString("magazineId");
								mt.bookId = jso.optString("bookId");
								mbeanList.add(mt);
							}
							magazineBean.subItems = mbeanList;
						}
					}
				} else {
					magazineBean.title = jb.optString("error");
				}

			} catch (Exception e) {
				e.printStackTrace();
				// Discards the partly filled bean so callers see only null on malformed JSON.
				magazineBean = null;
			}
		}
		return magazineBean;
	}
	
	
	private static List<OfflineSubBean> parseOfflineSubs(JSONObject jso){
		List<OfflineSubBean> beans = new ArrayList<OfflineSubBean>();
		if(jso != null){
			// Each key of the data object names one entry, and its value must be an object holding
			// pdf, xflag, xtype and fileSize; the key itself becomes the bean id.
			Iterator<String> iter = jso.keys();
			while(iter.hasNext()){
				String key = iter.next();
				JSONObject result = jso.optJSONObject(key);
				OfflineSubBean bean = new OfflineSubBean();
				bean.url = result.optString("pdf");
				bean.protectKey = result.optString("xflag");
				bean.type = result.optString("xtype");
				bean.fileSize = result.optLong("fileSize");
				bean.id = key;
				
				beans.add(bean);
			}
		}
		
		// A null data object gives an empty list, not null.
		return beans;
	}
	

	/**
	 * 解析书架或书籍列表
	 * @param result
	 * @return
	 */
	public static FolderListBean parseBookList(String result) {
		FolderListBean resultBean = null;
		if (result != null) {
			try {
				JSONObject jb = new JSONObject(result);
				FolderListBean listItemBean = new FolderListBean();
				List<FolderBean> itemBeanList = new ArrayList<FolderBean>();
				// Status is stored in total; 1 means the data array is read.
				listItemBean.total = jb.optInt("status");
				if (listItemBean.total == 1) {
					JSONArray jarray = jb.optJSONArray("data");
					// A missing data array counts as length 0, so folders becomes an empty list
					// rather than staying null.
					int len = (jarray == null) ? 0 : jarray.length();
					if (len > 0) {
						for (int i = 0; i < len; i++) {
							FolderBean mt = new FolderBean();
							JSONObject jso = jarray.optJSONObject(i);

							mt.brandId = jso.optString("brandId");
							mt.magazineId = jso.optString("magazineId");
							mt.bookId = jso.optString("bookId");
							mt.title = jso.optString("title");
							mt.issue = jso.optString("issue");
							mt.thumbnailSmall = jso.optString("thumbnail_small");
							mt.thumbnail = jso.optString("thumbnail");
							mt.pubDate = jso.optString("pubDate");
							mt.price = jso.optString("price");
							mt.issueType = jso.optString("issueType");
							mt.favDate = jso.optString("favDate");
							itemBeanList.add(mt);
						}
					}

					listItemBean.folders = itemBeanList;
					// The nextUrl value is carried in the title field.
					listItemBean.title = jb.optString("nextUrl");
					if (listItemBean != null) {
						AppLog.info("mg", listItemBean.title);
					}
				} else {
					// On failure the error text is carried in the nextId field.
					listItemBean.nextId = jb.optString("error");
				}
				resultBean = listItemBean;
			} catch (Exception e) {
				e.printStackTrace();
				resultBean = null;
			}
		}
		return resultBean;
	}
	
	/**
	 * 解析Articlelist列表
	 * 
	 * @param result
	 * @return
	 */
	public static BookListBean parseArticleList(String result) {
		BookListBean resultBean = null;
		if (result != null) {
			try {
				JSONObject jb = new JSONObject(result);
				BookListBean listItemBean = new BookListBean();
				List<Article> itemBeanList = new ArrayList<Article>();
				// Status is stored in total, as in parseBookList.
				listItemBean.total = jb.optInt("status");
				if (listItemBean.total == 1) {
					JSONArray jarray = jb.optJSONArray("data");
					int len = (jarray == null) ? 0 : jarray.length();
					if (len > 0) {
						for (int i = 0; i < len; i++) {
							Article mt = new Article();
							JSONObject jso = jarray.optJSONObject(i);
							mt.articleId = jso.optString("articleId");
							// aId mirrors articleId, and below both source and magTitle come from
							// "magTitle".
							mt.aId = jso.optString("articleId");
							mt.magazineId = jso.optString("magazineId");
							mt.title = jso.optString("title");
							mt.source = jso.optString("magTitle");
							mt.magTitle = jso.optString("magTitle");
							mt.des = jso.optString("des");
							
							mt.thumbnailSmall = jso.optString("thumbnail_small");
							// type records whether a small thumbnail exists: an empty or missing
							// thumbnail_small gives 0, any other value gives 1.
							if(TextUtils.isEmpty(mt.thumbnailSmall)){
								mt.type=0;
							}else{
								mt.type=1;
							}
							mt.thumbnail = jso.optString("thumbnail");
							mt.pubDate = jso.optString("pubDate");
							
							itemBeanList.add(mt);
						}
					}

					listItemBean.books = itemBeanList;
					// nextUrl is carried in brandId, and on failure the error text in title.
					listItemBean.brandId = jb.optString("nextUrl");
				} else {
					listItemBean.title = jb.optString("error");
				}
				resultBean = listItemBean;
			} catch (Exception e) {
				e.printStackTrace();
				resultBean = null;
			}
		}
		return resultBean;
	}
	
	private static Article parseArticle(JSONObject jso) {

		Article item = new Article();
		// Items with type above 8 come back with only type set, and the detail parser drops them
		// by the same test.
		item.type = jso.optInt("type");
		if (item.type > 8) {// 多余则抛弃掉
			return item;
		}
		item.date = jso.optString("date");
		if (!TextUtils.isEmpty(item.date)) {
			// displayTime is derived from date through ConstantUtil.converTime, but a non-empty
			// magTitle below clears it again.
			item.displayTime = ConstantUtil.converTime(item.date);
		}
		item.aId = jso.optString("aId");
		item.title = jso.optString("title");
		item.source = jso.optString("magTitle");
		item.appUrl = jso.optString("appUrl");// 跳转链接

		item.appId = jso.optString("appId");

		item.url = jso.optString("url");
		item.rawUrl = jso.optString("rawUrl");
		item.special = jso.optString("special");// 标签
		item.topSpecial = jso.optString("topSpecial");// 头条所属标签
		item.summary = jso.optString("summary");
		item.commentCount = jso.optInt("commentCount");// 评论数
		item.des = jso.optString("des");

		String author = jso.optString("magTitle");
		// Without magTitle, source and pubDate come from their own keys; with magTitle, it becomes
		// both magTitle and source and pubDate is not read.
		if (author == null || "".equals(author)) {
			item.source = jso.optString("source");
			item.pubDate = jso.optString("pubDate");// 日期
		} else {
			item.magTitle = author;
			item.displayTime = "";
			item.source = item.magTitle;
		}
		item.magazineId = jso.optString("magazineId");
		item.articleId = jso.optString("articleId");
		// aId falls back to articleId and then to magazineId: for
		// {"aId":"","articleId":"","magazineId":"m9"} it ends as "m9".
		item.aId = jso.optString("aId");
		if (item.aId == null || item.aId.length() == 0) {
			item.aId = item.articleId;
		}
		if (item.aId == null || item.aId.length() == 0) {
			item.aId = item.magazineId;
		}
		// Color.parseColor throws IllegalArgumentException on unknown text; the catch keeps the
		// item, but a bad topSpecialBgColor also skips specialBgColor because both share this try.
		try {
			String topSpecialBgColor = jso.optString("topSpecialBgColor");
			if (!TextUtils.isEmpty(topSpecialBgColor)) {
				item.topSpecialBgColor = Color.parseColor(topSpecialBgColor);
			}
			String specialBgColor = jso.optString("specialBgColor");
			if (!TextUtils.isEmpty(specialBgColor)) {
				item.specialBgColor = Color.parseColor(specialBgColor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<ListItemSubMediaBean> mediaList = null;
		JSONArray jaArray = jso.optJSONArray("media");

		// mediaList stays null when there is no media array, and only entries with type 0 to 2 are
		// kept from a present one.
		int len = (jaArray == null) ? 0 : jaArray.length();
		if (len > 0) { // 有媒体

			mediaList = new ArrayList<ListItemSubMediaBean>();
			for (int i = 0; i < len; i++) {
				ListItemSubMediaBean sub = toSubMediaBean(jaArray.opt(i));
				if (sub.type <= 2) { // 只保留type不大于2的媒体
					mediaList.add(sub);
				}
			}
			// 将媒体列表设置只数据项
			item.mediaList = mediaList;
		}
		item.layoutType = ArticleConstants.DEFAULT_LAYOUT;

		return item;
	}

	/**
	 * 解析离线情况下的结果
	 * 
	 * @param result
	 * @param isArticle
	 * @return
	 */
	public static OfflineBeanResult parseOfflineResult(String result, boolean isArticle) {
		OfflineBeanResult resultInfo = null;
		if (result != null) {
			AppLog.error("ResultHandler", result);
			try {
				JSONObject jb = new JSONObject(result);
				resultInfo = new OfflineBeanResult();
				// Status goes to total, and error is read below whatever the status.
				resultInfo.total = jb.optInt("status");
				if (resultInfo.total == 1) {
					JSONObject dataObj = jb.optJSONObject("data");
					// On status 1 the bean is always attached, even when data is missing, so
					// callers get empty fields rather than a null bean.
					OfflineSubBean sb = new OfflineSubBean();
					if (dataObj != null) {
						// Article downloads take file and fileSize from data.article; other
						// downloads take pdf, xflag, xtype and fileSize from data directly.
						if (isArticle) {
							JSONObject articleObj = dataObj.optJSONObject("article");
							if (articleObj != null) {
								sb.url = articleObj.optString("file");
								sb.fileSize = articleObj.optLong("fileSize");
							}
						} else {
							sb.url = dataObj.optString("pdf");
							sb.protectKey = dataObj.optString("xflag");
							sb.type = dataObj.optString("xtype");
							sb.fileSize = dataObj.optLong("fileSize");
						}
					}
					resultInfo.bean = sb;
				}
				resultInfo.message = jb.optString("error");
			} catch (Exception e) {
				e.printStackTrace();
				resultInfo = null;
			}
		}
		return resultInfo;
	}
	
	/**
	 * 解析离线信息列表
	 * 
	 * @param result
	 * @return
	 */
	public static OfflineBeanResult parseOfflineInfo(String result) {
		OfflineBeanResult resultInfo = null;
		if (result != null) {
			try {
				JSONObject jb = new JSONObject(result);
				resultInfo = new OfflineBeanResult();
				resultInfo.total = jb.optInt("status");
				if (resultInfo.total == 1) {
					JSONObject jso = jb.optJSONObject("data");
					// Every key of the data object becomes one entry; see parseOfflineSubs.
					List<OfflineSubBean> mediaList = parseOfflineSubs(jso);
					// 将媒体列表设置只数据项
					resultInfo.beans = mediaList;
				}
				resultInfo.message = jb.optString("error");
			} catch (Exception e) {
				e.printStackTrace();
				resultInfo = null;
			}
		}
		return resultInfo;
	}

	/**
	 * 解析电子刊详情结果
	 * 
	 * @param result
	 * @return
	 */
	public static ResultBean parseMagazineDetail(String result) {
		ResultBean resultBean = null;
		if (result != null) {
			AppLog.error("ResultHandler", result);
			try {
				JSONObject jb = new JSONObject(result);
				resultBean = new ResultBean();
				// The status is kept in code; with status 1 but no data object, the optString
				// calls below throw and the whole result becomes null.
				resultBean.code = jb.optInt("status");
				if (resultBean.code == 1) {
					JSONObject objData = jb.optJSONObject("data");
					IssueInfo ii = new IssueInfo();
					ii.brandId = objData.optString("brandId");
					ii.des = objData.optString("des");
					ii.issue = objData.optString("issue");
					ii.magazineId = objData.optString("magazineId");
					ii.period = objData.optString("period");
					ii.press = objData.optString("press");
					ii.pubDate = objData.optString("pubDate");
					ii.purchased = objData.optString("purchased");
					ii.thumbnail = objData.optString("thumbnail");
					ii.title = objData.optString("title");
					ii.hasArt = objData.optInt("hasArt");
					ii.hasArtFile = objData.optInt("hasArtFile");
					ii.online = objData.optInt("online");
					resultBean.data = ii;
				}
				resultBean.message = jb.optString("error");
			} catch (Exception e) {
				e.printStackTrace();
				resultBean = null;
			}
		}
		return resultBean;
	}

	/**
	 * 解析书籍详情结果
	 * 
	 * @param result
	 * @return
	 */
	public static ResultBean parseBookDetail(String result) {
		ResultBean resultBean = null;
		if (result != null) {
			try {
				JSONObject jb = new JSONObject(result);
				// The book variant reads bookDes and bookId instead of des and magazineId and
				// leaves hasArtFile unset.
				Log.d("ww", jb.toString());
				resultBean = new ResultBean();
				resultBean.code = jb.optInt("status");
				if (resultBean.code == 1) {
					JSONObject objData = jb.optJSONObject("data");
					IssueInfo ii = new IssueInfo();
					ii.brandId = objData.optString("brandId");
					ii.bookDes = objData.optString("bookDes");
					ii.issue = objData.optString("issue");
					ii.bookId = objData.optString("bookId");
					ii.period = objData.optString("period");
					ii.press = objData.optString("press");
					ii.pubDate = objData.optString("pubDate");
					ii.purchased = objData.optString("purchased");
					ii.thumbnail = objData.optString("thumbnail");
					ii.title = objData.optString("title");
					ii.hasArt = objData.optInt("hasArt");
					ii.online = objData.optInt("online");
					resultBean.data = ii;
				}
				resultBean.message = jb.optString("error");
			} catch (Exception e) {
				e.printStackTrace();
				resultBean = null;
			}
		}
		return resultBean;
	}

	/**
	 * 解析电子刊页面列表结果
	 * 
	 * @param result
	 * @return
	 */
	public static GroupBean parsePageList(String result) {
		GroupBean groupBean = null;
		if (result != null) {
			try {
				JSONObject jb = new JSONObject(result);
				groupBean = new GroupBean();
				// Status is stored in count, and the error text below in name.
				groupBean.count = jb.optInt("status");
				if (groupBean.count == 1) {
					List<ItemBean> itemBeans = new ArrayList<ItemBean>();
					JSONArray jsonArrayImageList = jb.optJSONArray("data");
					int len = (jsonArrayImageList == null) ? 0 : jsonArrayImageList.length();
					for (int i = 0; i < len; i++) {
						JSONObject jso = jsonArrayImageList.optJSONObject(i);
						ItemBean ib = new ItemBean();
						// imageUrl and smallPicUrl both take small_pic_url.
						ib.imageUrl = jso.optString("small_pic_url");
						ib.page = jso.optString("page");
						ib.smallPicUrl = jso.optString("small_pic_url");
						itemBeans.add(ib);
					}
					groupBean.items = itemBeans;
				}
				groupBean.name = jb.optString("error");
			} catch (Exception e) {
				e.printStackTrace();
				groupBean = null;
			}
		}
		return groupBean;
	}

	/**
	 * 解析文章列表
	 * 
	 * @param result
	 * @return
	 */
	public static ItemListBean parseArticleListResult(String result) {
		ItemListBean articleResultBean = null;
		// An empty string is rejected here as well as null.
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject jb = new JSONObject(result);
				articleResultBean = new ItemListBean();
				// The status is kept in pageIndex; items stays unset when status is not 1 or data
				// is empty.
				int pageIndex = jb.optInt("status");
				if (pageIndex == 1) {
					List<Article> itemBeanList = null;
					JSONArray jarray = jb.optJSONArray("data");
					int len = (jarray == null) ? 0 : jarray.length();
					if (len > 0) {
						itemBeanList = new ArrayList<Article>();
						for (int i = 0; i < len; i++) {
							JSONObject jso = jarray.optJSONObject(i);
							// Items with type above 8 are kept here with only type set, unlike the
							// filtering in parseArticleDetail.
							Article item = parseArticle(jso);
							itemBeanList.add(item);
						}
						articleResultBean.items = itemBeanList;
					}
				}
				articleResultBean.pageIndex = pageIndex;
				articleResultBean.errorMsg = jb.optString("error");
			} catch (Exception e) {
				e.printStackTrace();
				articleResultBean = null;
			}
		}
		return articleResultBean;
	}

	/**
	 * 解析文章详情
	 * 
	 * @param result
	 * @return
	 */
	public static ArticleDetail parseArticleDetail(String result) {
		ArticleDetail articleDetailBean = null;
		if (result != null) {
			try {
				articleDetailBean = new ArticleDetail();
				JSONObject jbj = new JSONObject(result);
				// getInt, unlike optInt, throws when status is missing or not numeric, so such a
				// response gives null.
				articleDetailBean.status = jbj.getInt("status");
				// The error text is read before the status check, so it is kept on success and
				// failure alike.
				articleDetailBean.error = jbj.optString("error");
				if (articleDetailBean.status == 1) {
					JSONObject jb = jbj.optJSONObject("data");
					articleDetailBean.aId = jb.optString("aId");
					articleDetailBean.articleId = jb.optString("articleId");
					articleDetailBean.content = jb.optString("content");
					articleDetailBean.date = jb.optString("date");
					articleDetailBean.des = jb.optString("des");
					articleDetailBean.magazineId = jb.optString("magazineId");
					articleDetailBean.magIssue = jb.optString("magIssue");
					articleDetailBean.magThumbnail = jb.optString("magThumbnail");
					articleDetailBean.magTitle = jb.optString("magTitle");
					articleDetailBean.pubDate = jb.optString("pubDate");
					articleDetailBean.rawUrl = jb.optString("rawUrl");
					articleDetailBean.source = jb.optString("source");
					// 原文地址
					articleDetailBean.sourceUrl = jb.optString("sourceUrl");
					articleDetailBean.summary = jb.optString("summary");
					articleDetailBean.title = jb.optString("title");
					// 开始时间
					articleDetailBean.start = jb.optString("start");
					articleDetailBean.end = jb.optString("end");
					articleDetailBean.forbiddenComment = jb.optInt("forbiddenComment");
					articleDetailBean.forbiddenShare = jb.optInt("forbiddenShare");
					articleDetailBean.type = jb.optInt("type");
					// mediaList
					List<ListItemSubMediaBean> mediaList = null;
					JSONArray jaArray = jb.optJSONArray("media");
					// 假如没有mediaList开始处理aryimg
					JSONArray aryimgArray = jb.optJSONArray("aryimg");
					int mediaLen = (jaArray == null) ? 0 : jaArray.length();
					int imgLen = (aryimgArray == null) ? 0 : aryimgArray.length();
					// media wins over aryimg: aryimg is used only when media is absent or empty,
					// and its entries carry just a url.
					if (mediaLen > 0) {
						mediaList = new ArrayList<ListItemSubMediaBean>();
						for (int i = 0; i < mediaLen; i++) {
							ListItemSubMediaBean sub = toSubMediaBean(jaArray.opt(i));
							if (sub.type <= 2) { // 只保留type不大于2的媒体
								mediaList.add(sub);
							}
						}
						articleDetailBean.mediaList = mediaList;
					} else {
						if (imgLen > 0) {
							// Repeats the enclosing test, so this branch always runs when reached.
							if (imgLen > 0) {
								mediaList = new ArrayList<ListItemSubMediaBean>();
								for (int i = 0; i < imgLen; i++) {
									ListItemSubMediaBean sub = new ListItemSubMediaBean();
									sub.url = aryimgArray.optString(i);
									mediaList.add(sub);
								}
								articleDetailBean.mediaList = mediaList;
							}
						}
					}

					// related
					int sentArticleLen;
					CategoryBean sentArticleList = null;
					JSONArray sentArticlejaArray = jb.optJSONArray("related");
					sentArticleLen = (sentArticlejaArray == null) ? 0 : sentArticlejaArray.length();
					// related items are filtered: type above 8 is dropped, type 4 or 5 is dropped
					// when ConstantUtil.overdue(date) holds, and the rest go into allList, with
					// type 1 also in hotList and type 7 also in recommendList; types [1, 7, 9, 3]
					// give allList 1, 7, 3, hotList 1 and recommendList 7.
					if (sentArticleLen > 0) {
						sentArticleList = new CategoryBean();
						List<Article> fullList = new ArrayList<Article>();
						List<Article> hotList = new ArrayList<Article>();
						List<Article> recommendList = new ArrayList<Article>();
						for (int i = 0; i < sentArticleLen; i++) {
							JSONObject jso = sentArticlejaArray.optJSONObject(i);
							Article item = parseArticle(jso);
							if (item.type > 8) {// 多余则抛弃掉
								continue;
							}
							if (item.type == 4 || item.type == 5) {
								if (ConstantUtil.overdue(item.date)) {// 是否过期
									continue;
								}
							}
							fullList.add(item);
							if (item.type == 1) {
								hotList.add(item);
							} else if (item.type == 7) {
								recommendList.add(item);
							}
						}

						sentArticleList.hotList = hotList;
						sentArticleList.allList = fullList;// 全部
						sentArticleList.recommendList = recommendList;
						articleDetailBean.related = sentArticleList;
					}

					// recommend
					int relateArticleLen;
					CategoryBean relateArticleList = null;
					JSONArray relatejaArray = jb.optJSONArray("recommend");
					relateArticleLen = (relatejaArray == null) ? 0 : relatejaArray.length();
					// The recommend array is filtered and split into the same three lists as
					// related.
					if (relateArticleLen > 0) {
						relateArticleList = new CategoryBean();
						List<Article> fullList = new ArrayList<Article>();
						List<Article> hotList = new ArrayList<Article>();
						List<Article> recommendList = new ArrayList<Article>();
						for (int i = 0; i < relateArticleLen; i++) {
							JSONObject jso = relatejaArray.optJSONObject(i);
							Article item = parseArticle(jso);
							if (item.type > 8) {// 多余则抛弃掉
								continue;
							}
							if (item.type == 4 || item.type == 5) {
								if (ConstantUtil.overdue(item.date)) {// 是否过期
									continue;
								}
							}
							fullList.add(item);
							if (item.type == 1) {
								hotList.add(item);
							} else if (item.type == 7) {
								recommendList.add(item);
							}
						}

						relateArticleList.hotList = hotList;
						relateArticleList.allList = fullList;// 全部
						relateArticleList.recommendList = recommendList;
						articleDetailBean.recommend = relateArticleList;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				articleDetailBean = null;
			}
		}

		return articleDetailBean;
	}
	
	
	/**
	 * 解析文章被阅读的次数
	 * 
	 * @param result
	 * @return
	 */
	public static String parseReadCount(String result) {
		// Empty input, a missing data object or bad JSON all give "0", but data without readcount
		// gives an empty string.
		if (TextUtils.isEmpty(result)) {
			return "0";
		}
		JSONObject objData;
		try {
			objData = new JSONObject(result).optJSONObject("data");
			if (objData != null) {
				return objData.optString("readcount");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "0";
	}

	/**
	 * 解析旧的时间中的年份, 默认2008
	 * 
	 * @param result
	 * @return
	 */
	public static Integer parseYear(String result) {
		if (TextUtils.isEmpty(result)) {
			return 2008;
		}
		try {
			JSONObject obj = new JSONObject(result).optJSONObject("data");
			if (obj != null) {
				String year = obj.optString("oldTime");
				if (!TextUtils.isEmpty(year)) {
					// Takes the text before the first hyphen: "2015-06-01" gives 2015; with no
					// hyphen, substring(0, -1) throws and the catch falls back to 2008, as a
					// non-numeric year does.
					return Integer.parseInt(year.substring(0, year.indexOf("-")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 2008;
	}
}
