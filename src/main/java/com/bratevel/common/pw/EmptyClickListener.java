/*
 * Set on the sheet so that it is clickable and takes taps on itself without doing anything.
 */
package com.bratevel.common.pw;

import android.view.View;

/**
 * 面板本身的点击不做处理
 *
 */
final class EmptyClickListener implements View.OnClickListener {
    final AnimatedPopup owner;

	EmptyClickListener(AnimatedPopup animatedPopup) {
		this.owner = animatedPopup;
	}

	@Override
	public void onClick(View v) {
	}
}
