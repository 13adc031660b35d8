/*
 * Maps CategoryListFragment's pull gestures to folder loads sorted by ConstantUtil.RANK. A pull
 * reloads the fragment's category as type 0 with auto flush allowed. A load-more fetches the next
 * page by its id as type 1.
 */
package com.bratevel.doolandbasesdk.fragment;

import com.bratevel.common.util.ConstantUtil;
import com.bratevel.pull.view.OnRefreshListener;

final class CategoryRefreshListener implements OnRefreshListener {

    private final CategoryListFragment fragment;

    CategoryRefreshListener(final CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(final String id) {
        fragment.loadInfotryBeanTask(1, id, ConstantUtil.RANK, false);
    }

    @Override
    public final void onRefresh() {
        fragment.loadInfotryBeanTask(0, fragment.category, ConstantUtil.RANK,
                true);
    }
}
