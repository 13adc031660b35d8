/*
 * Opens ReaderFragment's image viewer on a click. For a WebView, the tag is turned into an image
 * index with getIndex, and an empty tag or an index of -1 cancels the open. Any other view opens
 * at index 0.
 */
package com.bratevel.doolandbasesdk.fragment;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.bratevel.newtoreader.view.ImageClickListener;

final class ReaderImageClickListener implements ImageClickListener {

    private final ReaderFragment fragment;

    ReaderImageClickListener(final ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v, final String tag) {
        int position = 0;

        if (v instanceof WebView) {
            position = TextUtils.isEmpty(tag) ? -1 : fragment.getIndex(tag);

            if (position == -1)
                return;
        }

        fragment.openNewImageActivity(position);
    }
}
