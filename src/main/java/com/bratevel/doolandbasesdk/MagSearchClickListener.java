package com.bratevel.doolandbasesdk;

import android.view.View;

final class MagSearchClickListener implements View.OnClickListener {

	final MagMainFActivity activity;

	MagSearchClickListener(MagMainFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Tapping the box shows history and the clear button, even when the box is empty.
		activity.showSearchHistory();
		activity.clearButton.setVisibility(View.VISIBLE);
	}
}
