package com.bratevel.doolandbasesdk;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class MagSearchEditorListener implements TextView.OnEditorActionListener {

	final MagMainFActivity activity;

	MagSearchEditorListener(MagMainFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		boolean handled = false;
		// IME_NULL also covers a hardware Enter key. Other actions return false for the default
		// handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_NULL) {
			activity.doSearch();
			handled = true;
		}
		return handled;
	}
}
