/*
 * Posted runnable that calls openView on RecommendFragment's pull-to-refresh view when it runs.
 */
package com.bratevel.doolandbasesdk.fragment;

final class RecommendOpenViewRunnable implements Runnable {

    private final RecommendFragment fragment;

    RecommendOpenViewRunnable(final RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.view.openView();
    }
}
