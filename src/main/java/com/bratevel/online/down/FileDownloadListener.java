package com.bratevel.online.down;

/**
 * 在线阅读的文件下载完成通知
 */
public interface FileDownloadListener {
	/**
	 * @param fileName 文件的本地路径
	 * @param pagenum  页码，从 1 起
	 * @param type     1：页面文件，0：图片
	 */
	void onFileDone(String fileName, String pagenum, int type);
}
