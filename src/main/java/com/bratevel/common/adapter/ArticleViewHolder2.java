/*
 * Holds the child views of one article row, found once at inflate time and reused on later binds;
 * fields a layout lacks stay null.
 */
package com.bratevel.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ArticleViewHolder2 {
  final ArticleListAdapter adapter;

  ArticleViewHolder2(ArticleListAdapter adapter) {
    this.adapter = adapter;
  }

  TextView sourceTagView;
  TextView tagView;
  TextView titleView;
  TextView sourceView;
  ImageView firstImage;
  ImageView secondImage;
  ImageView thirdImage;
  View bottomLine;
  
}
