/*
 * Fills numbered rank rows from MagazineItem objects, using the same row layout and view ids as
 * RankListAdapter. A row is inflated only when the widget has none to reuse, and its child views
 * are cached in a TopRankViewHolder tag. Each bind sets the number, title, date and cover, then
 * attaches a TopRankClickListener that reads useAlternateUrl to pick the id to open.
 */
package com.bratevel.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.bean.MagazineItem;
import com.bratevel.sdk.R;

/**
 * 排行榜适配器.
 */
public final class TopRankAdapter extends RootAdapter<MagazineItem> {
  /**
   * The list's isMag: clicks open the magazine id when set, the book id otherwise.
   */
  boolean useAlternateUrl;
  
  public TopRankAdapter(Context context, boolean isMag) {
    super(context, null);
    useAlternateUrl = isMag;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    TopRankViewHolder holder;
    if (convertView == null) {
      holder = new TopRankViewHolder(this);
      convertView = getInflater().inflate(R.layout.bratevel_list_item_rank, null);
      holder.numberView = (TextView) convertView.findViewById(R.id.list_item_rank_num_tv);
      holder.coverImage = (ImageView) convertView.findViewById(R.id.list_item_rank_iv);
      holder.introView = (TextView) convertView.findViewById(R.id.list_item_rank_intro_tv);
      holder.dateView = (TextView) convertView.findViewById(R.id.list_item_rank_date_tv);
      convertView.setTag(holder);
    } else {
      holder = (TopRankViewHolder) convertView.getTag();
    }
    MagazineItem item = getItem(position);
    // Numbers count from 1: position 0 shows "1", since position + 1 is added before the string
    // concatenation.
    holder.numberView.setText(position + 1 + "");
    // Shows the item's title, as RankListAdapter does.
    holder.introView.setText(item.title);
    holder.dateView.setText(item.pubDate);
    // The thumbnail is passed as is, unlike ArticleListAdapter, which derives a key first.
    BitmapLoadUtil.display(holder.coverImage, item.thumbnail);
    convertView.setOnClickListener(new TopRankClickListener(this, item));
    return convertView;
  }
  
}
