/*
 * Runnable that opens the refresh view of the given ArticlesInMagActivity when it runs.
 */
package com.bratevel.doolandbasesdk;

final class ArticlesOpenViewRunnable implements Runnable {
	
	final ArticlesInMagActivity activity;
	
	ArticlesOpenViewRunnable(ArticlesInMagActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.refreshView.openView();
	}
}
