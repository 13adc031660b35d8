/*
 * Caches one article row's views; the text-only layout leaves image unset.
 */
package com.bratevel.common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 专题viewholder
 * 
 */
final class ArticleViewHolder {

	final ArticleAdapter adapter;

	ArticleViewHolder(ArticleAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView image;
	TextView  intro;
	TextView  date;

}
