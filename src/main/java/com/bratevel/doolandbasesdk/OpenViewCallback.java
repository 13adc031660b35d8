/*
 * Year spinner popup that, after the base handling, stores the picked text as the activity's
 * selectedFilter and calls openView on its refresh view.
 */
package com.bratevel.doolandbasesdk;

import android.content.Context;

import com.bratevel.common.util.YearSpinnerPopup;

final class OpenViewCallback extends YearSpinnerPopup {

	private final OverdueActivity activity;

	public OpenViewCallback(OverdueActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSelected(String text) {
		super.onSelected(text);
		activity.selectedFilter = text;
		activity.refreshView.openView();
	}
}
