/*
 * Passes pull-to-refresh events to OverdueActivity.loadOverdue: a refresh passes brandId, a
 * load-more passes the last item id, and both pass the current selectedFilter.
 */
package com.bratevel.doolandbasesdk;

import com.bratevel.pull.view.OnRefreshListener;

final class OverdueRefreshListener implements OnRefreshListener{

	private final OverdueActivity activity;

	public OverdueRefreshListener(OverdueActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.loadOverdue(false, activity.brandId,activity.selectedFilter);
	}

	@Override
	public void onLoadMore(String lastItemId) {
		activity.loadOverdue(true, lastItemId,activity.selectedFilter);
	}
}
