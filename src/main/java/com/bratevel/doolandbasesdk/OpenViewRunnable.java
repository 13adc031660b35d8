/*
 * Runnable that calls openView on the given OverdueActivity's refresh view when run.
 */
package com.bratevel.doolandbasesdk;

final class OpenViewRunnable implements Runnable {
	
	private final OverdueActivity activity;

	public OpenViewRunnable(OverdueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshView.openView();
	}
}
