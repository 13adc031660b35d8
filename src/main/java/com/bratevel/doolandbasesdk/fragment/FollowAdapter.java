/*
 * Three-column grid adapter for FollowFragment's followed folders. getView inflates a cell or
 * reuses one and fills in its title and cover. In edit mode it shows a checkbox that reflects the
 * selection in fFolders, and it shows an update badge for followed folders with new content. It
 * also attaches click and long-click listeners that carry the position and item. clearView hides a
 * cell's content row, and getView shows that row again when the cell is reused.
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

final class FollowAdapter extends FootAdapter<FolderBean> {

    /**
     * Read during binding for isEdit and the fFolders selection, and reached by the item
     * listeners.
     */
    final FollowFragment fragment;

    public FollowAdapter(final FollowFragment fragment, Context context) {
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
    public final View getView(int position, View convertView, ViewGroup parent, final boolean isNew) {
        final ItemViewHolder holder;

        // When isNew is false, a fresh cell is inflated and its child views are cached in a tag
        // holder. When it is true, convertView must already carry an ItemViewHolder tag.
        if (!isNew) {
            holder = new ItemViewHolder(this);
            convertView = getInflater().inflate(R.layout.bratevel_item_follow, null);
            holder.rootView = convertView.findViewById(R.id.item_parant_ll);
            holder.bottomView = convertView.findViewById(R.id.item_update_iv);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.item_check_iv);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.item_piv_iv);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
            // Undoes clearView, which may have hidden this row on an earlier pass.
            holder.rootView.setVisibility(View.VISIBLE);
        }

        // Positions from getItemSize() onward are returned without data or listeners being bound.
        if (position < getItemSize()) {
            final FolderBean item = getItem(position);
            holder.titleText.setText(item.title);
            BitmapLoadUtil.display(holder.coverImage, item.thumbnailSmall);

            if (fragment.isEdit) {
                holder.checkImage.setVisibility(View.VISIBLE);

                // fFolders is looked up by position. A cell shows as checked only when the entry
                // at its position exists and has the same brandId as the item, so an entry left
                // over after the data shifts shows unchecked.
                if (fragment.fFolders.get(position) != null && fragment.fFolders.get(position).brandId.equals(item.brandId)) {
                    holder.checkImage.setImageResource(R.drawable.bratevel_checkbox_checked);
                } else {
                    holder.checkImage.setImageResource(R.drawable.bratevel_checkbox_uncheck);
                }
            } else {
                holder.checkImage.setVisibility(View.GONE);
            }

            // The update badge shows only when isFollow is 1 and hasNew is 1. Every other case
            // hides it, so a reused cell does not keep an old badge.
            if (item.isFollow == 1) {
                if (item.hasNew == 1) {
                    holder.bottomView.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomView.setVisibility(View.GONE);
                }
            } else {
                holder.bottomView.setVisibility(View.GONE);
            }

            // The listeners are replaced on every bind, so a reused cell carries this position,
            // item and holder rather than the ones from its earlier bind.
            convertView.setOnClickListener(new FollowItemClickListener(this, position, item, holder));
            convertView.setVisibility(View.VISIBLE);
            convertView.setOnLongClickListener(new FollowItemLongClickListener(this, position, item));
        }

        return convertView;
    }
}
