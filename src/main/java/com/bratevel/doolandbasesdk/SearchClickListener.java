/*
 * Click listener tied to a SearchActivity; its click handler runs no code.
 */
package com.bratevel.doolandbasesdk;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {

	private final SearchActivity activity;
	
	public SearchClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}

}
