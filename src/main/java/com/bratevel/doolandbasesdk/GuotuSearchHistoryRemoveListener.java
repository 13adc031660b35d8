/*
 * Deletes one search history row: its view leaves searchHistoryLayout, and its text, read from
 * searchView at click time, leaves searchHistory.
 */
package com.bratevel.doolandbasesdk;

import android.view.View;
import android.widget.TextView;

final class GuotuSearchHistoryRemoveListener implements View.OnClickListener {

	final GuotuMainFActivity activity;
	final View historyView;
	final TextView searchView;

	GuotuSearchHistoryRemoveListener(GuotuMainFActivity activity,
			View historyView, TextView searchView) {
		this.activity = activity;
		this.historyView = historyView;
		this.searchView = searchView;
	}

	@Override
	public final void onClick(View v) {
		activity.searchHistoryLayout.removeView(historyView);
		// Appending an empty string turns the CharSequence into a String for the removal.
		String key = searchView.getText()+"";
		activity.searchHistory.remove(key);
	}
}
