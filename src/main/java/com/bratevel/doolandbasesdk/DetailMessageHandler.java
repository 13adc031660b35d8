/*
 * Handles the messages that DetailLoadRunnable sends. For 0, the group is stored in
 * CurrentBeanHolder before the online reader is opened for magId with the isMag flag. For -1, a
 * toast shows the group's name, or "net error" when no group came back. Any other what value is
 * ignored.
 */
package com.bratevel.doolandbasesdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bratevel.common.bean.GroupBean;
import com.bratevel.common.util.CurrentBeanHolder;
import com.bratevel.common.util.OpenTargetActivityUtils;

final class DetailMessageHandler extends Handler {

    final DetailActivity activity;

    DetailMessageHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                GroupBean gb = (GroupBean) msg.obj;
                CurrentBeanHolder.setCurrent(gb);
                OpenTargetActivityUtils.openOnlineReaderActicity(activity.activity, activity.magId, activity.isMag);
                break;
            case -1:
                GroupBean gb1 = (GroupBean) msg.obj;
                // A null group on failure means the fetch returned nothing, so the fixed text is
                // shown in its place.
                Toast.makeText(activity.activity, gb1 != null ? gb1.name : "net error", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
