/*
 * Click listener that BaseActivity.initTitleLeft installs when a callback is given. Each click
 * calls onTitleAction on that callback.
 */
package com.bratevel.common.base;

import android.view.View;

final class TitleLeftClickListener implements View.OnClickListener {
	final BaseActivity activity;
	final TitleActionCallback callback;
    TitleLeftClickListener(BaseActivity activity, TitleActionCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}
	@Override
	public final void onClick(View paramView) {
		callback.onTitleAction();
	}
}
