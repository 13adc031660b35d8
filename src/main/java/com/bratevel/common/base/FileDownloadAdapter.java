package com.bratevel.common.base;

import com.bratevel.common.base.interfaces.BaseCallbackMarker;
import com.bratevel.common.download.DownloadListener;

/**
 * Wraps the listener given to BratevelSdk.setFileDown so it can be registered as a
 * DownloadListener; each call is handed on to it.
 */
final class FileDownloadAdapter implements DownloadListener {
	final BaseCallbackMarker fileDownloadListener;
    FileDownloadAdapter(BaseCallbackMarker fileDownloadListener) {
		this.fileDownloadListener = fileDownloadListener;
	}
	@Override
	public final void onStart(String fileId) {
		fileDownloadListener.onStart(fileId);
	}
	@Override
	public final void onStateChanged(String fileId,int state) {
		fileDownloadListener.onStateChanged(fileId, state);
	}
	@Override
	public final void onProgress(String fileId, int progress) {
		fileDownloadListener.onProgress(fileId, progress);
	}
}
