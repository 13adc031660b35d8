package com.bratevel.doolandbasesdk;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class GuotuSearchEditorListener implements TextView.OnEditorActionListener {

	final GuotuMainFActivity activity;

	GuotuSearchEditorListener(GuotuMainFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		boolean handled = false;
		// IME_NULL also covers a hardware Enter key, on key down and again on key up; only the
		// key down searches. Other actions return false so the default handling still runs.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_NULL) {
			if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
				activity.doSearch();
			handled = true;
		}
		return handled;
	}
}
