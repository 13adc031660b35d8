/*
 * Runs the delayed step of AnimatedPopup.show(): any message makes the popup content visible and
 * starts the show animation. The handler is bound to the looper of the thread that built the
 * popup.
 */
package com.bratevel.common.pw;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 延迟显示弹出面板并播放弹出动画.
 *
 */
final class ShowHandler extends Handler {
	final AnimatedPopup owner;
	
	ShowHandler(AnimatedPopup popup) {
		super();
		this.owner = popup;
	}

	@Override
	public void handleMessage(final Message msg) {
		// 让底部布局显示出来
		this.owner.anchorView.setVisibility(View.VISIBLE);
		
		// 弹出动画
		owner.startShowAnimation(owner.sheetView, owner.dimView);
	}
}
