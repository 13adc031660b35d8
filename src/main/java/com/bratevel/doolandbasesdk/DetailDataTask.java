/*
 * Runs the content manager's magazine-read recording for one book id on a background thread and
 * hands its result back unchanged to the AsyncTask.
 */
package com.bratevel.doolandbasesdk;

import android.os.AsyncTask;

final class DetailDataTask extends AsyncTask<Object, Object, Object> {
    final DetailActivity activity;
	final String bookId;
	
	DetailDataTask(DetailActivity activity,String bookId){
		this.activity = activity;	
		this.bookId = bookId;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return activity.contentManager.recordMagazineRead(bookId);
	}

}
