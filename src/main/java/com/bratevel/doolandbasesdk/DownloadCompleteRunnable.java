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
        // Keys are matched by substring. A key holding magId and TW updates the TW button.
        // Otherwise one holding issueType updates the Yb button.
        if (fileId.contains(listener.activity.magId)) {
            if (fileId.contains(ConstantUtil.TW)) {
                listener.activity.downloadTwTv.setText(R.string.btn_tw_read_local);
            } else if (fileId.contains(listener.activity.issueType)) {
                listener.activity.downloadYbTv.setText(R.string.btn_yb_read_local);
            }
        }
    }
}
