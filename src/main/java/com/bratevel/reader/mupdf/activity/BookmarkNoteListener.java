/*
 * Saves a page's bookmark note: edits the existing bookmark or makes a new one for the page,
 * stores it, reloads the activity's list into the adapter and closes the dialog.
 */
package com.bratevel.reader.mupdf.activity;

import com.bratevel.bean.BookmarkBean;
import com.bratevel.view.mupdf.BookmarkNoteDialog;

/**
 * Saves the note typed for a page's bookmark, reloads the list and closes the dialog.
 */
final class BookmarkNoteListener implements BookmarkNoteDialog.OnSaveListener {
	final NewMuPDFActivity activity;
	final BookmarkNoteDialog dialog;
	final int page;

	BookmarkNoteListener(NewMuPDFActivity activity, BookmarkNoteDialog dialog, int page) {
		this.activity = activity;
		this.dialog = dialog;
		this.page = page;
	}

	@Override
	public final void onSave(String note) {
		// A note can be typed for a page that has no bookmark yet; the new one gets the issue id
		// and page.
		BookmarkBean bookmark = activity.bookmarkDb.getBookmark(activity.magId, page);
		if (bookmark == null) {
			bookmark = new BookmarkBean();
			bookmark.fileId = activity.magId;
			bookmark.pageNum = page;
		}
		bookmark.des = note;
		activity.bookmarkDb.addBookmark(bookmark);
		// Reloaded from the database, so the list shows the stored state, including the edited
		// note.
		activity.bookmarks = activity.bookmarkDb.getBookmarks(activity.magId);
		activity.bookmarkAdapter.setBookmarks(activity.bookmarks);
		// Closed only after the save and refresh have run.
		dialog.dismiss();
	}
}
