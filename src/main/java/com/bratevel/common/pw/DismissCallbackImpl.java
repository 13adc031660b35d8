/*
 * Turns the window's dismiss requests into AnimatedPopup.hide(), so a dismiss runs the hide
 * animation instead of closing at once.
 */
package com.bratevel.common.pw;

final class DismissCallbackImpl implements DismissCallback {
    final AnimatedPopup owner;

	DismissCallbackImpl(AnimatedPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		this.owner.hide();
	}
}
