/*
 * Puts one MyNewImageView over the whole page area and passes the edge listener, zoom reset, zoom
 * query, enabled state and bitmap on to it, so callers can handle a page without reaching into the
 * image view.
 */
package com.bratevel.common.img.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

/**
 * PagedScrollView 的一页，内含一个可缩放的图片
 */
public class MyRelativeLayout extends RelativeLayout {
	private final MyNewImageView imageView;

	public MyRelativeLayout(Context context) {
		super(context);
		imageView = new MyNewImageView(context);
		// MATCH_PARENT in both directions gives the image the full page to zoom within.
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public final void setEdgeListener(PageEdgeListener listener) {
		imageView.edgeListener = listener;
	}

	public final MyNewImageView getImageView() {
		return imageView;
	}

	/**
	 * 本页改为显示 page 时调用：取消缩放
	 */
	public final void reset(int page) {
		imageView.resetZoom();
	}

	public final boolean isZoomed() {
		return imageView.isZoomed();
	}

	/**
	 * 不可用时图片不响应触摸
	 */
	public final void setPageEnabled(boolean enabled) {
		imageView.setEnabled(enabled);
	}

	public final void setBitmap(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
