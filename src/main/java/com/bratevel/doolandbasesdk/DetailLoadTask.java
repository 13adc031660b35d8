/*
 * Loads the detail screen's grid list off the UI thread. Mode 0 fetches overdue magazines or
 * related books, chosen by isMag, and replaces the list through setInfoEntryBean; mode 1 fetches
 * with getUserMagazines and appends. After either, an empty or null title turns load more off and
 * a non-empty one keeps it on.
 */
package com.bratevel.doolandbasesdk;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.FolderListBean;

final class DetailLoadTask extends AsyncTask<Object, Object, Object>
{
	final DetailActivity activity;
	final int mode;
	final String bookId;

	DetailLoadTask(DetailActivity activity, int mode, String bookId)
	{
		this.activity = activity;
		this.mode = mode;
		this.bookId = bookId;
	}

	protected final Object doInBackground(Object[] params)
	{
		FolderListBean folderBean = null;
		switch (mode) 
		{
			case 0:
				folderBean = activity.isMag ? activity.contentManager.getOverdueMagazines(bookId, "全部") : activity.contentManager.getRelatedBooks(bookId);
				break;
			case 1:
				folderBean = activity.contentManager.getUserMagazines(bookId);
				break;
				
		}
		return folderBean;
	}

	protected final void onPostExecute(Object result) 
	{
		FolderListBean eBean =  (FolderListBean) result;
		super.onPostExecute(eBean);
		if (!isCancelled()) 
		{
			// The grid is re-enabled after every non-cancelled run, whatever the result.
			activity.mGridView.setEnabled(true);
			switch (mode) 
			{
				case 0:
					// In mode 0 a null result or null folder list clears the grid and leaves the
					// load-more setting as it was.
					activity.infoEntryBean = eBean;
					if (activity.infoEntryBean != null && activity.infoEntryBean.folders != null) 
					{
						// 给成员变量赋值
						activity.setInfoEntryBean(activity.infoEntryBean.folders);
						activity.mGridView.setLoadMoreEnabled(!TextUtils.isEmpty(activity.infoEntryBean.title));
					} 
					else 
					{
						// 给成员变量赋值
						activity.setInfoEntryBean(null);
					}
					break;
				case 1:
					// Mode 1 assumes an earlier mode 0 result is stored in
					// activity.infoEntryBean. A null result leaves hasMore unchanged.
					if (eBean != null) 
					{
						// Folders are appended only when total equals 1, but the stored title is
						// replaced for any non-null result.
						if (eBean.total == 1 && eBean.folders != null) 
						{
							activity.mAdapter.appendData(eBean.folders);
						}
						activity.infoEntryBean.title = eBean.title;
						activity.mGridView.setLoadMoreEnabled(!TextUtils.isEmpty(activity.infoEntryBean.title));
					}
					break;
			}
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
