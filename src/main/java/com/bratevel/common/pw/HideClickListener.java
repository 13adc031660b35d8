/*
 * Set on the dim view, so a tap there runs the animated hide() of AnimatedPopup.
 */
package com.bratevel.common.pw;

import android.view.View;

/**
 * 隐藏窗口
 *
 */
final class HideClickListener implements View.OnClickListener {
    final AnimatedPopup owner;

	HideClickListener(AnimatedPopup animatedPopup) {
		this.owner = animatedPopup;
	}

	@Override
	public void onClick(View v) {
		this.owner.hide();
	}
}
