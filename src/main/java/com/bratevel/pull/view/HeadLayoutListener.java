/*
 * Records the refresh header's height after each layout, which the owning view reads as the
 * distance that triggers a refresh.
 */
package com.bratevel.pull.view;

import android.view.ViewTreeObserver;

/**
 * 每次布局后记下刷新头部的高度，PullToRefreshView 以它作为触发刷新的距离
 */
final class HeadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PullToRefreshView owner;

	HeadLayoutListener(PullToRefreshView owner) {
		this.owner = owner;
	}

	@Override
	public void onGlobalLayout() {
		owner.mRefreshHeadHeight = owner.mRefreshHeadView.getHeight();
	}
}
