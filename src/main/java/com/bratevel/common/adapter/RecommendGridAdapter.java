/*
 * Fills grid cells with FolderBean covers and titles, caching each cell's child views in a
 * RecommendViewHolder tag so reused cells skip the lookup. showDate is fixed at construction and
 * controls two things: whether the date view is visible and, through RecommendClickListener,
 * whether a click opens magazineId or bookId.
 */
package com.bratevel.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.bean.FolderBean;
import com.bratevel.sdk.R;

/**
 * 推荐网格适配器.
 */
public final class RecommendGridAdapter extends RootAdapter<FolderBean> {
  boolean showDate;

  public RecommendGridAdapter(Context context, boolean showDate) {
    super(context, null);
    this.showDate = showDate;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    FolderBean item = getItem(position);
    RecommendViewHolder holder;
    if (convertView == null) {
      holder = new RecommendViewHolder(this);
      convertView = getInflater().inflate(R.layout.bratevel_grid_item_recommend, null);
      holder.coverImage = (ImageView) convertView.findViewById(R.id.mImageView);
      holder.nameView = (TextView) convertView.findViewById(R.id.nameTv);
      holder.dateView = (TextView) convertView.findViewById(R.id.dateTv);
      convertView.setTag(holder);
    } else {
      holder = (RecommendViewHolder) convertView.getTag();
    }
    holder.nameView.setText(item.title);
    holder.dateView.setText(item.pubDate);
    // Visibility is set on every bind, both ways, even though the date text is always filled.
    if (showDate) {
      holder.dateView.setVisibility(View.VISIBLE);
    } else {
      holder.dateView.setVisibility(View.GONE);
    }
    // The thumbnail goes to BitmapLoadUtil.display unchanged.
    BitmapLoadUtil.display(holder.coverImage, item.thumbnail); 
    convertView.setOnClickListener(new RecommendClickListener(this, item));
    return convertView;
  }
}
