/*
 * Click listener that clears the search field of the given BookMainFActivity by setting its text
 * to an empty string.
 */
package com.bratevel.doolandbasesdk;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener{
	
	private final BookMainFActivity activity;

	public ClearTextClickListener(BookMainFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchEdit.setText("");
	}
}
