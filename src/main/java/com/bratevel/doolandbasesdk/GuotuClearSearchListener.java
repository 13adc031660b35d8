/*
 * Click handler that empties the Guotu search box; setText also fires any TextWatcher attached to
 * that box.
 */
package com.bratevel.doolandbasesdk;

import android.view.View;

final class GuotuClearSearchListener implements View.OnClickListener {

	final GuotuMainFActivity activity;

	GuotuClearSearchListener(GuotuMainFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.searchEt.setText("");
	}
}
