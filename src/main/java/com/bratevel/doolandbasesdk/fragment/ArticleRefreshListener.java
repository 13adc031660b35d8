/*
 * Routes pull gestures to ArticleFragment's loader: a pull reloads from scratch with no id, and a
 * load-more passes the view's next-page id so the task appends.
 */
package com.bratevel.doolandbasesdk.fragment;

import com.bratevel.pull.view.OnRefreshListener;

final class ArticleRefreshListener implements OnRefreshListener {

    private final ArticleFragment fragment;

    ArticleRefreshListener(final ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(final String id) {
        fragment.loadArticleBeanTank(true, id);
    }

    @Override
    public final void onRefresh() {
        fragment.loadArticleBeanTank(false, null);
    }
}
