/*
 * Receives download callbacks for the detail page and posts each reaction to the page's handler.
 * Start and progress callbacks post runnables that change nothing. A state change posts
 * DownloadCompleteRunnable with the key, but only for state 2.
 */
package com.bratevel.doolandbasesdk;

import com.bratevel.common.download.DownloadListener;

final class DetailDownloadListener implements DownloadListener {

    final DetailActivity activity;

    DetailDownloadListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(String key) {
        activity.myHandler.post(new DownloadNoopRunnableB(this));
    }

    @Override
    public final void onProgress(String key, int total) {
        activity.myHandler.post(new DownloadNoopRunnableA(this));
    }

    @Override
    public final void onStateChanged(String key, int state) {
        // state 2: download finished
        if (state == 2) {
            // Every other state posts nothing, so the buttons change only when a download
            // finishes.
            activity.myHandler.post(new DownloadCompleteRunnable(this, key));
        }
    }
}
