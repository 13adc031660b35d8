/*
 * Runnable that loads the reader content for the index fixed at construction when it runs.
 */
package com.bratevel.doolandbasesdk;

final class ReaderPageRunnable implements Runnable {

	final NewReaderActivity activity;
	final int index;

	ReaderPageRunnable(NewReaderActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void run() {
		activity.loadContent(index);
	}
}
