/*
 * Holds a recommendation cell's child views, found once when the cell is inflated and stored as
 * its tag, so RecommendAdapter can rebind without looking them up again.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class RecommendViewHolder {

    private final RecommendAdapter adapter;
    View parentView;
    ImageView coverView;
    TextView nameView;
    TextView dateView;

    RecommendViewHolder(final RecommendAdapter adapter) {
        this.adapter = adapter;
    }
}
