/*
 * Handles a tap on one Guotu search history row. It opens SearchActivity with the row's text as
 * searchKey, then empties the search box and hides the history list and the clear button.
 */
package com.bratevel.doolandbasesdk;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratevel.common.util.OpenTargetActivityUtils;

final class GuotuSearchHistoryClickListener implements View.OnClickListener {

	final GuotuMainFActivity activity;
	final TextView searchView;

	GuotuSearchHistoryClickListener(GuotuMainFActivity activity,
			TextView searchView) {
		this.activity = activity;
		this.searchView = searchView;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("searchKey", searchView.getText() + "");
		// Removing the key before adding it back avoids a second copy of it in searchHistory.
		activity.searchHistory.remove(searchView.getText() + "");
		activity.searchHistory.add(searchView.getText() + "");
		OpenTargetActivityUtils.startActivity(activity, bundle,
				SearchActivity.class);
		activity.searchEt.setText("");
		activity.searchHistoryLayout.setVisibility(View.GONE);
		activity.searchClearIv.setVisibility(View.GONE);
	}
}
