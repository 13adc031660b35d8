/*
 * Stores PDF bookmarks in one SQLite table through a single instance built on the application
 * context. Each row holds a file id, page number, note and type, and reads turn rows into
 * BookmarkBean through read. addBookmark deletes the page's old row first, so the table keeps at
 * most one row per file and page as long as every insert goes through it.
 */
package com.bratevel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bratevel.bean.BookmarkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * PDF 书签表：每个文件（fileId）每页（pageNum）至多一条，带备注（des）和类型（type）
 */
public final class BookmarkDao {

	private static final String TABLE = "bookmark_table";
	private static final String WHERE_PAGE = "fileId=? AND pageNum=?";
	private static BookmarkDao instance;
	private final SQLiteOpenHelper helper;

	private BookmarkDao(Context context) {
		// The application context keeps the singleton from holding on to an Activity.
		helper = new SQLiteOpenHelper(context.getApplicationContext(), "bratevel_bookmark.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// The table has no key or unique constraint, so only addBookmark keeps one row per
				// page.
				db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
						+ " (fileId TEXT, pageNum INTEGER, des TEXT, type INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * Synchronized so that simultaneous first calls create only one instance.
	 */
	public static synchronized BookmarkDao getInstance(Context context) {
		if (instance == null) {
			instance = new BookmarkDao(context);
		}
		return instance;
	}

	/**
	 * The file's bookmarks in page order.
	 */
	public List<BookmarkBean> getBookmarks(String fileId) {
		List<BookmarkBean> list = new ArrayList<BookmarkBean>();
		Cursor cursor = helper.getReadableDatabase().query(TABLE, null, "fileId=?", new String[] { fileId },
				null, null, "pageNum");
		while (cursor.moveToNext()) {
			list.add(read(cursor));
		}
		cursor.close();
		return list;
	}

	/**
	 * Null when the page has no bookmark.
	 */
	public BookmarkBean getBookmark(String fileId, int pageNum) {
		Cursor cursor = helper.getReadableDatabase().query(TABLE, null, WHERE_PAGE,
				new String[] { fileId, String.valueOf(pageNum) }, null, null, null);
		// If several rows match, only the first is returned.
		BookmarkBean bean = cursor.moveToFirst() ? read(cursor) : null;
		cursor.close();
		return bean;
	}

	public boolean hasBookmark(String fileId, int pageNum) {
		return getBookmark(fileId, pageNum) != null;
	}

	public void deleteBookmark(String fileId, int pageNum) {
		helper.getWritableDatabase().delete(TABLE, WHERE_PAGE, new String[] { fileId, String.valueOf(pageNum) });
	}

	/**
	 * Replaces any bookmark the page already has.
	 */
	public void addBookmark(BookmarkBean bean) {
		// Deleting first turns this into an upsert: the page ends with one row carrying the new
		// note and type.
		deleteBookmark(bean.fileId, bean.pageNum);
		ContentValues values = new ContentValues();
		values.put("fileId", bean.fileId);
		values.put("pageNum", bean.pageNum);
		values.put("des", bean.des);
		values.put("type", bean.type);
		helper.getWritableDatabase().insert(TABLE, null, values);
	}

	private static BookmarkBean read(Cursor cursor) {
		BookmarkBean bean = new BookmarkBean();
		bean.fileId = cursor.getString(cursor.getColumnIndex("fileId"));
		bean.pageNum = cursor.getInt(cursor.getColumnIndex("pageNum"));
		bean.des = cursor.getString(cursor.getColumnIndex("des"));
		bean.type = cursor.getInt(cursor.getColumnIndex("type"));
		return bean;
	}
}
