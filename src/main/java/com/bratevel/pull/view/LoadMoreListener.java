/*
 * Callback a view uses to request more data, passing a url.
 */
package com.bratevel.pull.view;

/**
 * 上拉加载监听器
 * 
 */
public interface LoadMoreListener {
	public void onLoadMore(String url);
}
