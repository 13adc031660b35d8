/*
 * Article list adapter for the reader menu: a tap moves the pager to that item, unless it is
 * already showing, and then hides the menu.
 */
package com.bratevel.doolandbasesdk;

import android.content.Context;

import com.bratevel.common.adapter.ArticleListAdapter;

final class ReaderSelectionAdapter extends ArticleListAdapter {

	final NewReaderActivity activity;

	ReaderSelectionAdapter(NewReaderActivity activity, Context context,
			String rootUrl) {
		super(context, rootUrl);
		this.activity = activity;
	}

	@Override
	protected final void onItemClick(int index) {
		ReaderFragmentPagerAdapter adapter = activity.pagerAdapter;
		// For the current page setCurrentItem is skipped, so the tap only hides the menu.
		if (adapter.activity.viewPager.getCurrentItem() != index) {
			adapter.activity.viewPager.setCurrentItem(index);
		}
		activity.menuPopup.hide();
	}
}
