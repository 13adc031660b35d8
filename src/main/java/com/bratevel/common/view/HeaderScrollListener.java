/*
 * Scroll callbacks from HeaderGridView: scroll state changes and load-more requests.
 */
package com.bratevel.common.view;

/**
 * HeaderGridView 的滚动回调
 */
public interface HeaderScrollListener {
	/**
	 * 滑到最后一项时加载更多
	 */
	void onLoadMore();

	void onScrollStateChanged(int scrollState);
}
