/*
 * Opens an SQLite file by path on storage and creates or upgrades its tables. One connection per
 * helper is opened lazily and reused for both reads and writes. initialize runs the subclass's
 * onCreateTables for a new file (version 0) or onUpgradeTables for any other version, then stamps
 * DB_VERSION, all in one transaction.
 */
package com.bratevel.common.db;

import android.database.sqlite.SQLiteDatabase;

import com.bratevel.common.util.ConstantUtil;

import java.io.File;

/**
 * 存储卡上的数据库: 文件放在 SDK 根目录(ConstantUtil.getBasePath())下, 按路径打开, 不需要 Context.
 * initialize 按库的版本号建表或升级.
 */
public abstract class BaseDatabaseHelper {
	private static final int DB_VERSION = 1;
	private final String dbName;
	private SQLiteDatabase db;

	public BaseDatabaseHelper(String dbName) {
		this.dbName = dbName;
	}

	public abstract void onCreateTables(SQLiteDatabase db);

	public abstract void onUpgradeTables(SQLiteDatabase db);

	/**
	 * Reopens when the connection was closed, so callers may close it. The method is synchronized,
	 * so two threads can't open two connections at once.
	 */
	public synchronized SQLiteDatabase getWritableDb() {
		if (db == null || !db.isOpen()) {
			File file = new File(ConstantUtil.getBasePath(), dbName);
			// Creates the directory first, since openOrCreateDatabase fails if the parent
			// directory is missing.
			file.getParentFile().mkdirs();
			db = SQLiteDatabase.openOrCreateDatabase(file, null);
		}
		return db;
	}

	/** 同一个连接既读又写 **/
	public SQLiteDatabase getReadableDb() {
		return getWritableDb();
	}

	/** 新库建表, 旧版本的库升级 **/
	public synchronized void initialize() {
		SQLiteDatabase database = getWritableDb();
		int version = database.getVersion();
		// Already current: nothing runs, so tables are created or upgraded only once per version.
		if (version == DB_VERSION) {
			return;
		}
		// If creating or upgrading throws, endTransaction rolls back the tables and the version
		// stamp together, and the next initialize tries again.
		database.beginTransaction();
		try {
			if (version == 0) {
				onCreateTables(database);
			} else {
				onUpgradeTables(database);
			}
			database.setVersion(DB_VERSION);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}
}
