/*
 * Keeps one category row's views so that recycled rows skip findViewById.
 */
package com.bratevel.common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 品类列表viewholder
 * 
 */
final class CategoryViewHolder {

	final CategoryListAdapter adapter;

	CategoryViewHolder(CategoryListAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView image;
	TextView  intro;
	TextView date;
}
