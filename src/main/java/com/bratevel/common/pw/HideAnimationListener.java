/*
 * Finishes a hide when the last started hide animation ends. It closes the real window if it is
 * still showing, clears the fill-after transforms, and makes the sheet and dim views invisible,
 * which ShowAnimationListener undoes on the next show.
 */
package com.bratevel.common.pw;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
  final AnimatedPopup owner;

	HideAnimationListener(AnimatedPopup animatedPopup) {
		this.owner = animatedPopup;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (this.owner.popup.isShowing()) {
			this.owner.popup.dismissPopup();
		}
		owner.sheetView.clearAnimation();
		owner.dimView.clearAnimation();
		owner.sheetView.setVisibility(View.INVISIBLE);
		owner.dimView.setVisibility(View.INVISIBLE);
	}
}
