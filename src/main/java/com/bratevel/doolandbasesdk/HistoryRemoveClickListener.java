/*
 * Deletes one search-history row: it removes the row view from the activity's history layout and
 * removes the row label's text from searchHistory, the label's text being the history key.
 */
package com.bratevel.doolandbasesdk;

import android.view.View;
import android.widget.TextView;

final class HistoryRemoveClickListener implements View.OnClickListener {
	
	private final TextView textView;
	private final View view;
	
	private final BookMainFActivity activity;
	
	public HistoryRemoveClickListener(BookMainFActivity activity,View view,TextView textView) {
		this.activity = activity;
		this.view = view;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		activity.historyLayout.removeView(view);
		String search = textView.getText() + "";
		activity.searchHistory.remove(search);
	}
}
