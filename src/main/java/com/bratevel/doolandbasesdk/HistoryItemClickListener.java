/*
 * Runs a search from a tapped history entry. It opens SearchActivity with the entry's text as
 * searchKey and isMag false, re-adds the text to searchHistory after removing a copy, then clears
 * the search box and hides the history list and search icon.
 */
package com.bratevel.doolandbasesdk;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratevel.common.util.OpenTargetActivityUtils;

final class HistoryItemClickListener implements View.OnClickListener {

	private final TextView textView;
	
	private final BookMainFActivity activity;
	
	public HistoryItemClickListener(BookMainFActivity activity,TextView view) {
		this.activity = activity;
		textView = view;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("searchKey", textView.getText() + "");
		bundle.putBoolean("isMag", false);
		// Removing first means the add below does not leave a second copy of the same text.
		activity.searchHistory.remove(textView.getText() + "");
		activity.searchHistory.add(textView.getText() + "");
		OpenTargetActivityUtils.startActivity(activity, bundle,SearchActivity.class);
		activity.searchEdit.setText("");
		activity.historyLayout.setVisibility(View.GONE);
		activity.searchIcon.setVisibility(View.GONE);
	}
}
