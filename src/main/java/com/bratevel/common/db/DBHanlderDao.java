/*
 * Reads and writes the two tables of DatabaseHelper: downloaded items keyed by fileId and folders
 * keyed by brandId. getInstance hands out one shared instance, so all callers share its helper.
 * saveOfflineMagSubBean inserts an item row, and the state, readtime and readProgress updates then
 * change it in place, each matching on fileId. Folder rows carry a brandId's follow and hasNew
 * flags. cancelFollow and deleteMultipleOfflineSubBean remove a folder row once it has neither a
 * follow nor any item rows. Query methods map cursor rows to OfflineSubBean and derive id from
 * fileId.
 */
package com.bratevel.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.log.AppLog;
import com.bratevel.common.util.ConstantUtil;

import java.util.ArrayList;
import java.util.List;

public class DBHanlderDao{
	private DatabaseHelper dbHelper;
	private static DBHanlderDao dao;

	/**
	 * Called only from getInstance while no instance exists: builds the helper, opens a writable
	 * database, then calls initialize.
	 */
	private DBHanlderDao(Context con){
		dbHelper=new DatabaseHelper();
		dbHelper.getWritableDb();
		dbHelper.initialize();
	}

	/**保存离线期刊*/
	public void saveOfflineMagSubBean(OfflineSubBean bean){
		// fileId is the table's primary key, so saving a fileId already present makes execSQL
		// throw instead of replacing the row. readtime and readProgress are not in the column list
		// and start at their default 0, so a new row stays out of getLateReadOfflineBeas until
		// updateReadTime runs.
		dbHelper.getWritableDb().execSQL("insert into "+DatabaseHelper.TABLE_NAME_BOOK+"(brandId,issueType,fileId,thumbnailURL,url,path,title,issue,createDate,fileSize,folderId,state,twRead) values (?,?,?,?,?,?,?,?,?,?,?,?,?)", 
				new Object[]{bean.brandId,bean.issueType,bean.fileId,bean.thumbnailURL,bean.url,bean.path,bean.title,bean.issue,bean.createDate,bean.fileSize,bean.folderId,bean.state,bean.twRead});
	}

	/**根据id更新离线期刊状态*/
	public void updateOfflineSubeanById(String id,int state){
		// Matches on fileId, not on the stripped id; an unknown fileId updates no row and raises
		// nothing.
		String table=DatabaseHelper.TABLE_NAME_BOOK;
		SQLiteDatabase db=dbHelper.getWritableDb();
		ContentValues values = new ContentValues();
		values.put("state", state);
		db.update(table, values, "fileId=?", new String[]{id});
	}
	/**阅读时间更新*/
	public void updateReadTime(String id,long time){
		// readtime drives the sortType 0 ordering and the shelf ordering in
		// getOffmagzineListsByType, and a nonzero value admits the row to getLateReadOfflineBeas.
		String table=DatabaseHelper.TABLE_NAME_BOOK;
		SQLiteDatabase db=dbHelper.getWritableDb();
		ContentValues values = new ContentValues();
		values.put("readtime", time);
		db.update(table, values, "fileId=?", new String[]{id});
	}

	/**
	 * brandId is the folder table's primary key, and SQLiteDatabase.insert reports a duplicate by
	 * returning -1 rather than throwing, so a second insert for a brandId leaves the first row as
	 * it was. createDate is the current time in milliseconds, which getFolderBeans sorts on.
	 */
	public void insertFolder(FolderBean folderBean){
		SQLiteDatabase db = dbHelper.getWritableDb();
		ContentValues values = new ContentValues();
		values.put("brandId", folderBean.brandId);
		values.put("magazineId", folderBean.magazineId);
		values.put("title", folderBean.title);
		values.put("thumbnail_small", folderBean.thumbnailSmall);
		values.put("createDate", System.currentTimeMillis());
		values.put("isFollow", folderBean.isFollow);
		values.put("hasNew", folderBean.hasNew);
		db.insert(DatabaseHelper.TABLE_NAME_FOLDER, null, values);
	}
	
