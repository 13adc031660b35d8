package com.bratevel.common.epub.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bratevel.common.epub.bean.EpubDbbean;

/**
 * Data access for epub_table, with one shared instance per process. The constructor opens the
 * database once so DBHelper creates the table, then closes it. Save inserts a row and update
 * rewrites every column of the row with a given epubId. The lookup reads the first matching row
 * back into an EpubDbbean, or returns null. Each write opens a writable database from the same
 * helper and never closes it.
 */
public class DBHanlderDao {
    private DBHelper dbHelper;
    private static DBHanlderDao dao;

    /**
     * Created on the first call. The context given then is the one the helper keeps, and later
     * contexts are ignored.
     */
    public static DBHanlderDao getInstance(Context context) {
        if (dao == null) {
            dao = new DBHanlderDao(context);
        }
        return dao;
    }

    private DBHanlderDao(Context context) {
        dbHelper = new DBHelper(context);
        // Opening writable makes SQLiteOpenHelper run onCreate or onUpgrade now instead of on the
        // first real query.
        dbHelper.getWritableDatabase();// 打开或者创建数据库
        dbHelper.close();

    }


    // 保存对象
    public void saveEpubBean(EpubDbbean epubDbbean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // 要插入的数据
        ContentValues values = new ContentValues();
        values.put(DBConstants.EPUB_ID, epubDbbean.epubId);
        values.put(DBConstants.ARTICLE_ID, epubDbbean.articleId);
        values.put(DBConstants.BOOKMARK_ID, epubDbbean.bookMarkId);
        values.put(DBConstants.CONTENT, epubDbbean.content);
        values.put(DBConstants.POSITION, epubDbbean.position);

        // epubId is the primary key, so inserting a second row for the same book fails, and
        // SQLiteDatabase.insert then returns -1 instead of throwing.
        db.insert(DBConstants.TABLE_NAME, null, values);
    }

    // 更新对象
    public void updateEpubBeanByEpubId(String id, EpubDbbean epubDbbean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // 要更新的数据
        ContentValues values = new ContentValues();
        values.put(DBConstants.EPUB_ID, epubDbbean.epubId);
        values.put(DBConstants.ARTICLE_ID, epubDbbean.articleId);
        values.put(DBConstants.BOOKMARK_ID, epubDbbean.bookMarkId);
        values.put(DBConstants.CONTENT, epubDbbean.content);
        values.put(DBConstants.POSITION, epubDbbean.position);
        // Matches on the id argument, not on epubDbbean.epubId, so a bean with a different epubId
        // moves that row to the new key. At most one row is changed because the key is unique.
        db.update(DBConstants.TABLE_NAME, values, DBConstants.EPUB_ID + "=?", new String[]{id});// 带有占位符的更新操作
    }

    // 根据id查询数据
    public EpubDbbean getEpubBeanByEpubId(String id) {
        EpubDbbean epubDbbean = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // A null column list selects all columns.
        Cursor cursor = db.query(DBConstants.TABLE_NAME, null, DBConstants.EPUB_ID + "=?", new String[]{id},
                null, null, null);// 查询
        // moveToFirst is false when no row has the id, so the method returns null in that case.
        if (cursor.moveToFirst()) {
            epubDbbean = new EpubDbbean();
            epubDbbean.epubId = cursor.getString(cursor.getColumnIndex(DBConstants.EPUB_ID));
            epubDbbean.articleId = cursor.getString(cursor.getColumnIndex(DBConstants.ARTICLE_ID));
            epubDbbean.bookMarkId = cursor.getString(cursor.getColumnIndex(DBConstants.BOOKMARK_ID));
            epubDbbean.content = cursor.getString(cursor.getColumnIndex(DBConstants.CONTENT));
            epubDbbean.position = cursor.getInt(cursor.getColumnIndex(DBConstants.POSITION));
        }
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return epubDbbean;
    }

}
