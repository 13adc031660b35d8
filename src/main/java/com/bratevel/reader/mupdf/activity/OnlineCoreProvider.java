package com.bratevel.reader.mupdf.activity;

import android.content.Context;

import com.artifex.mupdfdemo.MuPDFCore;
import com.bratevel.view.online.mupdf.OnlinePageView;

/**
 * The online page view, opening each page's file through the activity.
 */
final class OnlineCoreProvider extends OnlinePageView {
	final OnlineReaderActivity activity;

	OnlineCoreProvider(OnlineReaderActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected final MuPDFCore loadCore(int page) {
		return activity.loadDocument(page);
	}
}
