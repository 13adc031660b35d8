/*
 * Registers a magazine, sweep edition or book for offline reading in the background, then on the
 * UI thread saves the returned record, follows its brand if no folder exists, queues the file
 * download and updates the detail screen. onPreExecute disables the download button chosen by isTw
 * and shows progress. onPostExecute or onCancelled then hides progress and re-enables that same
 * button.
 */
package com.bratevel.doolandbasesdk;

import android.os.AsyncTask;
import android.widget.Toast;

import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.bean.IssueInfo;
import com.bratevel.common.bean.OfflineBeanResult;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.download.DownloadRequest;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.sdk.R;
import com.bratevel.util_library.ToastUtil;

/**
 * All generic types are Object, so onPostExecute casts the result to OfflineBeanResult;
 * doInBackground must return that type or null.
 */
final class AddToShelfTask extends AsyncTask<Object, Object, Object>
{
	final DetailActivity activity;
	final boolean isTw;
	final IssueInfo info;

	AddToShelfTask(DetailActivity activity, boolean isTw, IssueInfo info)
	{
		this.activity = activity;
		this.isTw = isTw;
		this.info = info;
	}

	protected final Object doInBackground(Object[] params) 
	{
		// Magazines use magazineId and isTw. Books use bookId and ignore isTw.
		return	activity.isMag ? activity.contentManager.downloadMagazine(info.magazineId, isTw) : activity.contentManager.downloadBook(info.bookId);
	}

	/**
	 * When cancelled, onPostExecute does nothing, so this is where the button disabled in
	 * onPreExecute is made clickable again.
	 */
	@Override
	protected final void onCancelled() {
		super.onCancelled();
		activity.hideProgress();
		if (isTw) {
			activity.downloadTwTv.setClickable(true);
		} else {
			activity.downloadYbTv.setClickable(true);
		}
	}

	protected final void onPostExecute(Object result) {
		OfflineBeanResult oResult = (OfflineBeanResult) result;
		super.onPostExecute(oResult);
		if (!isCancelled()) {
			if (oResult != null && oResult.total == 1) {
				OfflineSubBean bean = oResult.bean;
				bean.issueType = activity.issueType;
				bean.createDate = "" + System.currentTimeMillis();
				if (isTw)
				{
					// The "tw" prefix here is what the bookshelf uses to open the sweep reader.
					// Both forms use activity.magId, not info.magazineId.
					bean.fileId = ConstantUtil.TW + activity.magId;
				} else {
					// fileId is the key later used for database updates, download control and the
					// row view tags in BookshelfAdapter.
					bean.fileId = activity.issueType + activity.magId;
				}

				bean.brandId = info.brandId;
				bean.thumbnailURL = info.thumbnail;
				bean.title = info.title;
				bean.issue = info.issue;
				// One of three paths is chosen: the sweep or regular file for a magazine, or the
				// book file. The same path is stored in the record and given to the download
				// request.
				String path = "";
				if (activity.isMag) {
					if (isTw) {
						path = ConstantUtil.getTwFileNamePath(info.magazineId);
					} else {
						path = ConstantUtil.getMagFileNamePath(info.magazineId);
					}
				} else {
					path = ConstantUtil.getBookFileNamePath(info.bookId);
				}

				bean.path = path;
				// BookshelfAdapter shows the pause icon for state 3, and a tap then stops the
				// download just as it does for state 1.
				bean.state = 3;


				activity.dbDao.saveOfflineMagSubBean(bean);

				/** true --- 已关注 false---未关注 */
				boolean isFollow = false;
				// A missing brand folder is created with isFollow 1 and the follow button is
				// greyed and disabled; isFollow stays false, which selects showDownloadSuccess
				// below instead of the toast.
				if (!activity.dbDao.hasedFolder(bean.brandId)) 
				{
					activity.followTv.setText(R.string.has_follow);
					activity.followTv.setBackgroundResource(R.color.grag);
					activity.followTv.setClickable(false);
					FolderBean folder = new FolderBean();
					folder.brandId = info.brandId;
					folder.title = info.title;
					folder.magazineId = info.magazineId;
					folder.thumbnailSmall = info.thumbnail;
					folder.isFollow = 1;
					activity.dbDao.insertFolder(folder);
					isFollow = false;
				} else {
					isFollow = true;
				}
				
				// bean.url is not set in this method, so it is whatever the returned record
				// carried.
				DownloadRequest request = new DownloadRequest(activity.getApplicationContext(), bean.fileId, bean.url, path, 20);
				activity.downloadManager.addTask(request);
				
				if (isFollow) {
					ToastUtil.show(activity.activity, "成功添加到书架");
				} else {
					activity.showDownloadSuccess();
				}

				activity.addLoadCount(activity.magId);
				
			} else if (oResult != null) {
				String message = oResult.message;
				Toast.makeText(activity.activity, message, Toast.LENGTH_SHORT).show();
			}

			// Reached for every non-cancelled outcome, so the button is always re-enabled; its
			// label switches to the downloading text only when total equals 1.
			activity.hideProgress();
			if (isTw) {
				activity.downloadTwTv.setClickable(true);
				if (oResult != null && oResult.total == 1) activity.downloadTwTv.setText(R.string.downing);
			} else {
				activity.downloadYbTv.setClickable(true);
				if (oResult != null && oResult.total == 1) activity.downloadYbTv.setText(R.string.downing);
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// Blocking taps on the chosen button stops a second task from starting while this one
		// runs.
		activity.showProgress();
		if (isTw) {
			activity.downloadTwTv.setClickable(false);
		} else {
			activity.downloadYbTv.setClickable(false);
		}
		
	}
}
