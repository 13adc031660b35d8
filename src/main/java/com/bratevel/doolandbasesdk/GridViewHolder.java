/*
 * Holds the child views of one overdue grid cell; OverdueAdapter stores it as the cell's tag and
 * OverdueItemClickListener uses it to change the checkbox image.
 */
package com.bratevel.doolandbasesdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class GridViewHolder {
	
	View parentLayout;
	ImageView coverImage;
	ImageView shadowImage;
	TextView nameText;
	ImageView selectImage;
	ImageView hasAddImage;
	
	final OverdueGridAdapter adapter;

	public GridViewHolder(OverdueGridAdapter adapter) {
		this.adapter = adapter;
	}
}
