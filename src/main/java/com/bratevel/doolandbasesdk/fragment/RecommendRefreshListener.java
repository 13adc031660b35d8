/*
 * Maps RecommendFragment's pull gestures to loads sorted by ConstantUtil.NEWEST. A pull reloads
 * category "0" as type 0, matching the first load in onCreate. A load-more fetches by the given id
 * as type 1.
 */
package com.bratevel.doolandbasesdk.fragment;

import com.bratevel.common.util.ConstantUtil;
import com.bratevel.pull.view.OnRefreshListener;

final class RecommendRefreshListener implements OnRefreshListener {

    private final RecommendFragment fragment;

    RecommendRefreshListener(final RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(final String id) {
        fragment.loadInfotryBeanTask(1, id, ConstantUtil.NEWEST);
    }

    @Override
    public final void onRefresh() {
        fragment.loadInfotryBeanTask(0, "0",
                ConstantUtil.NEWEST);
    }
}
