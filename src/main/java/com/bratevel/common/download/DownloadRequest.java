package com.bratevel.common.download;

import android.content.Context;

/**
 * 一个下载: 把 url 下载到 path, 以 fileId 标识. 优先级高的先出队(新加的 20, 续传的 30).
 */
public final class DownloadRequest {
	final String fileId;
	final String url;
	final String path;
	final int priority;
	boolean autoStart = true;
	/** 每次开始加一; 暂停、移除时也加一, 让旧的传输线程停下 */
	volatile int run;

	public DownloadRequest(Context context, String fileId, String url, String path, int priority) {
		this.fileId = fileId;
		this.url = url;
		this.path = path;
		this.priority = priority;
	}

	/** false: 加入后保持暂停, 等 startDownload 再开始 */
	public void setAutoStart(boolean autoStart) {
		this.autoStart = autoStart;
	}
}
