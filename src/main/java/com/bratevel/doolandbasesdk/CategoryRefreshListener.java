/*
 * Routes pull gestures to CategoryListActivity.loadCategory: refresh reloads mode 0 for the
 * activity's categoryId, load more runs mode 1 with the given title, both using ConstantUtil.RANK.
 */
package com.bratevel.doolandbasesdk;

import com.bratevel.common.util.ConstantUtil;
import com.bratevel.pull.view.OnRefreshListener;

final class CategoryRefreshListener implements OnRefreshListener
{
	final CategoryListActivity activity;

	CategoryRefreshListener(CategoryListActivity activity) {
		this.activity = activity;
	}

	public final void onLoadMore(String title) {
		activity.loadCategory(1, title, ConstantUtil.RANK);
	}

	public final void onRefresh() {
		activity.loadCategory(0, activity.categoryId, ConstantUtil.RANK);
	}
}
