/*
 * Restores unfinished offline downloads from the database into the shared FileDownManager queue
 * without starting them, and mirrors later task events back into the database. init must run once,
 * with an application context, before the manager is used. It fills the static fields, queues each
 * stored row as a paused FileDownLoad, and then registers the completion listener. Each listener
 * callback writes the reported status or size to the row with the same id.
 */
package com.bratevel.ninestar.download;

import android.content.Context;
import android.content.Intent;

import com.bratevel.ninestar.beans.OfflineBean;
import com.bratevel.ninestar.db.DBHanlderDao;

import java.util.List;

// 从数据库取出未完成的离线下载，放入下载队列（不自动开始）
// 下载状态变化时更新数据库，下载完成时发送广播
public class DownloadWatch {
	
	private static FileDownManager fManager;
	private static Context context;
	private static DBHanlderDao dbDao;
	
	public static void init(final Context appContext){
		context = appContext;
		fManager = FileDownManager.getInstance();
		dbDao = DBHanlderDao.getInstance(appContext);
		handlerOfflineData();
		initData(appContext);
	}
	
	private static void handlerOfflineData(){
		List<OfflineBean> list = dbDao.getAllNoDownOfflineBeans();
		for(OfflineBean offlineBean:list){
			FileDownLoad down = new FileDownLoad(context, offlineBean.fileId, offlineBean.url, offlineBean.path, 30);
			// With needDown false, the manager never picks this task as a waiting task until the
			// user starts it.
			down.setIsNeedDown(false);
			fManager.addNormalTask(down);
			// The row follows the task, which comes back paused.
			if(offlineBean.state==1||offlineBean.state==3) dbDao.updateOfflineBeanById(offlineBean.fileId,0);
		}
	}
	
	private static void initData(final Context appContext){
		fManager.setIFileDownManagerComplate(new FileDownManager.IFileDownManagerComplate() {
			
			@Override
			public void updateStopStatus(String id,int status) {
				dbDao.updateOfflineBeanById(id, status);
			}
			
			@Override
			public void updateStartStatus(String id,int status) {
				dbDao.updateOfflineBeanById(id, status);
			}
			
			@Override
			public void updateFileSize(String id, long size) {
				dbDao.upDateOfflineBeanFileSize(id, size);
			}
			
			@Override
			public void downSucceed(String key) {
				// 2 is FileDownManager.DOWN_OVER. Receivers of bookstore_action read the finished
				// file id from the id extra.
				dbDao.updateOfflineBeanById(key, 2);
				Intent intent = new Intent();
				intent.setAction("bookstore_action");
				intent.putExtra("id", key);
				appContext.sendBroadcast(intent);
			}
			
			@Override
			public void changeStatus(String key, int status) {
				dbDao.updateOfflineBeanById(key, status);
			}
		});
	}
	
}
