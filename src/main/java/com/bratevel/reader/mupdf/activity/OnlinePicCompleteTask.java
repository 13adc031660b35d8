package com.bratevel.reader.mupdf.activity;

/**
 * Shows a page's downloaded picture while its page file is still missing.
 */
final class OnlinePicCompleteTask implements Runnable {
	final OnlineReaderActivity activity;
	final String fileName;
	final int page;

	OnlinePicCompleteTask(OnlineReaderActivity activity, String fileName, String pagenum, int page) {
		this.activity = activity;
		this.fileName = fileName;
		this.page = page;
	}

	@Override
	public final void run() {
		activity.pageView.showPicture(page, fileName);
	}
}
