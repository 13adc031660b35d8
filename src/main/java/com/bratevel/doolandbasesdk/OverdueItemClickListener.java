/*
 * Handles a tap on an overdue grid cell. Outside edit mode it opens the magazine's detail page; in
 * edit mode it toggles the magazine in the activity's selectedMags and updates the checkbox image
 * and the selection count.
 */
package com.bratevel.doolandbasesdk;

import android.view.View;

import com.bratevel.common.bean.FolderBean;
import com.bratevel.common.util.OpenTargetActivityUtils;
import com.bratevel.sdk.R;
import com.bratevel.util_library.ToastUtil;

final class OverdueItemClickListener implements View.OnClickListener{
	
	private final FolderBean item;
	
	private final OverdueGridAdapter adapter;
	
	private final GridViewHolder holder;

	public OverdueItemClickListener(OverdueGridAdapter adapter ,GridViewHolder holder, FolderBean item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		if (adapter.activity.editMode) {
			if (adapter.activity.selectedMags.get(item.magazineId) != null) {
				holder.selectImage.setImageResource(R.drawable.bratevel_checkbox_uncheck);
				adapter.activity.selectedMags.remove(item.magazineId);
			} else {
				// Added magazines cannot be selected, and the limit is 20: with 20 selected,
				// size() > 19 holds and the tap is refused with a toast.
				if (item.hasAdded) {
					return;
				}else if(adapter.activity.selectedMags.size() > 19){
					ToastUtil.show(adapter.activity.activity, "批量添加不能超过20本");
					return;
				}else {
					holder.selectImage.setImageResource(R.drawable.bratevel_checkbox_checked);
					adapter.activity.selectedMags.put(item.magazineId, item);
				}
			}
			
			int totalSelected = adapter.activity.selectedMags.size();
			// With zero selections the count view is hidden; deselecting the last magazine brings
			// size to 0.
			if (totalSelected > 0) {
				adapter.activity.numView.setText(String.valueOf(totalSelected));
				adapter.activity.numView.setVisibility(View.VISIBLE);
			} else {
				adapter.activity.numView.setVisibility(View.GONE);
			}
		} else {
			OpenTargetActivityUtils.openDetailActivity(adapter.activity.activity, item.magazineId, true);
		}
	}
}
