package com.bratevel.reader.mupdf.activity;

/**
 * Shows a page whose file has just been downloaded.
 */
final class OnlineGotoPageTask implements Runnable {
	final OnlineReaderActivity activity;
	final int page;

	OnlineGotoPageTask(OnlineReaderActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public final void run() {
		activity.pageView.showPage(page);
	}
}
