/*
 * Keeps one comment row's four views, stored in the row's tag.
 */
package com.bratevel.common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * 留言viewholder
 * 
 */
final class CommentViewHolder {

	ImageView image;
	TextView  username;
	TextView  date;
	TextView  content;
}
