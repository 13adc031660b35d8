/*
 * Sets the activity's core from MuPDFActivity.loadCore on its filePath, then posts a
 * MuPDFHideControlsTask to its handler.
 */
package com.bratevel.reader.mupdf.activity;

final class CoreLoaderTask implements Runnable {
    final MuPDFActivity activity;

    CoreLoaderTask(MuPDFActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void run() {
        activity.core = MuPDFActivity.loadCore(activity, activity.filePath);
        activity.handler.post(new MuPDFHideControlsTask(this));
    }
}
