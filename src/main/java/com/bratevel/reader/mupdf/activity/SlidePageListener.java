package com.bratevel.reader.mupdf.activity;

import android.widget.ImageView;

import com.bratevel.view.mupdf.SlideView;

/**
 * The slider counts single pages; in two-page mode the page view counts spreads, so a page p
 * (p > 0) is in spread (p+1)/2.
 */
final class SlidePageListener implements SlideView.OnSlideListener {
	final NewMuPDFActivity activity;

	SlidePageListener(NewMuPDFActivity activity) {
		this.activity = activity;
	}

	private int toViewPage(int page) {
		return activity.core.getDisplayPages() == 2 ? (page + 1) / 2 : page;
	}

	@Override
	public final void onSliding(int page, ImageView preview) {
		activity.previewHandler.loadSpreadAsync(toViewPage(page), preview);
	}

	@Override
	public final void onSlideEnd(int page) {
		activity.pageView.openPage(toViewPage(page));
	}
}
