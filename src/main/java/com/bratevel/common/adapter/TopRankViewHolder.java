/*
 * Caches the four child views of one top-rank row, filled once when TopRankAdapter inflates it.
 */
package com.bratevel.common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TopRankViewHolder {
  final TopRankAdapter adapter;

  TopRankViewHolder(TopRankAdapter adapter) {
    this.adapter = adapter;
  }

  ImageView coverImage;
  TextView numberView;
  TextView introView;
  TextView dateView;
  
}
