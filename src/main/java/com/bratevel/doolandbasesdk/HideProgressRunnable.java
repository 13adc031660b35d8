/*
 * Runs on the handler after a page load: disables page task.index on the image view and cancels
 * that page's load.
 */
package com.bratevel.doolandbasesdk;

/** 隐藏进度条 **/
final class HideProgressRunnable implements Runnable {
	
	final BitmapLoadTask task;
	
	HideProgressRunnable(BitmapLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.activity.imageView.setPageEnabled(task.index, false);
		task.activity.cancelLoad(task.index);
	}
}
