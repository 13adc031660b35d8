/*
 * Click listener that BaseActivity.initTitleRight installs when a callback is given. Each click
 * calls onTitleAction on that callback.
 */
package com.bratevel.common.base;

import android.view.View;

final class TitleRightClickListener implements View.OnClickListener{
	final BaseActivity activity;
	final TitleActionCallback callback;
    TitleRightClickListener(BaseActivity activity, TitleActionCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}
	@Override
	public final void onClick(View paramView) {
		callback.onTitleAction();
	}
}
