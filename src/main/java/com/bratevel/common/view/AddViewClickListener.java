/*
 * Routes clicks on the owning AddView's buttons by view id. Scan, delete and back call the owner's
 * iAddView when one is set. The add button shows or hides the scan and multi-delete buttons
 * together, and multi-delete is left to the owner.
 */
package com.bratevel.common.view;

import android.view.View;

import com.bratevel.sdk.R;

/**
 * AddView 五个按钮的点击：扫描、展开/收起扫描和多删、多删、删除、返回
 */
final class AddViewClickListener implements View.OnClickListener {
	final AddView owner;

	AddViewClickListener(AddView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.scan_iv) {
			if (owner.iAddView != null) {
				owner.iAddView.scan();
			}
		} else if (id == R.id.add_iv) {
			// 扫描和多删按钮一起显示或隐藏
			owner.setScanDeleteVisiblity(owner.scanIv.getVisibility() == View.VISIBLE
					? View.GONE : View.VISIBLE);
		} else if (id == R.id.multiple_delete_iv) {
			owner.doClickMultipleDelete();
		} else if (id == R.id.delete_iv) {
			if (owner.iAddView != null) {
				owner.iAddView.delete();
			}
		} else if (id == R.id.back_tv) {
			// finishDelete runs before the callback, so delete mode ends even when no callback is
			// set.
			owner.finishDelete();
			if (owner.iAddView != null) {
				owner.iAddView.back();
			}
		}
	}
}
