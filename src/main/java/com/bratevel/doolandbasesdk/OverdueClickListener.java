/*
 * Single click handler for OverdueActivity that picks its action by view id: going back, entering
 * or leaving multi-select, adding the selected magazines, or toggling the spinner popup. The
 * spinner branch shows connectivityHelper when it is hidden and dismisses it when it is showing.
 * Ids that match no branch do nothing.
 */
package com.bratevel.doolandbasesdk;

import android.view.View;

import com.bratevel.sdk.R;

final class OverdueClickListener implements View.OnClickListener {

	final OverdueActivity activity;

	OverdueClickListener(OverdueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_iv) {
			// 返回
			activity.finish();
		} else if (id == R.id.multiple_add_tv) {
			// 进入多选模式
			activity.setEditMode(true);
		} else if (id == R.id.add_iv) {
			// 添加
			activity.addSelectedMags();
		} else if (id == R.id.cancel_tv) {
			// 退出多选模式
			activity.setEditMode(false);
		} else if (id == R.id.spinner_ll) {
			// 显示或隐藏下拉框
			if (activity.connectivityHelper.isShowing())
				activity.connectivityHelper.dismiss();
			else
				activity.connectivityHelper.show(activity.spinnerLayout,
						activity.spinnerSearchView);
		}
	}
}
