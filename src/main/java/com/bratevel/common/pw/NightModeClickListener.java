/*
 * Flips night mode by writing the negation of the current value to readmodel_value, then lets
 * FontSettingsPopup refresh its icon and notify its listener.
 */
package com.bratevel.common.pw;

import android.content.Context;
import android.view.View;

import com.bratevel.common.util.PrefsUtil;

final class NightModeClickListener implements View.OnClickListener {
  final FontSettingsPopup owner;

	NightModeClickListener(FontSettingsPopup fontSettingsPopup) {
		this.owner = fontSettingsPopup;
	}

	@Override
	public void onClick(View v) {
	    boolean isReadMode = PrefsUtil.isReadMode(v.getContext());
	    v.getContext()
			.getSharedPreferences("readmodel",
					Context.MODE_PRIVATE).edit()
			.putBoolean("readmodel_value", !isReadMode).commit();
        
        owner.refreshNightMode();     
	}
}
