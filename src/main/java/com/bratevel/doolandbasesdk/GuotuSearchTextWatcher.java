package com.bratevel.doolandbasesdk;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/** 搜索框文字变化监听 **/
final class GuotuSearchTextWatcher implements TextWatcher {

	final GuotuMainFActivity activity;

	GuotuSearchTextWatcher(GuotuMainFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Empty text hides both the history list and the clear button. Any text shows the clear
		// button and the history.
		if (TextUtils.isEmpty(s)) {
			activity.searchHistoryLayout.setVisibility(View.GONE);
			activity.searchClearIv.setVisibility(View.GONE);
		} else {
			activity.searchClearIv.setVisibility(View.VISIBLE);
			activity.showSearchHistory();
		}
	}

	/**
	 * Only the state after a change matters, so both other callbacks do nothing.
	 */
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}
}
