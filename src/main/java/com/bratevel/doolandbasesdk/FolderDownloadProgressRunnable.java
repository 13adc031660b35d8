/*
 * Sets one grid cell's download progress. It finds the cell by the tag key + "iv", which the
 * adapter's getView puts on each cell's download view.
 */
package com.bratevel.doolandbasesdk;

import com.bratevel.common.view.DownloadImageView;

final class FolderDownloadProgressRunnable implements Runnable {

    final FolderDownloadListener listener;
    final int progress;
    final String key;

    FolderDownloadProgressRunnable(FolderDownloadListener listener, int progress, String key) {
        this.listener = listener;
        this.progress = progress;
        this.key = key;
    }

    @Override
    public final void run() {
        OfflineItemAdapter adapter = listener.activity.adapter;
        int current = progress;
        String param = key;

        DownloadImageView downloadView = (DownloadImageView)
                adapter.activity.folderGridView.findViewWithTag(param + "iv");
        // The view is missing when the cell is off screen or has been rebound to another item. The
        // update is then dropped, and the cell's next bind recomputes the progress from the file
        // size.
        if (downloadView != null) {
            downloadView.setProgress(current);
        }
    }
}
