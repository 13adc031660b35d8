/*
 * Loads one page image for NewImageReadActivity on a worker thread and posts each UI step to the
 * activity's handler: enable the page, show the bitmap, then hide. It tries the local media file
 * or cache first. If nothing decodes, it downloads into the image file path. Once cancel() has
 * been called, the result is not shown.
 */
package com.bratevel.doolandbasesdk;

import android.graphics.Bitmap;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.util.ConstantUtil;

import java.io.File;

final class BitmapLoadTask implements Runnable {

	final NewImageReadActivity activity;

	private String url;// 加载的地址
	int index;
	/**
	 * Volatile, so a cancel() from another thread is seen by run().
	 */
	private volatile boolean cancelled;

	public BitmapLoadTask(NewImageReadActivity activity, String url,
			int index) {
		this.activity = activity;

		this.cancelled = false;
		this.url = url;
		this.index = index;
	}

	public final void cancel() {
		this.cancelled = true;
		Thread.interrupted();
	}

	@Override
	public final void run() {
		// 先显示loading
		activity.handler.post(new ShowProgressRunnable(this));
		Bitmap bitmap = null;
		String path = null;
		if (activity.hasLocalCache) {
			// 如果为离线内容获取内容文件
			path = activity.getMediaFile(index);
			bitmap = BitmapLoadUtil.getBitmapByFilePath(path);

		} else {
			// 设置期刊文件路径
			path = ConstantUtil.getImageFilePath(this.url);
			if (activity.isLoadAfinal) {
				bitmap = BitmapLoadUtil.getBitmap(activity.getApplicationContext(),
						this.url, null);
			}
		}
		if (bitmap == null) {// 期刊文件路径
			path = ConstantUtil.getImageFilePath(this.url);
			bitmap = BitmapLoadUtil.getBitmapByFilePath(path);
		}
		// 本地已有图片时延时200毫秒显示，否则不延时
		int delay = bitmap != null ? 200 : 0;

		// Decoding failed, so any file at path is removed before the download writes it again.
		if (bitmap == null) {
			// 删除原文件
			new File(path).delete();
			// 去服务器下载重新保存
			BitmapLoadUtil.downLoadImagefromUrl(this.url, path);
			bitmap = BitmapLoadUtil.getBitmapByFilePath(path);
		}
		if (bitmap == null) {
			if (activity.readType == 6) {
				if (bitmap == null) {
					bitmap = BitmapLoadUtil
							.getBitmap(activity.getApplicationContext(), this.url, null);
				}
			}
		}
		// HideProgressRunnable below is posted without delay, so when delay is 200 it runs before
		// ShowBitmapRunnable.
		if (!this.cancelled) {
			activity.handler
					.postDelayed(new ShowBitmapRunnable(this, bitmap), delay);
		}
		// 隐藏loading
		activity.handler.post(new HideProgressRunnable(this));
	}
}
