/*
 * List adapter for a magazine's messages, kept in a list of TextInfoBean that starts out null.
 * addComments puts each new batch at the head of that list and refreshes the view. getCount
 * returns the full size while showAll is true, as it is set here; otherwise it caps the count at
 * four. getView fills a recycled row, picking the text colour from the reading mode read once in
 * the constructor, and loading an avatar or a default picture.
 */
package com.bratevel.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.bean.TextInfoBean;
import com.bratevel.common.util.PrefsUtil;
import com.bratevel.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 供杂志留言列表展示使用的adapter
 * 
 */
public final class CommentAdapter extends BaseAdapter {
	
	private Context mContext;
	
	private List<TextInfoBean> mTextInfoList;
	
	LayoutInflater mInflater;
	
	private boolean isNightMode = false;
	public CommentAdapter(Context context) {
		mContext = context;
		// The mode is read only here, so a later change to it is not seen by this adapter.
		isNightMode = PrefsUtil.isReadMode(context);
		mInflater = LayoutInflater.from(mContext);
		showAll = true;
	}
	
	/**
	 * 在列表头部追加数据
	 * 
	 * @param data
	 */
	public final void addComments(List<TextInfoBean> data) {
		if (mTextInfoList == null) {
			mTextInfoList = new ArrayList<TextInfoBean>();
		}
		if (data != null) {
			// The batch goes in at index 0 and keeps its own order: existing [C] plus [A, B] gives
			// [A, B, C].
			mTextInfoList.addAll(0, data);
		}
		// This refreshes even for a null batch, after the list has been created.
		this.notifyDataSetChanged();
	}
	
	private boolean showAll = true;
	
	@Override
	public int getCount() {
		int count = 0;
		if (!showAll) {
			if (mTextInfoList != null) {
				// When showAll is false the count is capped, so seven comments would show as four.
				count = mTextInfoList.size() > 4 ? 4 : mTextInfoList.size();
			}
		} else {
			if (mTextInfoList != null) {
				count = mTextInfoList.size();
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.bratevel_item_magzine_comment_list, null);
			holder = new CommentViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.item_magzine_comment_iv_pic);
			holder.username = (TextView) convertView
					.findViewById(R.id.item_magzine_comment_tv_username);
			holder.date = (TextView) convertView
					.findViewById(R.id.item_magzine_comment_tv_date);
			holder.content = (TextView) convertView
					.findViewById(R.id.item_magzine_comment_tv_content);
			
			// The colour is set only at inflate time, which is enough because the mode does not
			// change for this adapter's lifetime.
			if (isNightMode) {
				holder.content.setTextColor(mContext.getResources().getColor(
						R.color.grey_line_color));
			} else {
				holder.content.setTextColor(mContext.getResources().getColor(
						R.color.grey_dark_color));
			}
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		// The list is never null here, because getCount returns 0 until addComments has created
		// it, so getView is not called before then.
		TextInfoBean data = mTextInfoList.get(position);
		holder.username.setText(data.name);
		holder.date.setText(data.description);
		holder.content.setText(data.imageUrl);
		// Only a link longer than 20 characters is treated as an image address. A null or short
		// value, like "abc", gets the default picture, which also replaces a recycled row's old
		// avatar.
		if (data.link != null && data.link.length() > 20) {
			BitmapLoadUtil.display(holder.image, data.link);
		} else {
			holder.image.setImageResource(R.drawable.bratevel_ic_comment_default_pic);
		}
		return convertView;
	}

}
