/*
 * When the popup is dismissed, waits 100 ms on the popup's handler before ResetFlagRunnable clears
 * its showing flag.
 */
package com.bratevel.common.util;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final YearSpinnerPopup owner;

    PopupDismissListener(YearSpinnerPopup owner) {
        this.owner = owner;
    }


    @Override
    public final void onDismiss() {
        owner.handler.postDelayed(new ResetFlagRunnable(this), 100);
    }
}
