/*
 * Receives offline article loading for NewReaderActivity. It shows a loading popup at the start.
 * It then either fills the reader and builds its pager, or closes the reader when no items arrive.
 */
package com.bratevel.doolandbasesdk;

import android.content.Context;

import com.bratevel.common.bean.ItemListBean;
import com.bratevel.common.reader.offline.LoadCallback;

/**离线文章回调**/
final class ReaderOfflineCallback implements LoadCallback {
	final NewReaderActivity activity;
	
	ReaderOfflineCallback(NewReaderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onStart() {
		activity.popupWindow.showLoadingPw();
	}

	@Override
	public final void onSuccess(ItemListBean bean) {
		// A null bean keeps any items the activity already holds.
		if (bean != null) {
			activity.items = bean.items;
		}
		if (activity.items == null || activity.items.size() == 0) {
			onCancel();
			return;
		}
		activity.popupWindow.hideLoadingPw();
		activity.itemCount = activity.items.size();
		// 读取上次阅读的位置
		Context context = activity.getApplicationContext();
		// itemCount and currentIndex must be set before initViewPager. The last index is stored
		// per magId and reads as 0 when none is stored.
		activity.currentIndex = context.getSharedPreferences("mId_article", Context.MODE_PRIVATE)
				.getInt(activity.magId, 0);
		activity.initViewPager();
	}

	@Override
	public final void onCancel() {
		activity.popupWindow.hideLoadingPw();
		activity.finish();
	}
}
