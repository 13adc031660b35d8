/*
 * Reads and writes the two tables defined by DBHelper: book entries keyed by fileId and
 * subscription entries keyed by paper_id. One shared instance from getInstance wraps a single
 * DBHelper. Each method asks that helper for a database and runs one query, insert, update or
 * delete; reads copy each cursor row into a new bean before closing the cursor. Book rows are
 * filtered by state, where 2 marks a finished download, and by readtime; subscription rows are
 * filtered by hasRead and sorted by readTime. Update methods take a key and one new value rather
 * than a whole bean.
 */
package com.bratevel.ninestar.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.bratevel.ninestar.beans.DingyueBean;
import com.bratevel.ninestar.beans.OfflineBean;
import com.bratevel.ninestar.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DBHanlderDao {
	private DBHelper dbHelper;
	private static DBHanlderDao dao;

	/**
	 * Creates the instance on the first call and returns it on every later call. The context
	 * passed on later calls is ignored, so only the first caller's context reaches DBHelper.
	 */
	public static DBHanlderDao getInstance(Context context) {
		if (dao == null) {
			dao = new DBHanlderDao(context);
		}
		return dao;
	}

	private DBHanlderDao(Context context) {
		dbHelper = new DBHelper(context);
		// Opening the writable database once makes SQLiteOpenHelper run onCreate or onUpgrade
		// here, at construction, instead of during the first query. Closing it straight after does
		// not stop later calls, because each method reopens it through the helper.
		dbHelper.getWritableDatabase();
		dbHelper.close();
	}

	/**
	 * Returns every book row as a new bean, newest createDate first. An empty table yields an
	 * empty list, not null.
	 */
	public List<OfflineBean> getAllOfflineBeans() {
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Passing null as the column list selects all columns, so every column name read below
		// must exist in the DBHelper schema.
		Cursor cursor = db.query(DBHelper.book_table_name, null, null, null, null, null, "createDate DESC");
		List<OfflineBean> arrayList = new ArrayList<OfflineBean>();
		while (cursor.moveToNext()) {
			OfflineBean bean = new OfflineBean();
			bean.fileId = cursor.getString(cursor.getColumnIndex("fileId"));
			bean.thumbnailURL = cursor.getString(cursor.getColumnIndex("thumbnailURL"));
			bean.summary = cursor.getString(cursor.getColumnIndex("summary"));
			bean.path = cursor.getString(cursor.getColumnIndex("path"));
			bean.state = cursor.getInt(cursor.getColumnIndex("state"));
			bean.title = cursor.getString(cursor.getColumnIndex("title"));
			bean.url = cursor.getString(cursor.getColumnIndex("url"));
			bean.detail_url = cursor.getString(cursor.getColumnIndex("detail_url"));
			bean.fileSize = cursor.getLong(cursor.getColumnIndex("fileSize"));
			// saveOffineBean never writes readProgress, so new rows read back the column default
			// of 0 here until updateReadProgress raises it.
			bean.readProgress  =cursor.getFloat(cursor.getColumnIndex("readProgress"));
			bean.readtime = cursor.getLong(cursor.getColumnIndex("readtime"));
			bean.createDate = cursor.getLong(cursor.getColumnIndex("createDate"));
			bean.type = cursor.getInt(cursor.getColumnIndex("type"));
			arrayList.add(bean);
			
		}
		cursor.close();
		return arrayList;
	}
	/**
	 * 最近阅读过的已下载条目，最多10条
	 */
	public List<OfflineBean> getLatestReadBeans(){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// readtime!=0 leaves out downloaded entries that were never opened. Rows keep the column
		// value set at insert until updateReadTime stores a real time.
		Cursor cursor = db.query(DBHelper.book_table_name, null, "state=? and readtime!=?", new String[] {"2","0"}, null, null,
				"readtime DESC");
		List<OfflineBean> arrayList = new ArrayList<OfflineBean>();
		int i=0;
		// moveToNext is checked before the counter, which caps the result at ten. i++<10 holds for
		// i from 0 to 9; on the eleventh row the counter reads 10, so the loop ends without adding
		// that row.
		while (cursor.moveToNext()&&(i++<10)) {
			OfflineBean bean = new OfflineBean();
			bean.fileId = cursor.getString(cursor.getColumnIndex("fileId"));
			bean.thumbnailURL = cursor.getString(cursor.getColumnIndex("thumbnailURL"));
			bean.summary = cursor.getString(cursor.getColumnIndex("summary"));
			bean.path = cursor.getString(cursor.getColumnIndex("path"));
			bean.state = cursor.getInt(cursor.getColumnIndex("state"));
			bean.title = cursor.getString(cursor.getColumnIndex("title"));
			bean.url = cursor.getString(cursor.getColumnIndex("url"));
			bean.detail_url = cursor.getString(cursor.getColumnIndex("detail_url"));
			bean.fileSize = cursor.getLong(cursor.getColumnIndex("fileSize"));
			bean.readProgress  =cursor.getFloat(cursor.getColumnIndex("readProgress"));
			bean.readtime = cursor.getLong(cursor.getColumnIndex("readtime"));
			bean.createDate = cursor.getLong(cursor.getColumnIndex("createDate"));
			bean.type = cursor.getInt(cursor.getColumnIndex("type"));
			arrayList.add(bean);
		}
		cursor.close();
		return arrayList;
		
	}
	/**
	 * 状态不是已下载（state!=2）的条目
	 */
	public List<OfflineBean> getAllNoDownOfflineBeans(){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Rows whose state is NULL are not returned either, because state!=2 does not evaluate to
		// true for NULL in SQL.
		Cursor cursor = db.query(DBHelper.book_table_name, null, "state!=?", new String[] {"2"}, null, null,
				"createDate DESC");
		List<OfflineBean> arrayList = new ArrayList<OfflineBean>();
		while (cursor.moveToNext()) {
			OfflineBean bean = new OfflineBean();
			bean.fileId = cursor.getString(cursor.getColumnIndex("fileId"));
			bean.thumbnailURL = cursor.getString(cursor.getColumnIndex("thumbnailURL"));
			bean.summary = cursor.getString(cursor.getColumnIndex("summary"));
			bean.path = cursor.getString(cursor.getColumnIndex("path"));
			bean.state = cursor.getInt(cursor.getColumnIndex("state"));
			bean.title = cursor.getString(cursor.getColumnIndex("title"));
			bean.url = cursor.getString(cursor.getColumnIndex("url"));
			bean.detail_url = cursor.getString(cursor.getColumnIndex("detail_url"));
			bean.fileSize = cursor.getLong(cursor.getColumnIndex("fileSize"));
			bean.readProgress  =cursor.getFloat(cursor.getColumnIndex("readProgress"));
			bean.readtime = cursor.getLong(cursor.getColumnIndex("readtime"));
			bean.createDate = cursor.getLong(cursor.getColumnIndex("createDate"));
			bean.type = cursor.getInt(cursor.getColumnIndex("type"));
			arrayList.add(bean);
		}
		cursor.close();
		return arrayList;
		
	}

	/**
	 * Returns the one matching row, or null when none matches. fileId is the primary key, so at
	 * most one row can match.
	 */
	public OfflineBean getOfflineBeanById(String fileId) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(DBHelper.book_table_name, null, "fileId=?", new String[] { fileId }, null, null, null);
		OfflineBean bean = null;
		if (cursor.moveToNext()) {
			bean = new OfflineBean();
			bean.fileId = cursor.getString(cursor.getColumnIndex("fileId"));
			bean.thumbnailURL = cursor.getString(cursor.getColumnIndex("thumbnailURL"));
			bean.summary = cursor.getString(cursor.getColumnIndex("summary"));
			bean.path = cursor.getString(cursor.getColumnIndex("path"));
			bean.state = cursor.getInt(cursor.getColumnIndex("state"));
			bean.title = cursor.getString(cursor.getColumnIndex("title"));
			bean.url = cursor.getString(cursor.getColumnIndex("url"));
			bean.detail_url = cursor.getString(cursor.getColumnIndex("detail_url"));
			bean.fileSize = cursor.getLong(cursor.getColumnIndex("fileSize"));
			bean.readProgress  =cursor.getFloat(cursor.getColumnIndex("readProgress"));
			bean.readtime = cursor.getLong(cursor.getColumnIndex("readtime"));
			bean.createDate = cursor.getLong(cursor.getColumnIndex("createDate"));
			bean.type = cursor.getInt(cursor.getColumnIndex("type"));
		}
		cursor.close();
		return bean;
	}
	/**
	 * Inserts a new book row. SQLiteDatabase.insert returns -1 instead of throwing when fileId
	 * already exists. A duplicate therefore leaves the stored row unchanged, and this method gives
	 * no sign of it.
	 */
	public void saveOffineBean(OfflineBean bean) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("fileId", bean.fileId);
		values.put("thumbnailURL", bean.thumbnailURL);
		values.put("path", bean.path);
		values.put("state", bean.state);
		values.put("title", bean.title);
		values.put("url", bean.url);
		values.put("detail_url", bean.detail_url);
		values.put("fileSize", bean.fileSize);
		values.put("readtime", bean.readtime);
		values.put("createDate", bean.createDate);
		values.put("summary", bean.summary);
		values.put("type", bean.type);
		db.insert(DBHelper.book_table_name, null, values);
	}
	/**
	 * Changes only the state column of the row with this fileId. An unknown fileId updates zero
	 * rows without any error.
	 */
	public void updateOfflineBeanById(String fileId,int state) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("state", state);
		// The whole table is read and logged before and after the update, along with the number of
		// rows changed. This only produces debug output and does not change what is stored.
		List<OfflineBean> list = getAllOfflineBeans();
		Log.Debug(""+list);
		int update = db.update(DBHelper.book_table_name, values, "fileId=?", new String[]{fileId});
		list = getAllOfflineBeans();
		Log.Debug(""+update+list);
	}
	public void upDateOfflineBeanFileSize(String fileId, long fileSize) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("fileSize", fileSize);
		db.update(DBHelper.book_table_name, values, "fileId=?", new String[] {fileId});

	}
	
	/**
	 * Stores the caller's timestamp as readtime. A non-zero value is what lets a downloaded entry
	 * appear in getLatestReadBeans, which sorts on it.
	 */
	public void updateReadTime(String fileId,long readTime){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("readtime", readTime);
		db.update(DBHelper.book_table_name, values, "fileId=?", new String[] {fileId});
	}
	
	/**
	 * Keeps progress from going backwards. With 0.5 stored, a call with 0.3 returns early, and a
	 * call with 0.7 writes 0.7.
	 */
	public void updateReadProgress(String fileId,float readProgress){
		OfflineBean bean = getOfflineBeanById(fileId);
		// 只保存更大的阅读进度
		if(bean!=null&&(bean.readProgress>=readProgress)){
			return;
		}
		// When no row exists, bean is null, so the early return is skipped and the update below
		// matches zero rows.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("readProgress", readProgress);
		db.update(DBHelper.book_table_name, values, "fileId=?", new String[] {fileId});
	}
	
	/**
	 * Deletes each bean's row by fileId inside one transaction, so all the deletes take effect
	 * together. Only the SparseArray values are used, walked by index from 0 to size-1; the keys
	 * are ignored.
	 */
	public void deleteMultipleOffline(SparseArray<OfflineBean> mDataList){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		int length = mDataList.size();
		for(int i=0;i<length;i++){
			OfflineBean bean = mDataList.valueAt(i);
			db.delete(DBHelper.book_table_name, "fileId=?", new String[]{bean.fileId});
			
		}
		// If the transaction is not marked successful, endTransaction rolls back every delete in
		// the loop.
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	
	/**
	 * Inserts a subscription row, and readTime takes its column default of 0. As with books, a
	 * duplicate paper_id makes insert return -1 and leaves the stored row unchanged.
	 */
	public void saveDingyueBean(DingyueBean bean){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("paper_id", bean.paper_id);
		values.put("image", bean.image);
		values.put("app_read_url", bean.app_read_url);
		values.put("paper_url", bean.paper_url);
		values.put("title", bean.title);
		values.put("hasRead", bean.hasRead);
		db.insert(DBHelper.paper_table_name, null, values);
	}
	
	/**
	 * Returns the row for paper_id, or null if there is none. readTime is not copied, so the bean
	 * keeps that field's default value.
	 */
	public DingyueBean getDingyueBeanById(String paper_id){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(DBHelper.paper_table_name, null, "paper_id=?",  new String[]{paper_id}, null, null, null);
		DingyueBean bean = null;
		if(cursor.moveToNext()){
			bean = new DingyueBean();
			bean.paper_id =  cursor.getString(cursor.getColumnIndex("paper_id"));
			bean.hasRead = cursor.getInt(cursor.getColumnIndex("hasRead"));
			bean.image = cursor.getString(cursor.getColumnIndex("image"));
			bean.app_read_url = cursor.getString(cursor.getColumnIndex("app_read_url"));
			bean.paper_url = cursor.getString(cursor.getColumnIndex("paper_url"));
			bean.title = cursor.getString(cursor.getColumnIndex("title"));
		}
		cursor.close();
		return bean;
	}
	
	/**
	 * 已读的订阅，按阅读时间倒序
	 */
	public List<DingyueBean> getLatestReadDingyueBeans(){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Only rows marked by upDateReadState match. A row whose readTime was never stamped by
		// upDateReadTime keeps the default 0 and sorts last.
		Cursor cursor = db.query(DBHelper.paper_table_name, null, "hasRead=?",  new String[]{"1"}, null, null, "readTime DESC");
		List<DingyueBean> arrayList = new ArrayList<DingyueBean>();
		while(cursor.moveToNext()){
			DingyueBean bean = new DingyueBean();
			bean.paper_id =  cursor.getString(cursor.getColumnIndex("paper_id"));
			bean.hasRead = cursor.getInt(cursor.getColumnIndex("hasRead"));
			bean.image = cursor.getString(cursor.getColumnIndex("image"));
			bean.app_read_url = cursor.getString(cursor.getColumnIndex("app_read_url"));
			bean.paper_url = cursor.getString(cursor.getColumnIndex("paper_url"));
			bean.title = cursor.getString(cursor.getColumnIndex("title"));
			bean.readTime = cursor.getLong(cursor.getColumnIndex("readTime"));
			arrayList.add(bean);
		}
		cursor.close();
		return arrayList;
	}
	
	/**
	 * Returns all subscription rows in whatever order SQLite yields them, without readTime.
	 */
	public List<DingyueBean> getDingyueBeans(){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(DBHelper.paper_table_name, null, null,  null, null, null, null);
		List<DingyueBean> arrayList = new ArrayList<DingyueBean>();
		while(cursor.moveToNext()){
			DingyueBean bean = new DingyueBean();
			bean.paper_id =  cursor.getString(cursor.getColumnIndex("paper_id"));
			bean.hasRead = cursor.getInt(cursor.getColumnIndex("hasRead"));
			bean.image = cursor.getString(cursor.getColumnIndex("image"));
			bean.app_read_url = cursor.getString(cursor.getColumnIndex("app_read_url"));
			bean.paper_url = cursor.getString(cursor.getColumnIndex("paper_url"));
			bean.title = cursor.getString(cursor.getColumnIndex("title"));
			arrayList.add(bean);
		}
		cursor.close();
		return arrayList;
	}
	
	/**
	 * Sets hasRead to 1, the value getLatestReadDingyueBeans filters on. No method here sets it
	 * back to 0.
	 */
	public void upDateReadState(String paper_id){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("hasRead", 1);
		db.update(DBHelper.paper_table_name, values, "paper_id=?", new String[] {paper_id});
	}
	
	/**
	 * Stamps the current time in milliseconds, which getLatestReadDingyueBeans reads back with
	 * getLong for its newest-first sort.
	 */
	public void upDateReadTime(String paper_id){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("readTime",System.currentTimeMillis());
		db.update(DBHelper.paper_table_name, values, "paper_id=?", new String[] {paper_id});
	}
	
	/**
	 * Deletes one row per map key and ignores the values. The deletes are not wrapped in a
	 * transaction, so each one takes effect on its own.
	 */
	public void deleteDingyueBeans(Map<String, DingyueBean> data){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Set<String> keySet = data.keySet();
		for(String papar_id:keySet){
			db.delete(DBHelper.paper_table_name, "paper_id=?", new String[]{papar_id});
		}
	}
	
	
}
