/*
 * Deletes one magazine search history row: its view leaves historyLayout, and its text, read from
 * searchView at click time, leaves searchHistory.
 */
package com.bratevel.doolandbasesdk;

import android.view.View;
import android.widget.TextView;

final class MagSearchHistoryRemoveListener implements View.OnClickListener {

	final MagMainFActivity activity;
	final View historyView;
	final TextView searchView;

	MagSearchHistoryRemoveListener(MagMainFActivity activity,
			View historyView, TextView searchView) {
		this.activity = activity;
		this.historyView = historyView;
		this.searchView = searchView;
	}

	@Override
	public final void onClick(View v) {
		activity.historyLayout.removeView(historyView);
		// Appending an empty string turns the CharSequence into a String for the removal.
		String key = searchView.getText()+"";
		activity.searchHistory.remove(key);
	}
}
