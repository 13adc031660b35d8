/*
 * Loads one page of overdue magazines for an OverdueActivity's pull-to-refresh grid. In the
 * background it calls getOverdueMagazines for a refresh or getMagazinesByYear for a load-more,
 * then flags each folder as added if dbDao holds an offline entry under either prefix plus its
 * magazineId. On the main thread it ends the refresh, leaves edit mode, replaces or appends the
 * adapter data, and enables the footer from the result's title.
 */
package com.bratevel.doolandbasesdk;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.bean.FolderListBean;
import com.bratevel.common.util.ConstantUtil;

final class LoadListTask extends AsyncTask<Object, Object, Object> {

	private final boolean isLoadMore;
	
	private final OverdueActivity activity;
	
	private final String categoryId;
	private final String sortKey;

	public LoadListTask(OverdueActivity activity,boolean isLoadMore, String categoryId, String sortKey) {
		this.activity = activity;
		this.isLoadMore = isLoadMore;
		this.categoryId = categoryId;
		this.sortKey = sortKey;
	}

	@Override
	protected Object doInBackground(Object... params) {
		FolderListBean folderResult;
		if (isLoadMore) {
			folderResult = activity.loadDataManager.getMagazinesByYear(categoryId,sortKey);
		} else {
			folderResult = activity.loadDataManager.getOverdueMagazines(categoryId,sortKey);
		}

		//获取当前杂志或者台湾是否已经添加过
		if(folderResult != null && folderResult.folders != null){
			boolean twHasAdded = false;
			boolean magHasAdded = false;
			for (FolderBean folder : folderResult.folders) {
				// These database reads run in doInBackground, so they stay off the UI thread; a
				// hit under either prefix marks the folder added.
				twHasAdded = activity.dbDao.findOfflineMagSubBeanById(ConstantUtil.TW + folder.magazineId);
				magHasAdded = activity.dbDao.findOfflineMagSubBeanById(ConstantUtil.MAG + folder.magazineId);
				
				if(twHasAdded||magHasAdded){
					folder.hasAdded = true;
				}
			}
		}
		
		return folderResult;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// AsyncTask calls onCancelled instead of onPostExecute after a cancel, so the refresh has
		// to be completed here as well.
		activity.refreshView.onRefreshComplete();
	}

	@Override
	protected void onPostExecute(Object result) {
		FolderListBean folderResult = (FolderListBean) result;
		super.onPostExecute(folderResult);
		if (!isCancelled()) {
			activity.refreshView.onRefreshComplete();
			activity.setEditMode(false);
			// A total of 1 marks a successful response.
			if (folderResult != null && folderResult.total == 1) {
				if (isLoadMore) {
					activity.gridAdapter.appendData(folderResult.folders);
				} else {
					activity.gridAdapter.setData(folderResult.folders);
					if (folderResult.folders != null && folderResult.folders.size() > 0) {
						FolderBean temp = folderResult.folders.get(0);
						// For a followed brand, a fresh load updates the follow record with the
						// first folder's magazineId and small thumbnail, then sets hasNew false.
						if (activity.dbDao.isFollow(temp.brandId)) {
							activity.dbDao.follow(temp.brandId, temp.magazineId, temp.thumbnailSmall);
							activity.dbDao.hasNew(temp.brandId, false);
						}
					}
				}
			} else {
				// A failed refresh empties the grid, while a failed load-more keeps the rows
				// already shown.
				if (!isLoadMore) {
					activity.gridAdapter.setData(null);
				}
			}
			// A null result gives a null title, so onLoadMoreComplete gets null and
			// setFooterViewEnable gets false; an empty title also disables the footer.
			String footTitle = folderResult == null ? null : folderResult.title;
			activity.refreshView.onLoadMoreComplete(footTitle);
			activity.gridAdapter.setFooterViewEnable(!TextUtils.isEmpty(footTitle));
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
