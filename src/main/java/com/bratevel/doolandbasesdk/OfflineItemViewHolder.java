package com.bratevel.doolandbasesdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.view.DownloadImageView;

/**
 * Holds one grid cell's views. getView stores it in the cell's tag, so recycled cells reuse these
 * references instead of looking each view up again.
 */
public final class OfflineItemViewHolder {
    ImageView twTagView;
    View mailView;
    DownloadImageView downloadView;
    ImageView checkView;
    ImageView picView;
    TextView titleView;
    TextView progressView;
    View pointView;
}
