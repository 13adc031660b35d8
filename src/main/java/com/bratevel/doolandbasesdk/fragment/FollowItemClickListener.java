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
	FollowItemClickListener(FollowAdapter m,int i,FolderBean h,ItemViewHolder p) {
		adapter = m;
		position = i;
		item = h;
		holder = p;
	}

	@Override
	public final void onClick(View v) {
		// In selection mode a tap toggles this position in the selection map; otherwise it opens
		// the folder.
		if(FollowFragment.access$1400(adapter.fragment)){
			// The entry is removed only when the one stored at this position has the same id; any
			// other entry there is overwritten by put.
			if(FollowFragment.access$300(adapter.fragment).get(position) != null && ((FolderBean) FollowFragment.access$300(adapter.fragment).get(position)).id.equals(item.id)){
				FollowFragment.access$300(adapter.fragment).remove(position);
				holder.checkImage.setImageResource(R.drawable.bratevel_checkbox_uncheck);
			}else{
				FollowFragment.access$300(adapter.fragment).put(position,item);
				holder.checkImage.setImageResource(R.drawable.bratevel_checkbox_checked);
			}
			// The shown count always follows the map size after each toggle.
			FollowFragment.access$400(adapter.fragment).setCount(FollowFragment.access$300(adapter.fragment).size());
            
        }else{
			OpenTargetActivityUtils.openFolderActivity(adapter.getContext(),
					item.name, item.id);
			
		}
	}
}
