/*
 * Resets one download item to not downloaded, in both the adapter state and its grid icon.
 */
package com.bratevel.doolandbasesdk;

import com.bratevel.common.view.DownloadImageView;
import com.bratevel.common.view.DownloadState;

/** 下载状态重置Runnable **/
final class ItemResetRunnable implements Runnable {

	final FolderDownloadListener owner;
	final String tag;

	ItemResetRunnable(FolderDownloadListener owner, String tag) {
		this.owner = owner;
		this.tag = tag;
	}

	@Override
	public final void run() {
		OfflineItemAdapter adapter = owner.activity.adapter;
		// The icon is found by tag plus "01", so tag "m5" looks for "m501". When no such view is
		// found, neither the state nor the icon changes.
		DownloadImageView view = (DownloadImageView) adapter.activity.folderGridView
				.findViewWithTag(tag + "01");
		if (view != null) {
			adapter.updateState(tag, 0);
			view.setState(DownloadState.NOT_DOWNLOADED);
		}
	}
}
