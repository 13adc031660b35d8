/*
 * Loads ArticleFragment's article list in the background and applies it on the UI thread. A
 * refresh fetches the "article" list and replaces the adapter data. A load-more fetches by the
 * query id and appends.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.BookListBean;

final class ArticleLoadTask extends AsyncTask<Void, Void, BookListBean> {

    private final ArticleFragment fragment;
    private final String query;
    /**
     * For a load-more, this is the next-page id passed in by ArticleRefreshListener; a refresh
     * ignores it.
     */
    private final boolean loadMore;

    ArticleLoadTask(final ArticleFragment fragment, final boolean loadMore, final String query) {
        super();
        this.fragment = fragment;
        this.loadMore = loadMore;
        this.query = query;
    }

    @Override
    protected final BookListBean doInBackground(final Void... params) {
        return loadMore ? fragment.lManager.fetchUrl(query) : fragment.lManager.getArticleList("article");
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        fragment.view.onRefreshComplete();
    }

    @Override
    protected final void onPostExecute(final BookListBean bookListBean) {
        super.onPostExecute(bookListBean);

        if (!isCancelled()) {
            fragment.view.onRefreshComplete();

            // Data is applied only when total is 1. A null result or any other total leaves the
            // list unchanged, but the refresh still ends.
            if (bookListBean != null && bookListBean.total == 1) {
                if (loadMore) {
                    fragment.adatpter.appendData(bookListBean.books);
                } else {
                    fragment.adatpter.setData(bookListBean.books);
                }
            }

            // The result's brandId becomes the next-page id for the refresh view; a null result
            // passes null.
            final String nextId = bookListBean == null ? null : bookListBean.brandId;
            fragment.view.onLoadMoreComplete(nextId);
        }
    }
}
