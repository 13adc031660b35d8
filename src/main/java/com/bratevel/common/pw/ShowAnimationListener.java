/*
 * Makes the sheet and dim views visible when the show slide starts, undoing the invisibility left
 * by HideAnimationListener; the views are passed in rather than read from the owner.
 */
package com.bratevel.common.pw;

import android.view.View;
import android.view.animation.Animation;

final class ShowAnimationListener implements Animation.AnimationListener {
	final AnimatedPopup owner;
	final View dimView;
	final View sheetView;
	ShowAnimationListener(AnimatedPopup animatedPopup, View sheet,
			View dim) {
		this.owner = animatedPopup;
		this.dimView = dim;
		this.sheetView = sheet;
	}

	/**
	 * hide() acts only on a visible sheet, so it does nothing until this has run.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		// 显示背景阴影部
		sheetView.setVisibility(View.VISIBLE);
		dimView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}
}
