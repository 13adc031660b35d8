package com.bratevel.common.base;

import com.bratevel.common.base.interfaces.BaseCallbackMarker;
import com.bratevel.common.download.DownloadListener;

/**
 * Wraps the listener given to BratevelSdk.setFileDown so it can be registered as a
 * DownloadListener.
 */
final class FileDownloadAdapter implements DownloadListener {
	final BaseCallbackMarker fileDownloadListener;
    FileDownloadAdapter(BaseCallbackMarker fileDownloadListener) {
		this.fileDownloadListener = fileDownloadListener;
	}
	@Override
	public final void a(String scanFilePath) {
	}
	@Override
	public final void b(String fileId,int errorCode) {
	}
	@Override
	public final void a(String fileId, int progress) {
	}
}
