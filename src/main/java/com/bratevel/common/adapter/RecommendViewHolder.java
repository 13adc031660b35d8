/*
 * Caches the three child views of one recommend grid cell, filled once when RecommendGridAdapter
 * inflates it.
 */
package com.bratevel.common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RecommendViewHolder {
  final RecommendGridAdapter adapter;

  RecommendViewHolder(RecommendGridAdapter adapter) {
    this.adapter = adapter;
  }

  ImageView coverImage;
  TextView nameView;
  TextView dateView;
  
}
