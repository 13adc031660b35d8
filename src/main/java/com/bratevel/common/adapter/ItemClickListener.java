package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.bean.Article;

/**
 * Marks the row's article read and forwards the click to the adapter's onItemClick with the
 * position captured at bind time.
 */
final class ItemClickListener implements View.OnClickListener {
  final ArticleListAdapter adapter;
  final Article item;
  final int position;

  ItemClickListener(ArticleListAdapter adapter, Article item, int position) {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    adapter.readItems.put(item.aId, item);
    adapter.onItemClick(position);
  }
}
