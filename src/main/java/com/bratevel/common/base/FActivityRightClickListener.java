/*
 * Click listener for BaseFActivity's right title view. Each click calls the callback, which must
 * not be null.
 */
package com.bratevel.common.base;

import android.view.View;

final class FActivityRightClickListener implements View.OnClickListener{
	final BaseFActivity activity;
	final FActivityActionCallback callback;
    FActivityRightClickListener(BaseFActivity activity, FActivityActionCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}
	@Override
	public final void onClick(View paramView) {
		callback.onTitleAction();
	}
}
