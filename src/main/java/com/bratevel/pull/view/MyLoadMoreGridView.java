/*
 * A grid that asks for the next page when its last cell shows. It registers itself as its own
 * scroll listener and forwards events to any listener set from outside. nextUrl and loading gate
 * each request: startLoadMore blocks further requests until notifyLoadMoreComplete supplies the
 * next address, and an empty address stops loading for good.
 */
package com.bratevel.pull.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * 上拉加载的GridView：滑到最后一项时，把下一页的地址交给 LoadMoreListener；底部的加载行由 FootAdapter 显示
 */
public class MyLoadMoreGridView extends GridView implements LoadMoreHandler,
		AbsListView.OnScrollListener {
	private LoadMoreListener loadMoreListener;
	// 外部设置的滚动监听，由本类转发
	private OnScrollListener scrollListener;
	// 下一页的地址，为空时没有更多
	private String nextUrl;
	/**
	 * Only startLoadMore sets this, so the listener should call it, or each scroll at the bottom
	 * asks again.
	 */
	private boolean loading = false;

	public MyLoadMoreGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The super call is needed because the override below only stores the listener.
		super.setOnScrollListener(this);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Outside listeners are kept and called from this class's own callbacks instead of
		// replacing it.
		scrollListener = l;
	}

	@Override
	public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	@Override
	public void notifyLoadMoreComplete(String emptyMsg) {
		loading = false;
		// Null or empty leaves no next page.
		nextUrl = emptyMsg;
	}

	@Override
	public void startLoadMore() {
		loading = true;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// 最后一项可见且还有下一页
		if (!loading && loadMoreListener != null && !TextUtils.isEmpty(nextUrl)
				&& totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			// With a FootAdapter the count includes blank and loading cells, so this fires once
			// the loading row is in view.
			loadMoreListener.onLoadMore(nextUrl);
		}
	}
}
