/*
 * Delayed task that marks the owning YearSpinnerPopup as no longer showing.
 */
package com.bratevel.common.util;

final class ResetFlagRunnable implements Runnable {
    final PopupDismissListener owner;

    ResetFlagRunnable(PopupDismissListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.showing = false;
    }
}
