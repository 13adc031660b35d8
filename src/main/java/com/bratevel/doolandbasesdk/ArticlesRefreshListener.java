/*
 * Forwards pull-to-refresh events to the articles activity: load-more passes true with the brand
 * id, and refresh passes false with no brand id.
 */
package com.bratevel.doolandbasesdk;

import com.bratevel.pull.view.OnRefreshListener;

final class ArticlesRefreshListener implements OnRefreshListener {
    final ArticlesInMagActivity activity;
	ArticlesRefreshListener(ArticlesInMagActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onLoadMore(String brandId) {
		activity.loadArticles(true, brandId);
	}

	@Override
	public final void onRefresh() {
		activity.loadArticles(false, null);
	}

}
