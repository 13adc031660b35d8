/*
 * Dismisses the detail page's shared dialog on a button press; the button index is ignored and
 * nothing else happens.
 */
package com.bratevel.doolandbasesdk;

import com.bratevel.util_library.PublicDialogUtil;

final class DetailCloseDialogListener implements PublicDialogUtil.IOnclickBtn {

    final DetailActivity activity;

    DetailCloseDialogListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(int index) {
        activity.dialog.dismiss();
    }
}
