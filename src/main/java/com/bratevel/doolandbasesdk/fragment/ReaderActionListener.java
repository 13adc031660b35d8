package com.bratevel.doolandbasesdk.fragment;

import com.bratevel.common.pw.FontPanelListener;
import com.bratevel.common.util.BrightnessUtil;

/**
 * 阅读界面文本对话框监听
 * */
final class ReaderActionListener implements FontPanelListener {
	final ReaderFragment fragment;

	ReaderActionListener(ReaderFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onShare() {
		// Hide the more panel before opening the share panel.
		fragment.pwMore.hide();
		fragment.showSharePw();
	}

	@Override
    public final void onTextSizeChanged(int size) {
	    fragment.notificationSizeChange(size);		
    }

	@Override
    public final void onBrightnessChanged(int mode, float lightness) {
	    BrightnessUtil.setBrightness(fragment.getSubActivity(), mode, lightness);
    }

	@Override
    public final void onNightModeChanged() {
		// The script follows the read-mode setting, which the popup has already switched;
		// toggleNightMode then sets the colour for pages built later.
		String js = fragment.getContentDataMananger().getStyleScript(fragment.getContext());
		fragment.getContentDataMananger().toggleNightMode();
		fragment.readLayout.executeScript(js);
    }
}
