/*
 * Callback for per-file events, keyed by file id: start, progress and state changes.
 */
package com.bratevel.common.base.interfaces;

/**
 * 文件下载的回调(BratevelSdk.setFileDown), 在主线程调用
 *
 */
public interface BaseCallbackMarker {
	
	void onStart(String fileId);

	void onProgress(String fileId, int progress);

	void onStateChanged(String fileId, int state);
}
