/*
 * Relays IAddView actions to FollowFragment. back and multipleDelete toggle edit mode off and on
 * through doEdit, delete starts the delete flow, and scan opens the scan screen.
 */
package com.bratevel.doolandbasesdk.fragment;

import com.bratevel.common.base.interfaces.IAddView;

final class FollowAddViewListener implements IAddView {

    private final FollowFragment fragment;

    FollowAddViewListener(final FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void back() {
        fragment.doEdit(false);
    }

    @Override
    public final void delete() {
        fragment.doDelete();
    }

    @Override
    public final void multipleDelete() {
        fragment.doEdit(true);
    }

    @Override
    public final void scan() {
        fragment.goScanActivity();
    }
}
