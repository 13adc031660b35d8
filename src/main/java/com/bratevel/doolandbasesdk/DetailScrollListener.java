package com.bratevel.doolandbasesdk;

import android.text.TextUtils;
import android.widget.AbsListView;

import com.bratevel.common.view.HeaderScrollListener;

/**
 * Listens to the detail list: loads the next page of entries when asked and refreshes the adapter
 * once scrolling stops.
 */
final class DetailScrollListener implements HeaderScrollListener {

    final DetailActivity activity;

    DetailScrollListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // Pages only while the current entry bean has a next page url (title); a null bean or empty
        // url ends paging.
        if (activity.infoEntryBean != null && !TextUtils.isEmpty(activity.infoEntryBean.title)) {
            activity.loadInfoEntryBeanTask(1, activity.infoEntryBean.title);
        }
    }

    @Override
    public final void onScrollStateChanged(int scrollState) {
        // Refresh the list once scrolling has come to rest
        boolean sizeChange = (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.mScrollState != scrollState);
        // The state is stored before notifying, so repeated idle calls do not refresh again. Only
        // the change into idle refreshes.
        activity.mScrollState = scrollState;
        if (sizeChange) {
            activity.mAdapter.notifyDataSetChanged();
        }
    }
}
