/*
 * Title-bar action callback for GuotuMainFActivity: each call opens the bookshelf screen, started
 * from the activity's activity field with the flag true.
 */
package com.bratevel.doolandbasesdk;

import com.bratevel.common.base.FActivityActionCallback;
import com.bratevel.common.util.OpenTargetActivityUtils;

/** 打开书架的回调 **/
final class GuotuBookshelfCallback implements FActivityActionCallback {

	final GuotuMainFActivity activity;

	GuotuBookshelfCallback(GuotuMainFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTitleAction() {
		OpenTargetActivityUtils.openBookselfActivity(activity.activity, true);
	}
}
