/*
 * Enables page task.index on the image view; BitmapLoadTask posts it before loading starts.
 */
package com.bratevel.doolandbasesdk;

/** 显示进度条 **/
final class ShowProgressRunnable implements Runnable {

	final BitmapLoadTask task;

	ShowProgressRunnable(BitmapLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.activity.imageView.setPageEnabled(task.index, true);
	}
}
