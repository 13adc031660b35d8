/*
 * Handles the folder delete dialog's buttons. Index 0 deletes the selected items and then closes
 * the dialog, index 1 only closes it, and any other index does nothing.
 */
package com.bratevel.doolandbasesdk;

import com.bratevel.util_library.PublicDialogUtil;

final class FolderDialogClickListener implements PublicDialogUtil.IOnclickBtn {

    final FolderActivity activity;

    FolderDialogClickListener(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(int index) {
        switch (index) {
            case 0:
                activity.deleteSelected();
                // falls through: the dialog is closed after deleting too
            case 1:
                activity.dialog.dismiss();
            default:
                break;
        }
    }
}
