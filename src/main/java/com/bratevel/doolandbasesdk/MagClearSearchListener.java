/*
 * Click handler that empties the magazine search box; setText also fires any TextWatcher attached
 * to that box.
 */
package com.bratevel.doolandbasesdk;

import android.view.View;

final class MagClearSearchListener implements View.OnClickListener {

	final MagMainFActivity activity;

	MagClearSearchListener(MagMainFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.searchEdit.setText("");
	}
}
