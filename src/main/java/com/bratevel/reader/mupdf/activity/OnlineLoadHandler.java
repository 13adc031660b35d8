package com.bratevel.reader.mupdf.activity;

import android.os.Handler;

/**
 * The online reader's main-thread handler, on which the relayout after a rotation is posted.
 */
final class OnlineLoadHandler extends Handler {
	final OnlineReaderActivity activity;

	OnlineLoadHandler(OnlineReaderActivity activity) {
		this.activity = activity;
	}
}
