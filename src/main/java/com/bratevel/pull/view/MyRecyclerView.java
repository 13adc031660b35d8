/*
 * A RecyclerView that can tell its pull-to-refresh parent whether its content is already at the
 * top.
 */
package com.bratevel.pull.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 可放在 PullToRefreshView 中的 RecyclerView
 */
public class MyRecyclerView extends RecyclerView {

	public MyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 内容已在顶部，不能再向上滚动
	 */
	public boolean isAtTop() {
		// A negative direction asks about scrolling up; false means nothing is above the first
		// item.
		return !canScrollVertically(-1);
	}
}
