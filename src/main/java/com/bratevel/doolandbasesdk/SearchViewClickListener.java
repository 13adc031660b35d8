/*
 * Tapping the search view shows the search history and the search icon, as SearchTextWatcher does
 * for non-empty text.
 */
package com.bratevel.doolandbasesdk;

import android.view.View;

final class SearchViewClickListener implements View.OnClickListener {
	
	private final BookMainFActivity activity;
	
	public SearchViewClickListener(BookMainFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BookMainFActivity.showSearchHistory(activity);
		activity.searchIcon.setVisibility(View.VISIBLE);
	}
}