	/** 是否添加过该brandId对应的专辑 **/
	public boolean hasedFolder(String brandId){
		// True for any folder row with this brandId, followed or not; it tests existence, not
		// following.
		String table=DatabaseHelper.TABLE_NAME_FOLDER;
		SQLiteDatabase db=dbHelper.getReadableDb();
		Cursor cursor = db.query(table, null, "brandId=?", new String[]{brandId}, null, null, null);
		if(cursor.getCount() > 0){
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}
	
	/** 关注  **/
	public void follow(String brandId, String magazineId, String thumbnailUrl){
		// Only updates: if no folder row exists yet for brandId, nothing matches and nothing is
		// stored, so the row has to be created first, for example by insertFolder. The title is
		// left unchanged.
		String table=DatabaseHelper.TABLE_NAME_FOLDER;
		SQLiteDatabase db=dbHelper.getWritableDb();
		ContentValues values = new ContentValues();
		values.put("isFollow", 1);
		values.put("magazineId", magazineId);
		values.put("thumbnail_small", thumbnailUrl);
		db.update(table, values, "brandId=?", new String[]{brandId});
	}
	
	/** 取消的时候，查询是否有下载的期刊 **/
	public boolean hasDownloadBrandId(String brandId){
		// Counts item rows for the brandId in any state, so a row whose download has not finished
		// also counts.
		boolean has = false;
		String table=DatabaseHelper.TABLE_NAME_BOOK;
		Cursor cursor = dbHelper.getReadableDb().query(table, null, "brandId=?", new String[]{brandId}, null, null, null);
		if(cursor.getCount() > 0){
			has = true;
		}
		cursor.close();
		return has;
	}
	
	/** 如果是下载中，或下载完成的，将isFollow改为false，不是的话，删除  **/
	public void cancelFollow(String brandId){
		String table=DatabaseHelper.TABLE_NAME_FOLDER;
		SQLiteDatabase db=dbHelper.getWritableDb();
		// Because hasDownloadBrandId counts rows of every state, the folder row is kept with
		// isFollow 0 whenever any item row for the brand exists.
		if(hasDownloadBrandId(brandId)){
			ContentValues values = new ContentValues();
			values.put("isFollow", 0);
			db.update(table, values, "brandId=?", new String[]{brandId});
		}else{
			db.delete(table, "brandId=?", new String[]{brandId});
		}
	}
	
	/** 是否已经关注  **/
	public boolean isFollow(String brandId){
		boolean isFollow = false;
		String table=DatabaseHelper.TABLE_NAME_FOLDER;
		SQLiteDatabase db=dbHelper.getReadableDb();
		Cursor c = db.query(table, null, "brandId=?", new String[]{brandId}, null, null, null);
		// brandId is the primary key, so at most one row matches; no row, or an isFollow other
		// than 1, gives false.
		if(c.moveToNext()){
			int is = c.getInt(c.getColumnIndex("isFollow"));
			if(is == 1){
				isFollow = true;
			}
		}
		c.close();
		return isFollow;
	}
	
	public void hasNew(String brandId, boolean hasNew){
		String table=DatabaseHelper.TABLE_NAME_FOLDER;
		SQLiteDatabase db=dbHelper.getWritableDb();
		ContentValues values = new ContentValues();
		// Stored as 1 or 0; as with follow, a brandId without a folder row changes nothing.
		if(hasNew){
			values.put("hasNew", 1);
		}else{
			values.put("hasNew", 0);
		}
		db.update(table, values, "brandId=?", new String[]{brandId});
	}
	
// 默认按时间倒序排列	
	public List<FolderBean> getFolderBeans(){
		List<FolderBean> beans = new ArrayList<FolderBean>();
		String table=DatabaseHelper.TABLE_NAME_FOLDER;
		SQLiteDatabase db=dbHelper.getReadableDb();
		// Returns every folder row, followed or not, newest insertFolder time first; an empty
		// table gives an empty list, never null.
		Cursor cursor = db.query(table, null, null, null, null, null, "createDate DESC");
		while(cursor.moveToNext()){
			FolderBean bean = new FolderBean();
			 bean.brandId =cursor.getString(cursor.getColumnIndex("brandId"));
			 bean.magazineId =cursor.getString(cursor.getColumnIndex("magazineId"));
			 bean.title =cursor.getString(cursor.getColumnIndex("title"));
			 bean.thumbnailSmall =cursor.getString(cursor.getColumnIndex("thumbnail_small"));
			 bean.isFollow = cursor.getInt(cursor.getColumnIndex("isFollow"));
			 bean.hasNew = cursor.getInt(cursor.getColumnIndex("hasNew"));
			beans.add(bean);
		}
		cursor.close();
		return beans;
	}
	
	
	/**查询离线期刊信息通过id*/
	public OfflineSubBean getOffmagzineById(String id){
		// Returns null when no row has this fileId. brandId, issue and issueType are not selected,
		// so they stay null on the returned bean.
		OfflineSubBean bean = null;
		SQLiteDatabase db=dbHelper.getReadableDb();
		// Values below are read by column position (readProgress at 8, twRead at 9), so this
		// select list must keep its order.
		String sql="select fileId,thumbnailURL,state,url,path ,title,fileSize "
				+ ", createDate, readProgress, twRead from "+DatabaseHelper.TABLE_NAME_BOOK+" where fileId=?";
		Cursor c=db.rawQuery(sql, new String[]{id});
		if (c.moveToNext()) {
			bean = new OfflineSubBean();
			bean.fileId = c.getString(0);
			bean.thumbnailURL = c.getString(1);
			bean.state = c.getInt(2);
			bean.url = c.getString(3);
			bean.path = c.getString(4);
			bean.title = c.getString(5);
			bean.fileSize = c.getLong(6);
			bean.readProgress = c.getFloat(8);
			bean.twRead = c.getInt(9);
			// String.replace removes every occurrence of the prefix, not only the leading one; for
			// example MAG followed by 123 gives id 123. A fileId starting with none of MAG, BOOK
			// or TW leaves id null.
			if (bean.fileId.startsWith(ConstantUtil.MAG)) {
				bean.id = bean.fileId.replace(ConstantUtil.MAG, "");
			}else if (bean.fileId.startsWith(ConstantUtil.BOOK)) {
				bean.id = bean.fileId.replace(ConstantUtil.BOOK, "");
			}else if (bean.fileId.startsWith(ConstantUtil.TW)) {
				bean.id = bean.fileId.replace(ConstantUtil.TW, "");
			}
		}
		if (c!=null) {
			try {
				c.close();
			} catch (Exception e){
			  e.printStackTrace();
			}
		}
		return bean;
	}
	/**查询离线期刊信息,一起查出id*/
	public List<OfflineSubBean> getOffmagzineLists(String brandId, int sortType, String keyword){
			List<OfflineSubBean> beans=new ArrayList<OfflineSubBean>();
			String sql;
			String[] args;
			// sortType 0 sorts by last read time and any other value by createDate, both newest
			// first; an empty or null keyword skips the text filter.
			if(TextUtils.isEmpty(keyword)){
				// String.valueOf turns a null brandId into the text "null", which matches only
				// rows whose brandId is that text.
				args = new String[]{String.valueOf(brandId)};
				if(sortType == 0){
					sql = "select brandId,fileId,thumbnailURL,state,url,path ,title,issue,fileSize "
							+ ", createDate, readProgress ,twRead,issueType from "+DatabaseHelper.TABLE_NAME_BOOK+" where brandId =? order by readtime DESC";
				}else{
					sql = "select brandId,fileId,thumbnailURL,state,url,path ,title,issue,fileSize "
							+ ", createDate, readProgress ,twRead,issueType from "+DatabaseHelper.TABLE_NAME_BOOK+" where brandId =? order by createDate DESC";
				}
			}else{
				// The keyword is wrapped in % for a substring match on title or issue, and any %
				// or _ inside it also act as LIKE wildcards; for example keyword 15 becomes %15%
				// and matches issue 2015.
				String like = "%"+keyword+"%";
				args = new String[]{String.valueOf(brandId), like, like};
				if(sortType == 0){
					sql = "select brandId,fileId,thumbnailURL,state,url,path ,title,issue,fileSize "
							+ ", createDate, readProgress ,twRead,issueType from "+DatabaseHelper.TABLE_NAME_BOOK+" where brandId =? and (title like ? or issue like ?) order by readtime DESC";
				}else{
					sql = "select brandId,fileId,thumbnailURL,state,url,path ,title,issue,fileSize "
							+ ", createDate, readProgress ,twRead,issueType from "+DatabaseHelper.TABLE_NAME_BOOK+" where brandId =? and (title like ? or issue like ?) order by createDate DESC";
				}
			}
			
			SQLiteDatabase db=dbHelper.getReadableDb();
			Cursor c=db.rawQuery(sql, args);
			while (c.moveToNext()) {
				OfflineSubBean bean=new OfflineSubBean();
				// Columns are read by name here, so unlike getOffmagzineById the select order does
				// not matter.
				bean.brandId=c.getString(c.getColumnIndex("brandId"));
				bean.fileId=c.getString(c.getColumnIndex("fileId"));
				bean.thumbnailURL=c.getString(c.getColumnIndex("thumbnailURL"));
				bean.state=c.getInt(c.getColumnIndex("state"));
				bean.url=c.getString(c.getColumnIndex("url"));
				bean.path=c.getString(c.getColumnIndex("path"));
				bean.title=c.getString(c.getColumnIndex("title"));
				bean.issue=c.getString(c.getColumnIndex("issue"));
				bean.fileSize=c.getLong(c.getColumnIndex("fileSize"));
				bean.readProgress=c.getFloat(c.getColumnIndex("readProgress"));
				bean.twRead = c.getInt(c.getColumnIndex("twRead"));
				bean.issueType = c.getString(c.getColumnIndex("issueType"));
				if (bean.fileId.startsWith(ConstantUtil.MAG)) {
					bean.id = bean.fileId.replace(ConstantUtil.MAG, "");
				}else if (bean.fileId.startsWith(ConstantUtil.BOOK)) {
					bean.id = bean.fileId.replace(ConstantUtil.BOOK, "");
				}else if (bean.fileId.startsWith(ConstantUtil.TW)) {
					bean.id = bean.fileId.replace(ConstantUtil.TW, "");
				}
				beans.add(bean);
			}
			if (c!=null) {
				try {
					c.close();
				} catch (Exception e){
				  e.printStackTrace();
				}
			}
			return beans;
	}
	
	/** 书架: 按类型取离线列表 (杂志的列表含透页), 按阅读时间倒序 */
	public List<OfflineSubBean> getOffmagzineListsByType(String issueType){
		List<OfflineSubBean> beans=new ArrayList<OfflineSubBean>();
		// For MAG the second placeholder becomes TW, so magazine and TW items come back together;
		// for any other type both placeholders hold the same value.
		String other = ConstantUtil.MAG.equals(issueType) ? ConstantUtil.TW : issueType;
		Cursor c=dbHelper.getReadableDb().rawQuery("select fileId from "+DatabaseHelper.TABLE_NAME_BOOK
				+" where issueType=? or issueType=? order by readtime DESC", new String[]{issueType, other});
		while (c.moveToNext()) {
			// Each fileId is reloaded through getOffmagzineById, one query per row, so these beans
			// lack brandId, issue and issueType.
			beans.add(getOffmagzineById(c.getString(0)));
		}
		c.close();
		return beans;
	}

	public float getReadProgress(String id){
		String table=DatabaseHelper.TABLE_NAME_BOOK;
		SQLiteDatabase db=dbHelper.getReadableDb();
		// The result stays 0 when no row has this fileId.
		Cursor c=db.query(table, new String[]{"readProgress"}, "fileId=?", new String[]{id}, null, null, null);
		float result = 0f;
		if (c.moveToNext()) {
			result = c.getFloat(0);
		}
		c.close();
		return result;
	}
	
	public void updateReadProgress(String id,float process){
		float p = getReadProgress(id);
		// Progress only moves forward: with 0.6 stored, a call with 0.4 or 0.6 returns here, while
		// 0.8 is written. An unknown fileId reads as 0, and its update then matches no row.
		if(process <= p){
			return ;
		}
		String table=DatabaseHelper.TABLE_NAME_BOOK;
		SQLiteDatabase db=dbHelper.getWritableDb();
		ContentValues values = new ContentValues();
		values.put("readProgress", process);
		db.update(table, values, "fileId=?", new String[]{id});
	}
	
	/**查询阅读排序前10*/
	public List<OfflineSubBean> getLateReadOfflineBeas(){
		List<OfflineSubBean> beans=new ArrayList<OfflineSubBean>();
		// Only rows in state 2 that have been read at least once (readtime not 0), most recently
		// read first.
		String sql="select brandId,fileId,thumbnailURL,state,url,path ,title,issue,fileSize "
				+ ", createDate, readProgress ,twRead,issueType from "+DatabaseHelper.TABLE_NAME_BOOK+" where state=2 and readtime!=0 order by readtime DESC";
		SQLiteDatabase db=dbHelper.getReadableDb();
		Cursor c=db.rawQuery(sql, null);
		int index=0;
		// index stops the loop after 10 beans; fewer matching rows give a shorter list.
		while (index < 10 && c.moveToNext()) {
			OfflineSubBean bean=new OfflineSubBean();
			bean.brandId=c.getString(c.getColumnIndex("brandId"));
			bean.fileId=c.getString(c.getColumnIndex("fileId"));
			bean.thumbnailURL=c.getString(c.getColumnIndex("thumbnailURL"));
			bean.state=c.getInt(c.getColumnIndex("state"));
			bean.url=c.getString(c.getColumnIndex("url"));
			bean.path=c.getString(c.getColumnIndex("path"));
			bean.title=c.getString(c.getColumnIndex("title"));
			bean.issue=c.getString(c.getColumnIndex("issue"));
			bean.fileSize=c.getLong(c.getColumnIndex("fileSize"));
			bean.readProgress=c.getFloat(c.getColumnIndex("readProgress"));
			bean.twRead = c.getInt(c.getColumnIndex("twRead"));
			bean.issueType = c.getString(c.getColumnIndex("issueType"));
			if (bean.fileId.startsWith(ConstantUtil.MAG)) {
				bean.id = bean.fileId.replace(ConstantUtil.MAG, "");
			}else if (bean.fileId.startsWith(ConstantUtil.BOOK)) {
				bean.id = bean.fileId.replace(ConstantUtil.BOOK, "");
			}else if (bean.fileId.startsWith(ConstantUtil.TW)) {
				bean.id = bean.fileId.replace(ConstantUtil.TW, "");
			}
			index++;
			beans.add(bean);
		}
		if (c!=null) {
			try {
				c.close();
			} catch (Exception e){
			  e.printStackTrace();
			}
		}
		return beans;
	}
	
	
	public void deleteMultipleOfflineSubBean(List<String> beans, String brandId){
		SQLiteDatabase db=dbHelper.getWritableDb();
		try {
			// All deletes share one transaction: on any exception the error is printed and
			// endTransaction, without setTransactionSuccessful, rolls every delete back.
			db.beginTransaction();
			for (String id : beans) {
				db.delete(DatabaseHelper.TABLE_NAME_BOOK,  "fileId=?", new String[]{id});
			}
			// The folder check comes after the item deletes so it is made on the rows left.
			if(!isFollow(brandId) && !hasDownloadBrandId(brandId)){// 如果没有下载的，也没有关注的，删除这个brandId
				db.delete(DatabaseHelper.TABLE_NAME_FOLDER, "brandId=?", new String[]{brandId});
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}
	
	/**查询所有离线期刊信息*/
	public List<OfflineSubBean> getDownLoadOffmagLists(){
			List<OfflineSubBean> beans=new ArrayList<OfflineSubBean>();
			// Returns every item whose state is not 2, in no set order; values are read by
			// position, so the select list must keep its order.
			String sql="select fileId,thumbnailURL,state,url,path ,title,fileSize "
					+ ", createDate, readProgress, twRead from "+DatabaseHelper.TABLE_NAME_BOOK+" where "
					+ "state!=?";
			Cursor c = null;		
			try {
				SQLiteDatabase db=dbHelper.getReadableDb();
				c=db.rawQuery(sql, new String[]{"2"});
				while (c.moveToNext()) {
					OfflineSubBean bean=new OfflineSubBean();
					bean.fileId=c.getString(0);
					bean.thumbnailURL=c.getString(1);
					bean.state=c.getInt(2);
					bean.url=c.getString(3);
					bean.path=c.getString(4);
					bean.title=c.getString(5);
					bean.fileSize=c.getLong(6);
					bean.readProgress=c.getFloat(8);
					bean.twRead = c.getInt(9);
					if (bean.fileId.startsWith(ConstantUtil.MAG)) {
						bean.id = bean.fileId.replace(ConstantUtil.MAG, "");
					}else if (bean.fileId.startsWith(ConstantUtil.BOOK)) {
						bean.id = bean.fileId.replace(ConstantUtil.BOOK, "");
					}else if (bean.fileId.startsWith(ConstantUtil.TW)) {
						bean.id = bean.fileId.replace(ConstantUtil.TW, "");
					}
					beans.add(bean);
				}
				if (c!=null) {
					c.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}catch (Error e) {
				e.printStackTrace();
			}
			
			return beans;
	}
	
	/**查询离线期刊是否存在*/
	public boolean findOfflineMagSubBeanById(String id){
		boolean flag=false;
		String sql="select "+"fileId from "+DatabaseHelper.TABLE_NAME_BOOK+" where fileId=?";
		SQLiteDatabase db=dbHelper.getReadableDb();
		Cursor c=db.rawQuery(sql, new String[]{id});
		// The count is read before closing because a closed cursor cannot be queried; the result
		// is true when any row has this fileId.
		int count=c.getCount();
		if (c!=null) {
			try {
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (count>0) {
			flag=true;
		}
		return flag;
	}
	
	/** 删除所有离线杂志信息 **/
	public void deleteAllOfflineSubBeans(){
		SQLiteDatabase db=dbHelper.getWritableDb();
		// Clears every item row but leaves folder rows, so folders can remain with no items.
		db.delete(DatabaseHelper.TABLE_NAME_BOOK, null, null);
	}
	/**更新所有离线文件状态*/
	public void updateAllOfflineSubean(int lastState,int curState){
		String table=DatabaseHelper.TABLE_NAME_BOOK;
		SQLiteDatabase db=dbHelper.getWritableDb();
		ContentValues values = new ContentValues();
		values.put("state", curState);
		// Moves all rows in lastState to curState in one statement, e.g. (1, 0) sets every state-1
		// row to 0; the number changed is only logged.
		int count=db.update(table, values, "state=?", new String[]{String.valueOf(lastState)});
		AppLog.error("mg", "updateOfflineMagSubeanById: "+count);
	}

	/**
	 * Creates the shared instance on the first call; later calls return it and ignore their
	 * Context.
	 */
	public static DBHanlderDao getInstance(Context con){
		if(dao == null){
			dao = new DBHanlderDao(con);
		}
		return dao;
	}
}
