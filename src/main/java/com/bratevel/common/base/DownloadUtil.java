/*
 * Links the offline record database, ContentManager and the DownloadManager singleton.
 * startDownload either opens a finished item, reports one already listed, or runs
 * AddToDownloadTask to fetch, save and queue a new record. Pause, resume, delete and progress all
 * work on records keyed by fileId, which is the MAG, BOOK or TW prefix plus the issue id. Fields
 * without modifiers are read by AddToDownloadTask in the same package.
 */
package com.bratevel.common.base;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.bratevel.common.bean.OfflineBeanResult;
import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.db.DBHanlderDao;
import com.bratevel.common.download.DownloadManager;
import com.bratevel.common.download.DownloadRequest;
import com.bratevel.common.manager.ContentManager;
import com.bratevel.common.util.ConstantUtil;
import com.bratevel.common.util.DeviceUtil;
import com.bratevel.common.util.FileSizeUtil2;
import com.bratevel.common.util.OpenTargetActivityUtils;
import com.bratevel.util_library.FileHandler;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class DownloadUtil {

	DBHanlderDao dao;
	DownloadManager downloader;
	Context context;
	/**
	 * Only the latest add task is kept; startDownload cancels the previous one before starting
	 * another.
	 */
	private AsyncTask<Void, Void, OfflineBeanResult> loadTask;
    ContentManager manager;

	public DownloadUtil(Context context) {
		super();
		this.context = context;
		this.dao = DBHanlderDao.getInstance(context);
		this.manager = ContentManager.getInstance(context);
		this.downloader = DownloadManager.getInstance();
		this.fileHandler = new FileHandler();
		// Runs on each construction, so every BratevelSdk.init that builds a new instance resubmits
		// unfinished records.
		resumeUnfinishedDownloads();
	}

	private FileHandler fileHandler;

	// resume unfinished download task.
	private void resumeUnfinishedDownloads() {
		for (OfflineSubBean offlineSubBean : dao.getDownLoadOffmagLists()) {
			int state = offlineSubBean.state;
			// Records that are neither finished (2) nor not downloaded (-1) are set to paused (0).
			// They are queued with auto start off, so they wait for resumeDownload.
			if (state != 2 && state != -1) {
				dao.updateOfflineSubeanById(offlineSubBean.fileId, 0);
				DownloadRequest downloadRequest = new DownloadRequest(context,
						offlineSubBean.fileId, offlineSubBean.url,offlineSubBean.path, 30);
				downloadRequest.setAutoStart(false);
				downloader.addTask(downloadRequest);
			}
		}
	}

	public final List<OfflineSubBean> getOfflineMagazines() {
		return dao.getOffmagzineLists("", 0, null);
	}

	public final void resumeDownload(String fileID) {
		// The record moves to state 1 (downloading) before the downloader call, which sets 3
		// (waiting) when no download slot is free.
		dao.updateOfflineSubeanById(fileID, 1);
		downloader.startDownload(fileID);
	}

	/**
	 * Synchronized so that two concurrent calls cannot both replace loadTask at once.
	 */
	public final synchronized void startDownload(String issueId,
			String addTime, String thumbUrl, boolean magsuff, boolean isdubo) {
		if (loadTask != null) {
			// The cancelled task saves and queues nothing, so two quick calls add only the latest
			// item.
			loadTask.cancel(true);
			loadTask = null;
		}
		{
			String fileId;
			if (magsuff) {
				if (isdubo) {
					fileId = ConstantUtil.TW + issueId;
				} else {
					fileId = ConstantUtil.MAG + issueId;
				}
			} else {
				fileId = ConstantUtil.BOOK + issueId;
			}
			// An existing record in state 2 opens a reader. Any other state only shows the "added"
			// toast and does not restart the download.
			if (dao.findOfflineMagSubBeanById(fileId)) {

				OfflineSubBean bean = dao.getOffmagzineById(fileId);
				if (bean != null && bean.state == 2) {
					if (isdubo) {
						OpenTargetActivityUtils.openJXOffLineSweepReaderActivity(
								context, issueId);

					} else {
						OpenTargetActivityUtils.openReaderPdfActivity(context,
								bean.fileId, bean.title, bean.path,
								bean.thumbnailURL);
					}
				} else {
					Toast.makeText(context, "已添加到下载列表...",
							Toast.LENGTH_SHORT).show();
				}
			} else {

				// No add task runs when no device id is available.
				String deviceId = DeviceUtil.getDeviceId2(context);
				if (deviceId == null) {
					Toast.makeText(context, "无法获取到机器识别码...",
							Toast.LENGTH_SHORT).show();
				} else {
					loadTask = new AddToDownloadTask(this, magsuff, issueId, isdubo,
							thumbUrl, addTime);
					loadTask.execute();
				}
			}
		}
	}

	// delete file.
	public final boolean deleteFile(String issueId, boolean isMag, boolean isTw) {
		// A null or empty id, or no matching record, returns false and deletes nothing.
		if (!TextUtils.isEmpty(issueId)) {
			OfflineSubBean offlineSubBean = null;
			if (isMag) {
				offlineSubBean = dao
						.getOffmagzineById(isTw ? ConstantUtil.TW + issueId
								: ConstantUtil.MAG + issueId);
			} else {
				offlineSubBean = dao
						.getOffmagzineById(ConstantUtil.BOOK + issueId);
			}
			if (offlineSubBean == null) {
				return false;
			}
			// Unfinished records are removed from and stopped in the downloader first; finished
			// ones skip this.
			if (offlineSubBean.state != 2) {
				downloader.removeDownload(offlineSubBean.fileId);
				downloader.stopDownload(offlineSubBean.fileId);
			}
			dao.deleteMultipleOfflineSubBean(Collections.singletonList(offlineSubBean.fileId), "");
			File file = new File(offlineSubBean.path);
			// Deletes the record, then the parent directory of path, not just the single file.
			fileHandler.delete(file.getParent());
			return true;
		}
		return false;
	}

	public final void pauseDownload(String fileId) {
		downloader.stopDownload(fileId);
		// State 0 is DOWN_PAUSE.
		dao.updateOfflineSubeanById(fileId, 0);

	}

	public final OfflineSubBean getOfflineSubBean(String key) {
		return dao.getOffmagzineById(key);
	}

	public final int getDownloadProgress(String key) {
		final OfflineSubBean subBean = dao.getOffmagzineById(key);
		if (subBean != null) {
			// Progress compares the current size of the file at path with the stored fileSize;
			// FileSizeUtil2 turns the two into a percentage.
			long downSize = FileSizeUtil2.getFileSize(subBean.path);
			long maxSize = subBean.fileSize;
			int offlineProgress = FileSizeUtil2.getUsagePercent(downSize, maxSize);
			return offlineProgress;
		}
		// A missing record reports 0, the same as no progress.
		return 0;
	}

}
