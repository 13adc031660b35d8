package com.bratevel.common.pw;

/**
 * 字号面板回调，通知字号改变，夜间模式颜色改变，分享
 */
public interface FontPanelListener {

	void onShare();

	/**
	 * Receives the converted size for 16, 18 or 20.
	 */
	void onTextSizeChanged(int textsize);

	/**
	 * brightness is the seek value (8..98) divided by the seek bar max, and value is that
	 * fraction of 255 (the system brightness scale).
	 */
	void onBrightnessChanged(int value, float brightness);

	void onNightModeChanged();
}
