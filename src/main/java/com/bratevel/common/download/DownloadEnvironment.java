/*
 * Holds the application context that the download code uses to reach the offline database DAO.
 */
package com.bratevel.common.download;

import android.content.Context;

import com.bratevel.common.db.DBHanlderDao;

/**
 * 下载模块的运行环境: 应用的 Context, 下载管理器用它打开离线库来记录每个下载的状态.
 */
public final class DownloadEnvironment {
	private static Context context;

	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
	}

	/**
	 * init must be called first; until then the DAO is requested with a null context.
	 */
	static DBHanlderDao getDao() {
		return DBHanlderDao.getInstance(context);
	}
}
