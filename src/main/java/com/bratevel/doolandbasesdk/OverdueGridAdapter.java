/*
 * Three-column, footer-aware grid adapter that draws FolderBean magazines for an OverdueActivity.
 * For items, getView inflates a new cell with a GridViewHolder. It shows the added badge and
 * shadow for magazines already added, and shows a checkbox only in edit mode for magazines not yet
 * added. It then loads the cover and attaches an OverdueItemClickListener. Selection state lives
 * in the activity's selectedMags map keyed by magazineId, which this adapter and the click
 * listener both read.
 */
package com.bratevel.doolandbasesdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.bean.FolderBean;
import com.bratevel.pull.view.FootAdapter;
import com.bratevel.sdk.R;

public final class OverdueGridAdapter extends FootAdapter<FolderBean>{
	
	final OverdueActivity activity;
	
	public OverdueGridAdapter(OverdueActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public int getColumns() {
		return 3;
	}

	@Override
	public View clearView(View footView) {
		// Hides the item content inside the footer view so the footer slot shows no magazine.
		View parent = footView.findViewById(R.id.item_parant_ll);
		if (parent != null) {
			parent.setVisibility(View.GONE);
		}
		return footView;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent, boolean isGetViewForFoot) {
		GridViewHolder holder = null;
		if (!isGetViewForFoot) {
			// Non-footer calls always inflate a new cell and ignore the passed view; the footer
			// path instead takes the holder from the passed view's tag.
			holder = new GridViewHolder(this);
			view = getInflater().inflate(R.layout.bratevel_item_overdue, null);
			holder.parentLayout = view.findViewById(R.id.item_parant_ll);
			holder.coverImage = (ImageView) view.findViewById(R.id.mImageView);
			holder.shadowImage = (ImageView) view.findViewById(R.id.shadow_iv);
			holder.selectImage = (ImageView) view.findViewById(R.id.item_select_iv);
			holder.hasAddImage = (ImageView) view.findViewById(R.id.item_has_add_iv);
			holder.nameText = (TextView) view.findViewById(R.id.nameTv);
			view.setTag(holder);
		} else {
			holder = (GridViewHolder) view.getTag();
			// Reverses the hiding done in clearView for the view being returned.
			holder.parentLayout.setVisibility(View.VISIBLE);
		}
		
		// Positions past the data, such as the footer slot, return the view without binding an
		// item.
		if (position < getItemSize()) {
			FolderBean item = getItem(position);
			holder.nameText.setText(item.issue);
			if (item.hasAdded) {
				holder.hasAddImage.setVisibility(View.VISIBLE);
				holder.shadowImage.setVisibility(View.VISIBLE);
			}else{
				holder.hasAddImage.setVisibility(View.GONE);
				holder.shadowImage.setVisibility(View.GONE);
			}
			if (activity.editMode && !item.hasAdded) {
				
				holder.selectImage.setVisibility(View.VISIBLE);
				// A non-null map entry means the magazine is selected.
				if (activity.selectedMags.get(item.magazineId) != null ) {
					holder.selectImage.setImageResource(R.drawable.bratevel_checkbox_checked);
				}else {
					holder.selectImage.setImageResource(R.drawable.bratevel_checkbox_uncheck);
				}
			}else{
				holder.selectImage.setVisibility(View.GONE);
			}
			BitmapLoadUtil.display(holder.coverImage, item.thumbnail);
			// A new listener is created on each bind and captures this holder and item, so a tap
			// acts on the magazine now shown in the cell.
			view.setOnClickListener(new OverdueItemClickListener(this,holder,item));
		}
		return view;
	}
}
