/*
 * Long-press listener that toggles bookshelf edit mode and returns true, consuming the press.
 */
package com.bratevel.doolandbasesdk;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
	final BookshelfAdapter adapter;

	ItemLongClickListener(BookshelfAdapter adapter) {
		this.adapter = adapter;
	}

	public final boolean onLongClick(View v) {
		adapter.toggleEditMode();
		return true;
	}
}
