/*
 * Three-column grid adapter for RecommendFragment. getView inflates a cell or reuses its
 * RecommendViewHolder tag. For item positions it binds the title, publish date and cover, shows
 * the date only for magazine lists, and attaches a listener that opens the item's detail page.
 * clearView hides a cell's content row.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.bean.FolderBean;
import com.bratevel.pull.view.FootAdapter;
import com.bratevel.sdk.R;

final class RecommendAdapter extends FootAdapter<FolderBean> {

    /**
     * Read for isMag while binding and by RecommendItemClickListener.
     */
    final RecommendFragment fragment;

    public RecommendAdapter(final RecommendFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final View clearView(final View convertView) {
        final View rootView = convertView.findViewById(R.id.item_parant_ll);
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public final int getColumns() {
        return 3;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent, final boolean isNew) {
        final RecommendViewHolder holder;

        // When isNew is false, a new cell is inflated and its holder stored as the tag. When it is
        // true, convertView must already be tagged, and the row hidden by clearView is shown
        // again.
        if (!isNew) {
            holder = new RecommendViewHolder(this);
            convertView = getInflater().inflate(R.layout.bratevel_grid_item_recommend, null);
            holder.parentView = convertView.findViewById(R.id.item_parant_ll);
            holder.coverView = (ImageView) convertView.findViewById(R.id.mImageView);
            holder.nameView = (TextView) convertView.findViewById(R.id.nameTv);
            holder.dateView = (TextView) convertView.findViewById(R.id.dateTv);
            convertView.setTag(holder);
        } else {
            holder = (RecommendViewHolder) convertView.getTag();
            holder.parentView.setVisibility(View.VISIBLE);
        }

        // Only positions below getItemSize() get data and a click listener.
        if (position < getItemSize()) {
            final FolderBean item = getItem(position);
            holder.nameView.setText(item.title);
            holder.dateView.setText(item.pubDate);

            // The date text is set on every bind but shown only when isMag is true.
            if (fragment.isMag) {
                holder.dateView.setVisibility(View.VISIBLE);
            } else {
                holder.dateView.setVisibility(View.GONE);
            }

            BitmapLoadUtil.display(holder.coverView, item.thumbnail);
            // A new listener on each bind ties the click to this position's item.
            convertView.setOnClickListener(new RecommendItemClickListener(this, item));
        }

        return convertView;
    }
}
