package com.bratevel.pull.view;

/**
 * 处理加载更多
 * 
 */
public interface LoadMoreHandler {
	/**
	 * 设置加载更多监听
	 * 
	 * @param loadMoreListener
	 */
	public void setLoadMoreListener(LoadMoreListener loadMoreListener);
	/**
	 * 加载更多完成
	 * 
	 * @param emptyMsg
	 */
	public void notifyLoadMoreComplete(String emptyMsg);
	/**
	 * 开始加载更多
	 */
	public void startLoadMore();
}
