/*
 * Page scroll view for NewImageReadActivity that shows a 1-based page counter and starts or
 * cancels image loads as pages load and unload.
 */
package com.bratevel.doolandbasesdk;

import android.content.Context;

import com.bratevel.common.img.view.PagedScrollView;

/**展示页码的监听器**/
final class ImageReadPageListener extends PagedScrollView {

	final NewImageReadActivity activity;
	final int pageCount2;

	ImageReadPageListener(NewImageReadActivity activity, Context context,
			int pageCount) {
		super(context);
		this.activity = activity;
		pageCount2 = pageCount;
	}

	@Override
	public final void onPageSelected(int page) {
		// Page is 0-based, so page 2 of 10 shows as 3/10.
		activity.pageView.setText((page + 1) + "/" + pageCount2);
	}

	@Override
	public final void onPageLoad(int page) {
		// 加载对应页面的图片
		activity.startLoad(page);
	}

	@Override
	public final void onPageUnload(int page) {
		activity.cancelLoad(page);
	}
}
