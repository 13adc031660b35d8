/*
 * Defines the SQLite schema in bratevelSDK.db: an item table keyed by fileId, holding download,
 * read-progress and read-time data, and a folder table keyed by brandId with follow and hasNew
 * flags.
 */
package com.bratevel.common.db;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseHelper extends BaseDatabaseHelper{

	final static String TABLE_NAME_BOOK="mag_book_table";
	final static String TABLE_NAME_FOLDER="folder_table";

	/**
	 * readProgress, readtime and twRead default to 0, so rows inserted without them start at 0,
	 * which the readtime!=0 filter in getLateReadOfflineBeas relies on.
	 */
	private final String createMagTableSql="CREATE TABLE IF NOT EXISTS "+TABLE_NAME_BOOK+" (brandId TEXT(20),issueType TEXT(10),thumbnailURL TEXT(100),fileId TEXT(20)  PRIMARY KEY,attribution " +
			"TEXT(100),createDate TEXT(100),encryptType integer,icon TEXT(100),path TEXT(100),protectKey TEXT(100),protectType integer,state " +
			"integer,superId TEXT(20),title TEXT(100),issue TEXT(100),type TEXT(100),url TEXT(100),fileSize float,folderId integer,readProgress float default '0', readtime long default '0', twRead integer default '0');";

	private final String createFolderTableSql="CREATE TABLE IF NOT EXISTS "+TABLE_NAME_FOLDER+" (brandId TEXT(20) PRIMARY KEY,magazineId TEXT(50),title TEXT(50),thumbnail_small TEXT(100),isFollow INTEGER DEFAULT '0',hasNew INTEGER DEFAULT '0', createDate TEXT(100));";

	public DatabaseHelper() {
		super("bratevelSDK.db");
	}

	@Override
	public void onCreateTables(SQLiteDatabase db) {
		db.execSQL(createMagTableSql);
		db.execSQL(createFolderTableSql);
	}
	@Override
	public void onUpgradeTables(SQLiteDatabase db) {
		// Both tables are dropped before being recreated, so an upgrade loses all stored items and
		// folders.
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME_BOOK);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME_FOLDER);
		onCreateTables(db);
	}

}
