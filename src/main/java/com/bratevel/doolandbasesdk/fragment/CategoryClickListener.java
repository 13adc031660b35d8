/*
 * Handles taps on the seven category tiles of the magazine category screen. The clicked view's id
 * picks a fixed category id from "1" to "7" and the matching localized name. The pair is passed,
 * with the flag true, to openCategroyListActivity on the fragment's act.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.bratevel.common.util.OpenTargetActivityUtils;
import com.bratevel.sdk.R;

/**
 * 分类点击监听
 * */
final class CategoryClickListener implements OnClickListener{
	final MagCategoryFragment fragment;

	CategoryClickListener(MagCategoryFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		String categoryId = null;
		String categoryName = null;
		int id = v.getId();
		if (id == R.id.fm_category_1) {
			categoryId = "1";
			categoryName = fragment.getString(R.string.feshonLive);
		} else if (id == R.id.fm_category_2) {
			categoryId = "2";
			categoryName = fragment.getString(R.string.xiuxian);
		} else if (id == R.id.fm_category_3) {
			categoryId = "3";
			categoryName = fragment.getString(R.string.sport);
		} else if (id == R.id.fm_category_4) {
			categoryId = "4";
			categoryName = fragment.getString(R.string.educate);
		} else if (id == R.id.fm_category_5) {
			categoryId = "5";
			categoryName = fragment.getString(R.string.business);
		} else if (id == R.id.fm_category_6) {
			categoryId = "6";
			categoryName = fragment.getString(R.string.newsperson);
		} else if (id == R.id.fm_category_7) {
			categoryId = "7";
			categoryName = fragment.getString(R.string.wenhua);
		}
		
		// An id outside the seven tiles leaves both values null, and the list activity is still
		// opened with them.
		OpenTargetActivityUtils.openCategroyListActivity(
				fragment.act, categoryId, categoryName, true);
	}
}
