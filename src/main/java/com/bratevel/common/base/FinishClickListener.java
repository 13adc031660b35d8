/*
 * Click listener that finishes the given BaseFActivity; initLeftBackButton installs it on the left
 * title icon.
 */
package com.bratevel.common.base;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final BaseFActivity activity;
    FinishClickListener(BaseFActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View paramView) {
		activity.finish();
	}
}
