/*
 * Loads a page of rank folders in the background for RankFragment. loadType 0 fetches the category
 * list for categoryId, sortKey and the fragment's isMag flag, then replaces the adapter data.
 * loadType 1 fetches user magazines for categoryId and appends them. Any other type yields null.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.bean.FolderListBean;

import java.util.List;

/**
 * 排行资源加载
 * */
final class RankLoadTask extends AsyncTask<Void, Void, FolderListBean> {
	final RankFragment fragment;
	final int loadType;
	final String categoryId, sortKey;
	RankLoadTask(RankFragment fragment,int loadType, String id, String sortKey){
		this.fragment = fragment;
		this.loadType = loadType;
		categoryId = id;
		this.sortKey = sortKey;
	}

	@Override
	protected FolderListBean doInBackground(Void... arg0) {
		FolderListBean data = null;
		
		switch (loadType) {
		case 0: // update
			data = fragment.lManager.getCategoryList(categoryId, sortKey,fragment.isMag);
			break;
		case 1: // more
			data = fragment.lManager.getUserMagazines(categoryId);
			break;
		}
		return data;
	}

	// 取消任务
	@Override
	protected void onCancelled() {
		super.onCancelled();
		// A cancelled task still stops the refresh indicator, because onPostExecute does not run
		// in that case.
		fragment.view.onRefreshComplete();
	}

	// 任务执行后
	@Override
	protected void onPostExecute(FolderListBean resultList) {
    	super.onPostExecute(resultList);
		if (!isCancelled()) {
			fragment.view.onRefreshComplete();
			List<FolderBean> beans = null;
			// A total of exactly 1 is the only case treated as usable data; otherwise the adapter
			// is left as it was, but the refresh and load-more states still finish.
			if (resultList != null && resultList.total == 1) {
				beans = resultList.folders;
				switch (loadType) {
				case 0:
					fragment.mAdapter.setData(beans);
					break;
				case 1:
					fragment.mAdapter.appendData(beans);
					break;
				}
			}
			String tip = (null == resultList) ? null : resultList.title;
			fragment.view.onLoadMoreComplete(tip);
		}	
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
