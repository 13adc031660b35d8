/*
 * List adapter that shows FolderBean items, each with a title, date and thumbnail, in one row
 * layout. Rows are recycled through CategoryViewHolder, kept in the view tag. Each bind attaches a
 * CategoryClickListener, which reads this adapter's isRank flag to pick which id to open.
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
 * 品类显示的adapter
 * 
 */
public final class CategoryListAdapter extends RootAdapter<FolderBean> {

	/**
	 * Fixed at construction and read by CategoryClickListener to choose between magazineId and
	 * bookId.
	 */
	boolean isRank;

	public CategoryListAdapter(final Context context, boolean isRank) {
		super(context, null);
		this.isRank = isRank;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CategoryViewHolder holder = null;
		// Views are looked up only when a row is first inflated; reused rows take them from the
		// tag.
		if (convertView == null) {
			holder = new CategoryViewHolder(this);
			convertView = getInflater().inflate(
					R.layout.bratevel_list_item_categorylist, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.list_item_rank_iv);
			holder.intro = (TextView) convertView.findViewById(R.id.list_item_rank_intro_tv);
			holder.date = (TextView) convertView.findViewById(R.id.list_item_rank_date_tv);
			
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		FolderBean item = getItem(position);
		holder.intro.setText(item.title);
		holder.date.setText(item.pubDate);
		// This goes through the global loading switch, so the thumbnail is cleared rather than
		// left stale when loading is off.
		BitmapLoadUtil.display(holder.image, item.thumbnail);
		// A listener is made per bind, so a recycled row opens the item it currently shows.
		convertView.setOnClickListener(new CategoryClickListener(this, item));
		return convertView;
	}
}
