/*
 * Connects FollowFragment's pull-to-refresh. A pull reloads through loadData; load-more requests
 * are received but do nothing.
 */
package com.bratevel.doolandbasesdk.fragment;

import com.bratevel.pull.view.OnRefreshListener;

final class FollowRefreshListener implements OnRefreshListener {

    private final FollowFragment fragment;

    FollowRefreshListener(final FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(final String id) {
        // nothing now
    }

    @Override
    public final void onRefresh() {
        fragment.loadData();
    }
}
