package com.bratevel.reader.mupdf.activity;

import android.view.View;

/**
 * Retries scrolling the preview strip to a position and shows the strip again.
 */
final class NewMuPDFShowProgressTask implements Runnable {
	final NewMuPDFActivity activity;
	final int position;

	NewMuPDFShowProgressTask(NewMuPDFActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void run() {
		activity.horizontalView.setVisibility(View.VISIBLE);
		NewMuPDFActivity.scrollPreview(activity, position);
	}
}
