/*
 * Fetches a magazine's read count string in the background, then shows it in readCountTv followed
 * by a fixed suffix. A null response is shown as the text null before the suffix.
 */
package com.bratevel.doolandbasesdk;

import android.os.AsyncTask;

final class ReadCountTask extends AsyncTask<Object, Object, Object> {

    final DetailActivity activity;
    final String magazineId;

    ReadCountTask(DetailActivity activity, String magazineId) {
        this.activity = activity;
        this.magazineId = magazineId;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        String result = activity.contentManager.getMagazineReadCount(magazineId);
        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        String response = (String) result;
        super.onPostExecute(response);
        activity.readCountTv.setText(response + "人阅读");
    }
}
