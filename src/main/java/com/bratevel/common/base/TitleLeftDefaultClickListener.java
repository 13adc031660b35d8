package com.bratevel.common.base;

import android.view.View;

/**
 * Default listener of the title bar's left button: closes the BaseActivity it was built with.
 */
final class TitleLeftDefaultClickListener implements View.OnClickListener {
	final BaseActivity activity;
	TitleLeftDefaultClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
