/*
 * Shows FolderBean items as numbered rank rows, inflating a row only when none is offered for
 * reuse and caching its child views in a RankViewHolder tag. Each bind fills the number, title,
 * date and cover, then attaches a RankClickListener that reads showDate to choose magazineId or
 * bookId.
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
 * 排行适配器.
 */
public final class RankListAdapter extends RootAdapter<FolderBean> {
  /**
   * Read only by RankClickListener; the date view is filled whatever its value.
   */
  boolean showDate;

  public RankListAdapter(Context context, boolean showDate) {
    super(context, null);
    this.showDate = showDate;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    RankViewHolder holder;
    if (convertView == null) {
      holder = new RankViewHolder(this);
      convertView = getInflater().inflate(R.layout.bratevel_list_item_rank, null);
      holder.numberView = (TextView) convertView.findViewById(R.id.list_item_rank_num_tv);
      holder.coverImage = (ImageView) convertView.findViewById(R.id.list_item_rank_iv);
      holder.introView = (TextView) convertView.findViewById(R.id.list_item_rank_intro_tv);
      holder.dateView = (TextView) convertView.findViewById(R.id.list_item_rank_date_tv);
      convertView.setTag(holder);
    } else {
      holder = (RankViewHolder) convertView.getTag();
    }
    FolderBean item = getItem(position);
    // Numbers count from 1: position 0 shows "1", since position + 1 is added before the string
    // concatenation.
    holder.numberView.setText(position + 1 + "");
    holder.introView.setText(item.title);
    holder.dateView.setText(item.pubDate);
    BitmapLoadUtil.display(holder.coverImage, item.thumbnail);
    convertView.setOnClickListener(new RankClickListener(this, item));
    return convertView;
  }
  
}
