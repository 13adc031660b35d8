package com.bratevel.reader.mupdf.activity;

import android.content.Context;

import com.bratevel.share_library.ShareChooseDialog;

/**
 * Share chooser built on the given context and bound to the PDF reader.
 */
final class NewMuPDFShareDialog extends ShareChooseDialog {

	final NewMuPDFActivity activity;

	NewMuPDFShareDialog(NewMuPDFActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void choose(int mode, String extra) {}
}
