/*
 * Resolves local files for a reader page's images on a worker thread and schedules each one for
 * display on the fragment's handler. Each map key is looked up through getFilePicPath, and its
 * value is the tag under which ImageShowRunnable shows the image.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 图片加载
 * */
final class ImagePreloadTask implements Runnable {
	final ReaderFragment fragment;
	
	public ImagePreloadTask(ReaderFragment fragment,Map<String, String> picPaths) {
		this.fragment = fragment;
		cancelled = false;
		this.picPaths = picPaths;
	}

	boolean cancelled;
	private Map<String, String> picPaths;

	public final void cancel() {
		cancelled = true;
		Thread.interrupted();
	}

	@Override
	public final void run() {
		Iterator<Entry<String, String>> iterator = picPaths.entrySet()
				.iterator();
		while (iterator.hasNext() && !cancelled) {
			Entry<String, String> entry = iterator.next();
			long start = System.currentTimeMillis();
			String picPath = fragment.getFilePicPath(entry.getKey());
			if (!TextUtils.isEmpty(picPath)) {
				// The delay is the lookup time minus 500 ms, with a floor of 100 ms: an 800 ms
				// lookup posts after 300 ms, and a 200 ms lookup posts after 100 ms.
				long spaceTime = System.currentTimeMillis() - start - 500;
				if (spaceTime <= 0) {
					spaceTime = 100;
				}
				String imgTage = entry.getValue();
				fragment.myHandler.postDelayed(new ImageShowRunnable(this, imgTage,
						picPath), spaceTime);
			}
		}
	}
}
