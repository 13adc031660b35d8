/*
 * Reacts after each edit of the search box. Empty text hides the history list and search icon; any
 * other text shows the icon and the history through BookMainFActivity.showSearchHistory.
 */
package com.bratevel.doolandbasesdk;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher{
	
	private final BookMainFActivity activity;

	public SearchTextWatcher(BookMainFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s)) {
			activity.historyLayout.setVisibility(View.GONE);
			activity.searchIcon.setVisibility(View.GONE);
		} else {
			activity.searchIcon.setVisibility(View.VISIBLE);
			BookMainFActivity.showSearchHistory(activity);
		}
	}
}
