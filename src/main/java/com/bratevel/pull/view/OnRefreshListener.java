package com.bratevel.pull.view;

/**
 * 下拉刷新与上拉加载的回调
 */
public interface OnRefreshListener {
	/**
	 * 下拉刷新
	 */
	public void onRefresh();

	/**
	 * 加载更多
	 * 
	 * @param url 下一页的地址（由 onLoadMoreComplete 传入）
	 */
	public void onLoadMore(String url);
}
