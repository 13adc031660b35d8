/*
 * Asks ContentManager on a background thread for the offline record of a magazine, TW issue or
 * book. Then, on the main thread, it fills in that record, saves it and queues its file download.
 * DownloadUtil.startDownload builds and runs it, and it reads the owner's dao, manager, downloader
 * and context fields directly. A result whose total is not 1 only shows its message.
 */
package com.bratevel.common.base;

import android.os.AsyncTask;
import android.widget.Toast;

import com.bratevel.common.bean.OfflineBeanResult;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.download.DownloadRequest;
import com.bratevel.common.util.ConstantUtil;

final class AddToDownloadTask extends AsyncTask {
	final DownloadUtil owner;
	final boolean isMagazine;
	final String issueId;
	final boolean isTw;
	final String thumbUrl;
	final String titleText;

	AddToDownloadTask(DownloadUtil owner, boolean isMagazine, String issueId,
			boolean isTw, String thumbUrl, String titleText) {
		super();
		this.owner = owner;
		this.isMagazine = isMagazine;
		this.issueId = issueId;
		this.isTw = isTw;
		this.thumbUrl = thumbUrl;
		this.titleText = titleText;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// isTw only chooses between the two magazine calls here; a book request ignores it.
		if (isMagazine) {
			return owner.manager.downloadMagazine(issueId, isTw);
		}
		return owner.manager.downloadBook(issueId);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The result is checked for null below; a null result shows no toast at all.
		OfflineBeanResult result2 = (OfflineBeanResult) result;
		super.onPostExecute(result2);
		// A task cancelled by a newer startDownload call saves and queues nothing.
		if (!isCancelled()) {
			if (result2 != null && result2.total == 1) {
				OfflineSubBean issue = result2.bean;
				String path;
				// createDate holds the current time in milliseconds as text.
				issue.createDate = String.valueOf(System.currentTimeMillis());
				issue.superId = "";
				// SDK downloads have an empty brandId, which getOfflineMagazines looks up.
				issue.brandId = "";
				issue.thumbnailURL =thumbUrl;
				issue.title =titleText;
				if (isMagazine) {
					if (isTw) {
						issue.issueType = ConstantUtil.TW;
						path = ConstantUtil.getTwFileNamePath(issueId);
					} else {
						issue.issueType = ConstantUtil.MAG;
						path = ConstantUtil.getMagFileNamePath(issueId);
					}
				} else {
					issue.issueType = ConstantUtil.BOOK;
					path = ConstantUtil.getBookFileNamePath(issueId);
				}
				// fileId is the type prefix plus issueId, such as MAG + issueId. DownloadUtil and
				// BratevelSdk use it as the key for lookups, pauses, resumes and progress.
				if (isTw) {
					issue.fileId =ConstantUtil.TW + issueId;
				} else {
					issue.fileId =issue.issueType + issueId;
				}
				issue.path = path;
				// State 3 is DOWN_WAIT in BratevelSdk, the queued state.
				issue.state = 3;
				issue.twRead =0;
				owner.dao.saveOfflineMagSubBean(issue);
				// The request reuses the record's fileId and path, so later calls keyed by fileId
				// reach this download.
				DownloadRequest request = new DownloadRequest(owner.context,
						issue.fileId, issue.url, path, 20);
				owner.downloader.addTask(request);
				Toast.makeText(owner.context, "已添加到下载列表...",Toast.LENGTH_SHORT).show();
			} else if (result2 != null) {
				String msg = result2.message;
				Toast.makeText(owner.context, msg, Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

}
