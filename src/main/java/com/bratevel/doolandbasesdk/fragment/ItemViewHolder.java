/*
 * Holds the views of one follow-list row; FollowItemClickListener swaps checkImage between the
 * checked and unchecked drawables.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表item内部控件
 * */
final class ItemViewHolder{
	final FollowAdapter adapter;
	TextView titleText;
	ImageView coverImage;
	View bottomView;
	View rootView;
	ImageView checkImage;
	ItemViewHolder(FollowAdapter adapter){
		this.adapter = adapter;
	}
}
