/*
 * Puts a loaded bitmap, which may be null, into page task.index of the image view when the handler
 * runs it.
 */
package com.bratevel.doolandbasesdk;

import android.graphics.Bitmap;

final class ShowBitmapRunnable implements Runnable {
	
	final BitmapLoadTask task;
	final Bitmap bitmap;
	
	ShowBitmapRunnable(BitmapLoadTask task, Bitmap bitmap) {
		this.task = task;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		task.activity.imageView.setPageBitmap(this.bitmap, task.index);
	}
}
