/*
 * Names the single bookmark table and its five columns, which are shared by DBHelper's CREATE
 * statement and DBHanlderDao's reads and writes.
 */
package com.bratevel.common.epub.db;

public class DBConstants {
	public final static String TABLE_NAME = "epub_table";

	public final static String EPUB_ID = "epubId";

	public final static String ARTICLE_ID = "articleId"; // 章 id

	public final static String BOOKMARK_ID = "bookMarkId";

	public final static String CONTENT = "content";

	public final static String POSITION = "position";
}
