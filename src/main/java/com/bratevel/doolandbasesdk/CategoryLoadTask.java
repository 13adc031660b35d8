/*
 * Loads a category list off the UI thread and feeds it to the category adapter. Mode 0 calls
 * getCategoryList and replaces the data; mode 1 calls getUserMagazines and appends. On the UI
 * thread it always ends the refresh state and hands the result's title to onLoadMoreComplete.
 */
package com.bratevel.doolandbasesdk;

import android.os.AsyncTask;

import com.bratevel.common.bean.FolderListBean;

final class CategoryLoadTask extends AsyncTask<Object, Object, Object> {
	final CategoryListActivity activity;
	final int mode;
	final String categoryId;
	final String query;

	CategoryLoadTask(CategoryListActivity activity, int mode, String categoryId, String query) 
	{
		this.activity = activity;
		this.mode = mode;
		this.categoryId = categoryId;
		this.query = query;
	}

	protected final Object doInBackground(Object[] params) {
		FolderListBean folderList = null;
		// Any mode other than 0 or 1 leaves folderList null.
		switch (mode) 
		{
		case 0:
			folderList = activity.dataManager.getCategoryList(categoryId, query, activity.magMode);
			break;
		case 1:
			folderList = activity.dataManager.getUserMagazines(categoryId);
			break;
		}
		return folderList;
	}

	protected final void onCancelled() {
		super.onCancelled();
		activity.refreshView.onRefreshComplete();
	}

	protected final void onPostExecute(Object result) 
	{
		FolderListBean folderList =  (FolderListBean) result;
		super.onPostExecute(folderList);
		if (!isCancelled())
		{
			activity.refreshView.onRefreshComplete();
			// Data changes only when total equals 1; the title is still reported for any other
			// result, and is null when the result is null.
			if (folderList != null && folderList.total == 1) 
			{
				switch (mode) 
				{
					case 0:
						activity.categoryAdapter.setData(folderList.folders);
						break;
					case 1:
						activity.categoryAdapter.appendData(folderList.folders);
						break;
				}
			}
			String title = folderList == null ? null : folderList.title;
			activity.refreshView.onLoadMoreComplete(title);
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
