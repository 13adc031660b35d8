/*
 * Title-bar action callback for MagMainFActivity: each call opens the bookshelf screen, started
 * from the activity's hostActivity with the flag true.
 */
package com.bratevel.doolandbasesdk;

import com.bratevel.common.base.FActivityActionCallback;
import com.bratevel.common.util.OpenTargetActivityUtils;

/** 打开书架的回调 **/
final class MagBookshelfCallback implements FActivityActionCallback {

	final MagMainFActivity activity;

	MagBookshelfCallback(MagMainFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTitleAction() {
		OpenTargetActivityUtils.openBookselfActivity(activity.hostActivity,
				true);
	}
}
