/*
 * A Runnable that, when run, opens the category screen's refresh view.
 */
package com.bratevel.doolandbasesdk;

final class OpenViewRunnable2 implements Runnable
{
	final CategoryListActivity activity;

	OpenViewRunnable2(CategoryListActivity activity)
	{
		this.activity = activity;
	}

	public final void run() {
		activity.refreshView.openView();
	}
}
