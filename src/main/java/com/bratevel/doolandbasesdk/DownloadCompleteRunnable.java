/*
 * Runs on the detail page's handler after a download finishes. It relabels the matching download
 * button to offer local reading.
 */
package com.bratevel.doolandbasesdk;

import com.bratevel.common.util.ConstantUtil;
import com.bratevel.sdk.R;

final class DownloadCompleteRunnable implements Runnable {

    final DetailDownloadListener listener;
    final String fileId;

    DownloadCompleteRunnable(DetailDownloadListener listener, String fileId) {
        this.listener = listener;
        this.fileId = fileId;
    }

    @Override
    public final void run() {
        // Only this page's keys count: TW + magId updates the TW button, issueType + magId the Yb
        // button.
        DetailActivity a = listener.activity;
        // Keys from other pages fail both tests and are ignored. For example, with magId "42", the
        // key ConstantUtil.TW + "42" relabels the TW button.
        if (fileId.equals(ConstantUtil.TW + a.magId) || fileId.equals(a.issueType + a.magId)) {
            // The TW test comes first. A key of issueType + "42" fails it and relabels the Yb
            // button instead.
            if (fileId.contains(ConstantUtil.TW)) {
                listener.activity.downloadTwTv.setText(R.string.btn_tw_read_local);
            } else if (fileId.contains(listener.activity.issueType)) {
                listener.activity.downloadYbTv.setText(R.string.btn_yb_read_local);
            }
        }
    }
}
