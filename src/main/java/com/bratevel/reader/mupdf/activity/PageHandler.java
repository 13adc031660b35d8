/*
 * Runs on the activity's handler. Message 99, sent after a rotation, opens page arg1 and makes it
 * currentPage; any other message opens pageIndex.
 */
package com.bratevel.reader.mupdf.activity;

import android.os.Handler;
import android.os.Message;

final class PageHandler extends Handler {
	final NewMuPDFActivity owner;

	PageHandler(NewMuPDFActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 99:
			owner.pageView.openPage(msg.arg1);
			owner.currentPage = msg.arg1;
			break;
		default:
			owner.pageView.openPage(owner.pageIndex);
		}
	}
}
