/*
 * A GridView that shows header views above its items and reports scrolling to the end as a
 * one-shot load-more. Headers must be added before setAdapter; setAdapter then wraps the given
 * adapter in a HeaderGridAdapter together with the header list, and onMeasure keeps the wrapper's
 * column count current. The grid is its own scroll listener: onScroll stores the total item count,
 * and onScrollStateChanged uses it. A HeaderScrollListener receives load-more and scroll state
 * changes, and setLoadMoreEnabled(true) must be called before load-more can fire again.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class HeaderGridView extends GridView implements
		android.widget.AbsListView.OnScrollListener {
	private HeaderScrollListener headerScrollListener;
	private ArrayList<HeaderHolder> headerViews = new ArrayList<HeaderHolder>();
	private boolean loadMoreEnabled = true;
	private int totalItemCount;

	public HeaderGridView(Context context) {
		super(context);
		init();
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Calls super directly because this class's own override ignores every call. This keeps
		// child clipping turned off.
		super.setClipChildren(false);
		// A transparent selector hides the press and selection highlight.
		setSelector(new ColorDrawable(Color.TRANSPARENT));
		setOnScrollListener(this);
	}

	private int getColumnCount() {
		int columnCount;
		// getNumColumns exists only from API 11 on. Below that, the count is estimated from the
		// first child's measured width, starting at 2. For example, width 720 and item width 240
		// gives 3, and an estimate of 0 becomes -1.
		if (Build.VERSION.SDK_INT >= 11) {
			columnCount = getNumColumns();
		} else {
			columnCount = 2;
			if (getChildCount() > 0) {
				View item = getChildAt(0);
				int itemWidth = item.getMeasuredWidth();
				if (itemWidth > 0) {
					columnCount = getWidth() / itemWidth;
				}
			}
			if (columnCount <= 0) {
				columnCount = -1;
			}
		}
		return columnCount;
	}

	/**
	 * Ignored, so clipping cannot be turned back on after init.
	 */
	@Override
	public void setClipChildren(boolean clipChildren) {
		// ignore
	}

	public final void addHeaderView(View view) {
		ListAdapter adapter = getAdapter();
		// Once a plain adapter has been set, it can no longer be wrapped. No adapter, or an
		// already wrapped one, is accepted.
		if (adapter != null && !(adapter instanceof HeaderGridAdapter)) {
			throw new IllegalStateException(
					"Cannot add header view to grid -- setAdapter has already been called.");
		}
		HeaderHolder header = new HeaderHolder();
		// Each header lives in its own frame container built with this grid.
		FrameLayout fl = new HeaderFrameLayout(this, getContext());
		fl.addView(view, 0);
		header.view = view;
		header.viewContainer = fl;
		header.data = null;
		header.isSelectable = true;
		headerViews.add(header);
		// Only an adapter that is already wrapped needs telling; otherwise setAdapter picks up the
		// list later.
		if (adapter != null) {
			((HeaderGridAdapter) adapter).notifyHeadersChanged();
		}
	}

	public final void setHeaderScrollListener(HeaderScrollListener listener) {
		headerScrollListener = listener;
	}

	public final void setLoadMoreEnabled(boolean b) {
		loadMoreEnabled = b;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ListAdapter adapter = getAdapter();
		// Re-sent after every measure because the width and the column count can change. Unlike
		// setAdapter, this passes whatever getColumnCount returns.
		if (adapter != null && (adapter instanceof HeaderGridAdapter)) {
			((HeaderGridAdapter) adapter).setNumColumns(getColumnCount());
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Cached so that onScrollStateChanged can tell when the last item is visible.
		this.totalItemCount = totalItemCount;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑到最后一项时触发加载更多
		if (headerScrollListener != null && loadMoreEnabled
				&& getLastVisiblePosition() == totalItemCount - 1) {
			loadMoreEnabled = false;
			headerScrollListener.onLoadMore();
		}
		if (headerScrollListener != null) {
			headerScrollListener.onScrollStateChanged(scrollState);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Without headers, the adapter is passed through unwrapped, and a later addHeaderView then
		// throws.
		if (headerViews.size() > 0) {
			HeaderGridAdapter headerAdapter = new HeaderGridAdapter(
					headerViews, adapter);
			int columnCount = getColumnCount();
			// A count of 1 or less, including the -1 estimate, is not passed to the wrapper here.
			if (columnCount > 1) {
				headerAdapter.setNumColumns(columnCount);
			}
			super.setAdapter(headerAdapter);
		} else {
			super.setAdapter(adapter);
		}
	}
}
