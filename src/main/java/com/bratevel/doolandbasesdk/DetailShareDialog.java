/*
 * Share chooser dialog tied to the detail page. The activity is kept for the dialog's use, and a
 * chosen mode and extra change nothing.
 */
package com.bratevel.doolandbasesdk;

import android.content.Context;

import com.bratevel.share_library.ShareChooseDialog;

final class DetailShareDialog extends ShareChooseDialog {

    final DetailActivity activity;

    DetailShareDialog(DetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void choose(int mode, String extra) {}
}
