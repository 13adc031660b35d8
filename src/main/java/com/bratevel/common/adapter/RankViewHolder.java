/*
 * Caches the four child views of one rank row, filled once at inflate time by RankListAdapter.
 */
package com.bratevel.common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RankViewHolder {
  final RankListAdapter adapter;

  RankViewHolder(RankListAdapter adapter) {
    this.adapter = adapter;
  }

  ImageView coverImage;
  TextView numberView;
  TextView introView;
  TextView dateView;
  
}
