/*
 * Click listener that BaseActivity.initTitleMiddle installs when a callback is given. Each click
 * calls onTitleAction on that callback.
 */
package com.bratevel.common.base;

import android.view.View;

final class TitleMiddleClickListener implements View.OnClickListener{
	final BaseActivity activity;
	final TitleActionCallback callback;
    TitleMiddleClickListener(BaseActivity activity, TitleActionCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}
	@Override
	public final void onClick(View paramView) {
		callback.onTitleAction();
	}
}
