package com.bratevel.doolandbasesdk;

import android.view.View;

final class GuotuSearchClickListener implements View.OnClickListener {

	final GuotuMainFActivity activity;

	GuotuSearchClickListener(GuotuMainFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Tapping the box shows history and the clear button, even when the box is empty.
		activity.showSearchHistory();
		activity.searchClearIv.setVisibility(View.VISIBLE);
	}
}
