/*
 * Per-row click listener made in getView that hands the position, holder and bean captured at that
 * bind to BookshelfAdapter.handleItemClick.
 */
package com.bratevel.doolandbasesdk;

import android.view.View;

import com.bratevel.common.bean.OfflineSubBean;

final class ItemClickListener implements View.OnClickListener
{
	final BookshelfAdapter adapter;
	final int position;
	final BookItemViewHolder holder;
	final OfflineSubBean bean;

	ItemClickListener(final BookshelfAdapter adapter, final int position, final BookItemViewHolder holder, final OfflineSubBean bean) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.bean = bean;
	}

	/**
	 * The values are those from the last bind of this row.
	 */
	public final void onClick(View v) {
		adapter.handleItemClick(position, holder, bean);// 传入当前适配器，及其他参数
	}
}
