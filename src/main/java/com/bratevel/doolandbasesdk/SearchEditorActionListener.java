package com.bratevel.doolandbasesdk;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener{
	
	private final BookMainFActivity activity;

	public SearchEditorActionListener(BookMainFActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// IME_NULL also catches the Enter key from a hardware keyboard, on key down and again on
		// key up; only the key down searches. Returning true consumes the action.
		if (actionId == EditorInfo.IME_ACTION_SEARCH ||actionId == EditorInfo.IME_NULL) {
			if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
				BookMainFActivity.search(activity);
			return true;
		}
		return false;
	}
}
