/*
 * Click handler for an article row: it publishes the adapter's whole list to BeanCache, then opens
 * the reader at this row's position.
 */
package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.bean.BeanCache;
import com.bratevel.common.util.OpenTargetActivityUtils;

/**
 * 文章点击监听
 * 
 */
final class ArticleClickListener implements View.OnClickListener {

	final ArticleAdapter adapter;
	final int position;

	ArticleClickListener(ArticleAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The list is stored before the reader opens, so the reader can get at the list that
		// position indexes into.
		BeanCache.bookList = adapter.getData();
		OpenTargetActivityUtils
				.openNewSweepReaderActivity(adapter.getContext(), position);
	}

}
