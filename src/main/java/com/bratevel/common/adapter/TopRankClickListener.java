/*
 * Handles a click on one top-rank row. The id is chosen when the click happens, from the
 * MagazineItem bound to that row, and is handed with the same flag to
 * OpenTargetActivityUtils.openDetailActivity on the adapter's mContext.
 */
package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.bean.MagazineItem;
import com.bratevel.common.util.OpenTargetActivityUtils;

/**
 * Opens the magazine id when useAlternateUrl is set, otherwise the book id.
 */
final class TopRankClickListener implements View.OnClickListener {
  final TopRankAdapter adapter;
  final MagazineItem item;

  TopRankClickListener(TopRankAdapter adapter, MagazineItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    String originUrl = "";
    if (adapter.useAlternateUrl) {
      originUrl = item.magazineId;
    } else {
      originUrl = item.bookId;
    }
    OpenTargetActivityUtils.openDetailActivity(adapter.mContext,
        originUrl, adapter.useAlternateUrl);
  }
}
