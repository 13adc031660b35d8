/*
 * Receives bookshelf download events and posts each to the activity's handler as a Runnable, so
 * views change on the handler's thread and not the caller's. A start event posts
 * ResetStateRunnable, progress posts ProgressUpdater and a state change posts StateUpdater.
 */
package com.bratevel.doolandbasesdk;

import com.bratevel.common.download.DownloadListener;

final class DownloadCallback implements DownloadListener
{
	final BookshelfActivity activity;

	DownloadCallback(BookshelfActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart(String fileId) {
		activity.handler.post(new ResetStateRunnable(this, fileId));
	}

	@Override
	public final void onProgress(final String fileId, final int progress) 
	{
		// 将runnable接口实例放到handler里面，由Handler传送给Looper，修改UI
		activity.handler.post(new ProgressUpdater(this, progress, fileId));
	}

	@Override
	public final void onStateChanged(final String fileId, final int state) {
		activity.handler.post(new StateUpdater(this, fileId, state));
	}
}
