package com.bratevel.doolandbasesdk;

import android.view.View;

import com.bratevel.common.bean.OfflineSubBean;
import com.bratevel.common.util.OpenTargetActivityUtils;

/**
 * Click listener made for each cell in getView, holding that cell's position, holder and bean.
 * Position 0 opens the overdue page with the folder's title and brandId. Every other position goes
 * to the adapter's handleItemClick.
 */
final class OfflineItemClickListener implements View.OnClickListener {

    final OfflineItemAdapter adapter;
    final int position;
    final OfflineItemViewHolder holder;
    final OfflineSubBean bean;

    OfflineItemClickListener(OfflineItemAdapter adapter, int position, OfflineItemViewHolder holder, OfflineSubBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        if (position != 0) {
            adapter.handleItemClick(position, holder, bean);
        } else {
            OpenTargetActivityUtils.openOverDueActivity(adapter.activity.activity,
                    adapter.activity.title, adapter.activity.brandId);
        }
    }
}
