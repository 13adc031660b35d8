/*
 * Opens or creates the database file "bratevel_epub.db" at schema version 1. It holds one table
 * keyed by epubId, with short text columns and an integer position.
 */
package com.bratevel.common.epub.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	private final String sql;
	public DBHelper(Context context) {
		// 数据库名和数据库的版本号
		super(context, "bratevel_epub.db", null, 1);
		 // Built here because onCreate, and onUpgrade through it, run this same statement.
		 sql = "CREATE TABLE IF NOT EXISTS " + DBConstants.TABLE_NAME + " ("
                + DBConstants.EPUB_ID + " TEXT(20)  PRIMARY KEY,"
                + DBConstants.ARTICLE_ID + " TEXT(20),"
                + DBConstants.BOOKMARK_ID + " TEXT(20),"
                + DBConstants.CONTENT + " TEXT(100),"
                + DBConstants.POSITION + " integer)";
	}
	// 当创建数据库的时候调用的方法
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(sql);// 创建数据库表
	}

	// 当数据库升级的时候调用的方法
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade discards every stored row and then rebuilds an empty table.
		db.execSQL("DROP TABLE IF EXISTS " + DBConstants.TABLE_NAME);// 当表已经存在，先删除这张表，再调用oncreate 方法创建新表
		onCreate(db);
	}
}
