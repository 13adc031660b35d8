package com.bratevel.reader.mupdf.activity;

import com.bratevel.bean.SectionBean;
import com.bratevel.online.handler.OnlineApi;
import com.bratevel.util_library.ToastUtil;

/**
 * Takes the page list: keeps it, starts the page downloads and shows the first page.
 */
final class OnlineDataCallback implements OnlineApi.Callback {
	final OnlineReaderActivity activity;

	OnlineDataCallback(OnlineReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(SectionBean section) {
		OnlineReaderActivity.hideLoading(activity);
		if (section == null) {
			ToastUtil.show(activity, "获取数据失败");
			return;
		}
		activity.magazine = section;
		activity.downloader.start(activity.magazineId, section.items);
		activity.pageView.setPageCount(section.items.size());
	}
}
