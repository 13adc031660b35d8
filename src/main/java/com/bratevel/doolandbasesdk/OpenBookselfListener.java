/*
 * Title action callback for a BookMainFActivity: tapping the title action opens the bookshelf
 * screen from the activity's hostActivity, passing false.
 */
package com.bratevel.doolandbasesdk;

import com.bratevel.common.base.FActivityActionCallback;
import com.bratevel.common.util.OpenTargetActivityUtils;

final class OpenBookselfListener implements FActivityActionCallback{

	private final BookMainFActivity activity;

	public OpenBookselfListener(BookMainFActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTitleAction() {
		OpenTargetActivityUtils.openBookselfActivity(activity.hostActivity,false);
	}
}
