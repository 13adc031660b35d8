package com.bratevel.reader.mupdf.activity;

/**
 * Redraws the current online page after a rotation.
 */
final class OnlineUpdatePagesTask implements Runnable {
	final OnlineReaderActivity activity;

	OnlineUpdatePagesTask(OnlineReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.pageView.refresh();
	}
}
