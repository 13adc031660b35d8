/*
 * Fetches a count for a brand key through getBrandInfo on a background thread, then on the main
 * thread logs it and hands it to connectivityHelper.loadYears.
 */
package com.bratevel.doolandbasesdk;

import android.os.AsyncTask;
import android.util.Log;

final class LoadCountTask extends AsyncTask<Object, Object, Object> {
	
	private final OverdueActivity activity;
	private final String key;
	
	public LoadCountTask(OverdueActivity activity,String key) {
		this.activity = activity;
		this.key = key;
	}
	@Override
	protected Object doInBackground(Object... params) {
		return activity.loadDataManager.getBrandInfo(key);
	}

	@Override
	protected void onPostExecute(Object result) {
		// The result is whatever getBrandInfo returned, and null passes on unchanged.
		Integer count = (Integer) result;
		super.onPostExecute(count);
		Log.d("ww",String.valueOf(count));
		activity.connectivityHelper.loadYears(count);
	}
}
