/*
 * Fetches the online group for activity.magId, using the magazine or book call as isMag says, and
 * sends it to myHandler. The message's what is 0 when the group has items and -1 otherwise. The
 * obj field carries the group in both cases, so the handler can show its name.
 */
package com.bratevel.doolandbasesdk;

import android.os.Message;

import com.bratevel.common.bean.GroupBean;

final class DetailLoadRunnable implements Runnable {

    final DetailActivity activity;

    DetailLoadRunnable(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GroupBean groupBean;
        if (activity.isMag) {
            groupBean = activity.contentManager.getMagazineOnline(activity.magId);
        } else {
            groupBean = activity.contentManager.getBookOnline(activity.magId);
        }
        Message msg = activity.myHandler.obtainMessage();
        msg.obj = groupBean;
        // A null group, a count of 0, or a null or empty item list all count as failure, so the
        // handler opens the reader only for a non-empty group.
        if (groupBean == null || groupBean.count == 0 || groupBean.items == null || groupBean.items.size() == 0) {
            msg.what = -1;
        } else {
            msg.what = 0;
        }
        msg.sendToTarget();
    }
}
