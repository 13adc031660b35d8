package com.bratevel.common.adapter;

import android.view.View;

import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.util.OpenTargetActivityUtils;

/**
 * Opens the magazine id when showDate (the list's isMag) is set, otherwise the book id.
 */
final class RankClickListener implements View.OnClickListener {
  final RankListAdapter adapter;
  final FolderBean item;

  RankClickListener(RankListAdapter adapter, FolderBean item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    // Both branches replace this empty value, and showDate is passed along too.
    String originUrl = "";
    if (adapter.showDate) {
      originUrl = item.magazineId;
    } else {
      originUrl = item.bookId;
    }
    OpenTargetActivityUtils.openDetailActivity(adapter.mContext,
        originUrl, adapter.showDate);
  }
}
