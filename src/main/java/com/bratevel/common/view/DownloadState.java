/*
 * Names the int codes for a download's state: not downloaded, paused, downloading, waiting.
 */
package com.bratevel.common.view;

/**
 * 下载状态，取值与 BratevelSdk 的 DOWN_* 相同
 */
public final class DownloadState {
	public static final int NOT_DOWNLOADED = -1;
	public static final int PAUSED = 0;
	public static final int DOWNLOADING = 1;
	public static final int WAITING = 3;
}
