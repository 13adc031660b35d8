/*
 * Applies a new download state to one item in the offline folder grid. It finds the item's views
 * by tag, updates whichever ones are found, and always records the state in the adapter.
 */
package com.bratevel.doolandbasesdk;

import android.view.View;
import android.widget.TextView;

import com.bratevel.common.view.DownloadImageView;
import com.bratevel.common.view.DownloadState;
import com.bratevel.sdk.R;

/** 下载状态更新Runnable **/
final class ItemStateRunnable implements Runnable {

	final FolderDownloadListener owner;
	final String tag;
	final int state;

	ItemStateRunnable(FolderDownloadListener owner, String tag, int state) {
		this.owner = owner;
		this.tag = tag;
		this.state = state;
	}

	@Override
	public final void run() {
		OfflineItemAdapter adapter = owner.activity.adapter;

		// The three views share one tag prefix with the suffixes iv, pv and rtv, so tag "m5" finds
		// "m5iv", "m5pv" and "m5rtv".
		DownloadImageView cView = (DownloadImageView) adapter.activity.folderGridView
				.findViewWithTag(tag + "iv");
		View pView = adapter.activity.folderGridView
				.findViewWithTag(tag + "pv");
		TextView rtv = (TextView) adapter.activity.folderGridView
				.findViewWithTag(tag + "rtv");
		if (cView != null) {
			// State 1 means downloading, 3 waiting and 0 paused, as in OfflineItemAdapter. Any
			// other value, including 2, hides the icon.
			if (state == 1)
				cView.setState(DownloadState.DOWNLOADING);
			else if (state == 3)
				cView.setState(DownloadState.WAITING);
			else if (state == 0)
				cView.setState(DownloadState.PAUSED);
			else
				cView.setVisibility(View.GONE);
		}
		// Only state 2 changes these two views: it shows pView and sets the no_read text.
		if (pView != null && rtv != null) {
			if (state == 2) {
				pView.setVisibility(View.VISIBLE);
				rtv.setText(R.string.no_read);
			}
		}
		adapter.updateState(tag, state);
	}
}
