package com.bratevel.reader.mupdf.activity;

/**
 * Opens the document off the main thread, then sets up the core and, once it has pages, the views.
 */
final class NewMuPDFLoadTask implements Runnable {
	final NewMuPDFActivity activity;

	NewMuPDFLoadTask(NewMuPDFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		NewMuPDFActivity.loadCore(activity, activity.path);
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				NewMuPDFActivity.initCore(activity);
				if (activity.core != null && activity.core.countPages() > 0 && !activity.isFinishing()) {
					NewMuPDFActivity.initViews(activity);
				}
			}
		});
	}
}
