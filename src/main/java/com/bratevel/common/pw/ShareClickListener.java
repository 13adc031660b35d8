/*
 * Passes taps on the share text to the panel's listener, which setListener must have set first.
 */
package com.bratevel.common.pw;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final FontSettingsPopup owner;

	ShareClickListener(FontSettingsPopup fontSettingsPopup) {
		this.owner = fontSettingsPopup;
	}

	@Override
	public void onClick(View v) {
	    owner.listener.onShare();
	}
}
