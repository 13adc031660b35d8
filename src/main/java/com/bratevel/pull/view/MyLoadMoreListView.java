/*
 * A list that asks for the next page when its last row shows and keeps a loading line at its
 * bottom. It registers itself as its own scroll listener and forwards events to any outside
 * listener. startLoadMore shows the line and blocks further requests. notifyLoadMoreComplete
 * stores the next address and keeps the line only while one exists, so an empty address hides it
 * and stops loading.
 */
package com.bratevel.pull.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 上拉加载的ListView：滑到最后一项时，把下一页的地址交给 LoadMoreListener；有下一页时底部显示“正在加载...”
 */
public class MyLoadMoreListView extends ListView implements LoadMoreHandler,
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
	/**
	 * Stays hidden until a load starts or a next page is known.
	 */
	private TextView footText;

	public MyLoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 底部布局包一层，隐藏文字时不占高度
		LinearLayout footLayout = new LinearLayout(context);
		footText = new TextView(context);
		footText.setGravity(Gravity.CENTER);
		footText.setPadding(0, 20, 0, 20);
		footText.setText("正在加载...");
		// GONE inside the wrapper takes no height, so the footer row shrinks to nothing.
		footText.setVisibility(View.GONE);
		footLayout.addView(footText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Added in the constructor, before any adapter is set. Not selectable, so taps on the
		// loading line are ignored; the row still counts in totalItemCount.
		addFooterView(footLayout, null, false);
		// The super call is needed because the override below only stores the listener.
		super.setOnScrollListener(this);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	@Override
	public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	@Override
	public void notifyLoadMoreComplete(String emptyMsg) {
		loading = false;
		nextUrl = emptyMsg;
		// Visible when more pages remain, so the line is already showing when the user reaches the
		// bottom.
		footText.setVisibility(TextUtils.isEmpty(nextUrl) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void startLoadMore() {
		loading = true;
		// Shown at once, even when the previous result hid it.
		footText.setVisibility(View.VISIBLE);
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
			// Because the footer row counts too, this fires when the loading line comes into view.
			loadMoreListener.onLoadMore(nextUrl);
		}
	}
}
