/*
 * Dialog button callback that ignores the button id and dismisses the static WifiUtil.dialog.
 */
package com.bratevel.common.util;

import com.bratevel.util_library.PublicDialogUtil;

final class DialogClickListener implements PublicDialogUtil.IOnclickBtn {

    @Override
    public final void onClick(int id) {
        WifiUtil.dialog.dismiss();
    }
}
