/*
 * Posted runnable that calls openView on FollowFragment's pull-to-refresh view when it runs.
 */
package com.bratevel.doolandbasesdk.fragment;

final class FollowOpenViewRunnable implements Runnable {

    private final FollowFragment fragment;

    FollowOpenViewRunnable(final FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.view.openView();
    }
}
