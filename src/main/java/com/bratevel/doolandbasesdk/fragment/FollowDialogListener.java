/*
 * Handles FollowFragment's delete confirmation dialog. Button 0 runs deleteFolder. Button 1
 * redraws the grid and restores the selection count shown by the second right view. Both dismiss
 * the dialog, and any other position does nothing.
 */
package com.bratevel.doolandbasesdk.fragment;

import com.bratevel.util_library.PublicDialogUtil;

final class FollowDialogListener implements PublicDialogUtil.IOnclickBtn {

    private final FollowFragment fragment;

    FollowDialogListener(final FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final int position) {
        switch (position) {
            case 0://  确定删除
                fragment.deleteFolder();
                fragment.getDialogUtils().dismiss();
                break;
            case 1:// 取消
                fragment.adapter.notifyDataSetChanged();
                fragment.getDialogUtils().dismiss();
                fragment.getRightView2().setCount(fragment.fFolders.size());
                break;
        }
    }
}
