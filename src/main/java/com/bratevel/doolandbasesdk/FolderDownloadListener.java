/*
 * Forwards each download callback to the folder page's handler as a runnable, so the grid is
 * updated wherever that handler runs. Start posts ItemResetRunnable, progress posts
 * FolderDownloadProgressRunnable, and a state change posts ItemStateRunnable, each with the
 * download key.
 */
package com.bratevel.doolandbasesdk;

import com.bratevel.common.download.DownloadListener;

final class FolderDownloadListener implements DownloadListener {

    final FolderActivity activity;

    FolderDownloadListener(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(String key) {
        activity.handler.post(new ItemResetRunnable(this, key));
    }

    @Override
    public final void onProgress(String key, int current) {
        activity.handler.post(new FolderDownloadProgressRunnable(this, current, key));
    }

    @Override
    public final void onStateChanged(String key, int state) {
        activity.handler.post(new ItemStateRunnable(this, key, state));
    }
}
