package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.util.OpenTargetActivityUtils;

/**
 * 品类列表点击监听
 * 
 */
final class CategoryClickListener implements View.OnClickListener {

	final CategoryListAdapter adapter;
	final FolderBean          item;

	CategoryClickListener(CategoryListAdapter adapter, FolderBean item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		// isRank is the list's magazine flag: magazines open their magazineId, books their bookId;
		// the same flag is passed along with it.
		String url = adapter.isRank ? item.magazineId : item.bookId;
		OpenTargetActivityUtils.openDetailActivity(adapter.mContext, url,
				adapter.isRank);

	}
}
