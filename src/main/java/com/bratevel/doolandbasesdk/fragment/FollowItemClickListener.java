/*
 * Handles a tap on one follow-list row. In edit mode it toggles the row's selection in fFolders,
 * keyed by list position, swaps the checkbox drawable and refreshes the delete count. Outside edit
 * mode it opens the folder screen for the row's title and brandId.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.util.OpenTargetActivityUtils;
import com.bratevel.sdk.R;

/**
 * 项目条目点击监听
 * */
final class FollowItemClickListener implements OnClickListener{
	final FollowAdapter adapter;
	final int position;
	final FolderBean item;
	final ItemViewHolder holder;
	FollowItemClickListener(FollowAdapter adapter,int position,FolderBean item,ItemViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		if(adapter.fragment.isEdit){
			// The entry is removed only when the one stored at this position has the same brandId; any
			// other entry there is overwritten by put.
			if(adapter.fragment.fFolders.get(position) != null && ((FolderBean) adapter.fragment.fFolders.get(position)).brandId.equals(item.brandId)){
				adapter.fragment.fFolders.remove(position);
				holder.checkImage.setImageResource(R.drawable.bratevel_checkbox_uncheck);
			}else{
				adapter.fragment.fFolders.put(position,item);
				holder.checkImage.setImageResource(R.drawable.bratevel_checkbox_checked);
			}
			// The count is the number of stored entries after the toggle: checking two rows and
			// then unchecking one shows 1.
			adapter.fragment.addView.setCount(adapter.fragment.fFolders.size());
            
        }else{
			OpenTargetActivityUtils.openFolderActivity(adapter.getContext(),
					item.title, item.brandId);
			
		}
	}
}
