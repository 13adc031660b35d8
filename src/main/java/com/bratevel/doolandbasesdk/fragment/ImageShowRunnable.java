/*
 * Runs on the fragment's handler to show one resolved image under its tag, and does nothing once
 * the preload task that posted it is cancelled.
 */
package com.bratevel.doolandbasesdk.fragment;

/**
 * 图片显示控制任务
 * */
final class ImageShowRunnable implements Runnable{
	final ImagePreloadTask parent;
	final String key, filePath;
	ImageShowRunnable(ImagePreloadTask parent,String key,String filePath){
		this.parent = parent;
		this.key = key;
		this.filePath = filePath;
	}

	@Override
	public final void run() {
		if (!parent.cancelled) {
			parent.fragment.readLayout
					.showImage(key,filePath);
		}
	}
}
