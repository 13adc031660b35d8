package com.bratevel.common.download;

/**
 * 下载回调, 都在主线程调用. fileId 为 DownloadRequest 的 fileId.
 */
public interface DownloadListener {
	/** 开始(或续传)传输 */
	void onStart(String fileId);

	/** 进度, 0..100 */
	void onProgress(String fileId, int progress);

	/** 状态: 0 暂停, 1 下载中, 2 下载完成, 3 排队等待 (同 BratevelSdk 的 DOWN_*) */
	void onStateChanged(String fileId, int state);
}
