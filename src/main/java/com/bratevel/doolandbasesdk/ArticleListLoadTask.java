/*
 * Loads a magazine's article list off the main thread for the ArticlesInMagActivity that started
 * it. A refresh fetches by param; otherwise the activity's magId is used. When the load finishes,
 * the result fills the article adapter and the activity's refresh view is told that loading ended.
 */
package com.bratevel.doolandbasesdk;

import android.os.AsyncTask;

import com.bratevel.common.bean.BookListBean;

final class ArticleListLoadTask extends AsyncTask {

	final ArticlesInMagActivity activity;
	final boolean isRefresh;
	
	final String param;
	
	ArticleListLoadTask(ArticlesInMagActivity activity, boolean isRefresh, String param) {
		super();
		this.activity = activity;
		this.isRefresh = isRefresh;
		this.param = param;
	}

	@Override
	protected final Object doInBackground(Object[] objects) {
		// Both data calls must return a BookListBean or null, because onPostExecute casts the
		// result to that type.
		if (isRefresh)
			return activity.dataManager.fetchArticles(param);
		else
			return activity.dataManager.getArticlesInMagazine(activity.magId);
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
		activity.refreshView.onRefreshComplete();
	}
	
	@Override
	protected final void onPostExecute(Object o) {
		BookListBean bean = (BookListBean) o;
		super.onPostExecute(bean);

		if (!isCancelled()) {
			activity.refreshView.onRefreshComplete();
			if (bean != null && bean.total == 1) {
				if (isRefresh) {
					activity.articleAdapter.appendData(bean.books);
				} else {
					activity.articleAdapter.setData(bean.books);
				}
			}
			String brandId = bean == null ? null : bean.brandId;
			activity.refreshView.onLoadMoreComplete(brandId);
		}
	}
	
}
