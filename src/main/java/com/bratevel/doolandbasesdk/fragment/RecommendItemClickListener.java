/*
 * Opens the detail page for a clicked recommendation. Magazines are opened by magazineId and books
 * by bookId, chosen by the fragment's isMag, which is also passed to the detail screen.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.view.View;

import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.util.OpenTargetActivityUtils;

final class RecommendItemClickListener implements View.OnClickListener {

    private final RecommendAdapter adapter;
    private final FolderBean item;

    RecommendItemClickListener(final RecommendAdapter adapter, final FolderBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View v) {
        final String id = adapter.fragment.isMag ? item.magazineId : item.bookId;
        OpenTargetActivityUtils.openDetailActivity(adapter.getContext(), id, adapter.fragment.isMag);
    }
}
