/*
 * Starts offline index loads so at most one is pending per loader: each load cancels the task
 * before it, and AsyncTask does not deliver onPostExecute for a cancelled task, so only the newest
 * request reaches its callback.
 */
package com.bratevel.common.reader.offline;

import android.os.AsyncTask;

import com.android.dooland.AndroidCode;
import com.bratevel.common.bean.ItemListBean;
import com.bratevel.common.manager.ContentManager;

public final class OfflineLoader {

    private AsyncTask<Void, Void, ItemListBean> mTask;

    // 将文件路径交给AndroidCode处理
    public static void report(String data) {
        // Uses the shared AndroidCode instance; the load task calls this before and after each
        // archive unpack.
        AndroidCode instance = AndroidCode.getInstance();
        instance.op(data, instance.gs());
    }

    /**
     * 获取离线目录
     * @param callBack 回调
     * @param manager ContentManager
     * @param pid 内容id
     */
	public final void load(LoadCallback callBack, ContentManager manager, String pid) {
        if (mTask != null) {
            mTask.cancel(true);
        }
        mTask = null;
        mTask = new OfflineLoadTask(this, callBack, manager, pid);
        mTask.execute();
	}
}
