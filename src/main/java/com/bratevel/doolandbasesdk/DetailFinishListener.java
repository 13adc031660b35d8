/*
 * Title-bar callback that closes the detail screen by calling finish on its DetailActivity.
 */
package com.bratevel.doolandbasesdk;

import com.bratevel.common.base.TitleActionCallback;

final class DetailFinishListener implements TitleActionCallback
{
	final DetailActivity activity;

	DetailFinishListener(DetailActivity activity) {
		this.activity = activity;
	}

	public final void onTitleAction() {
		activity.finish();
	}
}
