package com.bratevel.reader.mupdf.activity;

/**
 * Run once the menu is up: in thumbnail mode the strip selects and centres the current page.
 */
final class NewMuPDFModeTask implements Runnable {
	final NewMuPDFActivity activity;

	NewMuPDFModeTask(NewMuPDFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.readMode == PreviewMode.THUMBNAILS) {
			NewMuPDFActivity.selectPreviewPage(activity, activity.currentPage);
		}
	}
}
