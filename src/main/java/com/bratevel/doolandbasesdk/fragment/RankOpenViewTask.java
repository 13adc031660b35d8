/*
 * Runnable whose only work is calling openView on the rank fragment's view.
 */
package com.bratevel.doolandbasesdk.fragment;

final class RankOpenViewTask implements Runnable {
	final RankFragment fragment;

	RankOpenViewTask(RankFragment fragment){
		this.fragment = fragment;
	}

    @Override
    public final void run() {
		fragment.view.openView();
    }
}
