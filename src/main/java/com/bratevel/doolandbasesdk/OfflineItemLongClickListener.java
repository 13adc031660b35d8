package com.bratevel.doolandbasesdk;

import android.view.View;

/**
 * A long press on any cell except the first switches the folder's edit mode. It returns true even
 * on the first cell, so the long press is always consumed.
 */
final class OfflineItemLongClickListener implements View.OnLongClickListener {

    final OfflineItemAdapter adapter;
    final int position;

    OfflineItemLongClickListener(OfflineItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (position != 0) {
            adapter.activity.setEditMode(!adapter.activity.inEditMode);
        }
        return true;
    }
}
