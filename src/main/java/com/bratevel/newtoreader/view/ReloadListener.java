/*
 * Callback for reloading the article after the user taps the load-failed message.
 */
package com.bratevel.newtoreader.view;

/**
 * 加载失败后点击重新加载
 */
public interface ReloadListener {
	void onReload();
}
