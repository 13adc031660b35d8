/*
 * Declares the schema of the book and subscription tables. SQLiteOpenHelper creates them on first
 * open and rebuilds them when the stored version is below dbVersion.
 */
package com.bratevel.ninestar.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	
	/**
	 * fileId is the primary key, so a second insert with the same fileId fails. readProgress
	 * defaults to 0 because saveOffineBean never writes it.
	 */
	private final String book_sql ="CREATE TABLE IF NOT EXISTS "+book_table_name+" ("
			+ "fileId TEXT(20)  PRIMARY KEY,"
			+ "type INTEGER,"
			+ "thumbnailURL TEXT(100),"
			+ "summary TEXT(200),"
			+ "path TEXT(100),state INTEGER,"
			+ "title TEXT(100),"
			+ "url TEXT(100),"
			+ "detail_url TEXT(100),"
			+ "fileSize FLOAT,"
			+ "readProgress FLOAT DEFAULT '0', "
			+ "readtime LONG DEFAULT '0',"
			+ "createDate LONG);";
	 
	/**
	 * paper_id is the primary key. hasRead and readTime default to 0, so a newly saved
	 * subscription counts as unread and sorts last.
	 */
	private final String paper_sql ="CREATE TABLE IF NOT EXISTS "
			+paper_table_name+"("
			+ "paper_id TEXT(20) PRIMARY KEY,"
			+ "image TEXT(100),"
			+ "paper_url TEXT(100),"
			+ "app_read_url TEXT(100),"
			+ "title TEXT(50),"
			+ "hasRead INTEGER DEFAULT '0',"
			+ "readTime FLOAT DEFAULT '0')";
	
	public DBHelper(Context context) {

		super(context, dbname, null, dbVersion);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		//book_table_name
		db.execSQL(book_sql);
		//paper_table_name
		db.execSQL(paper_sql);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops both tables and recreates them empty, losing all stored rows. Raising
		// dbVersion is enough to trigger this.
		db.execSQL("DROP TABLE IF EXISTS " + book_table_name);
		db.execSQL("DROP TABLE IF EXISTS " + paper_table_name);
		onCreate(db);
	}

	// 数据库版本
	static final int dbVersion = 8;
	// 数据库名
	static final String dbname = "ninestarReader.db";
	public static final String book_table_name = "book_table";
	public static final String paper_table_name = "paper_table";
}
