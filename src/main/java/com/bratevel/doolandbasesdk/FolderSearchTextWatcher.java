/*
 * Shows the search field's clear icon only while the field holds text. The other two callbacks do
 * nothing.
 */
package com.bratevel.doolandbasesdk;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class FolderSearchTextWatcher implements TextWatcher {

    final FolderActivity activity;

    FolderSearchTextWatcher(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // TextUtils.isEmpty also treats null as empty, so the icon hides in that case too.
        if (TextUtils.isEmpty(s)) {
            activity.deleteIv.setVisibility(View.GONE);
        } else {
            activity.deleteIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {}
}
